package kera.dn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import kera.dn.eventos.kira.Escribir;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the plug-in in the stand-in server, as the README's start command does, and reads what it left. */
abstract class ServidorTest {
	@TempDir
	File raiz;
	Server servidor;
	DeathNote dn;
	private final PrintStream salidaReal = System.out;
	private final ByteArrayOutputStream salida = new ByteArrayOutputStream();

	/** Starts the server with that roles.yml (null: the plug-in's own) and runs the console lines. */
	void iniciar(String roles, String... lineas) throws Exception {
		Escribir.escritos.clear();
		if (roles != null) {
			new File(raiz, "plugins/DeathNote").mkdirs();
			Files.writeString(archivo("roles.yml").toPath(), roles);
		}
		System.setOut(new PrintStream(salida, true, "UTF-8"));
		servidor = new Server(raiz);
		dn = (DeathNote) servidor.cargar(new File("target/classes"));
		ejecutar(lineas);
	}

	void ejecutar(String... lineas) {
		for (String linea : lineas) {
			servidor.ejecutar(linea);
		}
	}

	File archivo(String nombre) {
		return new File(raiz, "plugins/DeathNote/" + nombre);
	}

	FileConfiguration enDisco(String nombre) {
		return YamlConfiguration.loadConfiguration(archivo(nombre));
	}

	List<String> recibido(String jugador) {
		return jugador == null ? servidor.getConsoleSender().recibidos : servidor.getPlayer(jugador).recibidos;
	}

	String salida() {
		return salida.toString();
	}

	@AfterEach
	void restaurar() {
		System.setOut(salidaReal);
	}
}
