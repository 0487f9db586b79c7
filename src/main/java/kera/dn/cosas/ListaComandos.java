/*
 * Builds the /dn help screens as lists of chat lines, with colours already translated, so callers
 * can send them one line at a time. The op versions carry admin commands that the others leave
 * out, and khtOp extends khtNoOp with the setrank line.
 */
package kera.dn.cosas;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/**
 * Las listas de ayuda de /dn, una línea por mensaje y con los colores ya traducidos.
 */
public class ListaComandos {

	/**
	 * Each call builds a fresh, modifiable ArrayList, so a caller such as khtOp can append to it
	 * without changing later results.
	 */
	private static List<String> lineas(String... textos) {
		List<String> lista = new ArrayList<String>();
		for (String texto : textos) {
			// An & followed by a colour or format code becomes the section sign, so &8 turns into
			// §8; an & before any other character stays as it is.
			lista.add(ChatColor.translateAlternateColorCodes('&', texto));
		}
		return lista;
	}

	public static List<String> helpOp() {
		return lineas("&8--- &4Death&fNote &8---",
				"&f/dn help [kira|shinigami|kht] &7Lista de comandos.",
				"&f/dn reload &7Recarga config.yml y roles.yml.",
				"&f/dn setinmortal [jugador] &7Hace inmune a la Death Note.",
				"&f/dn removeinmortal [jugador] &7Quita la inmunidad.",
				"&f/dn setrank <jugador> <rango> &7Cambia el rango de un KHT.",
				"&f/dn count &7Puntuaciones de KHTs y Kiras.");
	}

	public static List<String> helpNoOp() {
		return lineas("&8--- &4Death&fNote &8---",
				"&f/dn help kht &7Los rangos de los KHT.",
				"&f/dn count &7Puntuaciones de KHTs y Kiras.");
	}

	public static List<String> kiraOp() {
		return lineas("&8--- &4Kira &8---",
				"&7Escribe en la primera página de la &fDeath Note &7el nombre de un jugador online: muere a los 40 segundos.",
				"&7Causas: &fataque cardíaco&7, &fincineración&7, &ffulminación &7o &fintoxicación&7; sin causa, ataque cardíaco.",
				"&7Cada KHT muerto suma un punto a los Kiras. Los inmortales y los shinigamis no mueren.");
	}

	public static List<String> shinigamiOp() {
		return lineas("&8--- &fShinigami &8---",
				"&7Al entrar solo te ven los Kiras.",
				"&7Escribe en la &fDeath Note &7el nombre de tu Kira: deja de serlo y muere a los 40 segundos.");
	}

	public static List<String> khtOp() {
		// khtNoOp returns a new list each call, so the setrank line lands after its three lines
		// without affecting the non-op help.
		List<String> lista = khtNoOp();
		lista.addAll(lineas("&f/dn setrank <jugador> <rango> &7Cambia el rango de un KHT."));
		return lista;
	}

	public static List<String> khtNoOp() {
		return lineas("&8--- &6KHT &8---",
				"&7Cada Kira arrestado suma un punto a los KHT.",
				"&7Rangos: &aesmeralda&7, &bdiamante&7, &6oro&7, &fhierro&7, &8piedra&7, &emadera&7.");
	}
}
