/*
 * Checks /dn through the test server: each test starts the plug-in with a given roles.yml or its
 * own, runs console and player lines, then asserts on what each sender received or on the YAML on
 * disk. Received messages have their colour codes stripped, so they are compared as plain text.
 */
package kera.dn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** /dn as the stand-in server runs it for the console, an op and another player. */
class ComandoTest extends ServidorTest {
	/**
	 * helpOp's "&f/dn reload &7Recarga..." arrives as this once the &f and &7 codes are stripped,
	 * with the spaces kept.
	 */
	static final String RELOAD = "/dn reload Recarga config.yml y roles.yml.";
	static final String SETRANK = "/dn setrank <jugador> <rango> Cambia el rango de un KHT.";

	@Test
	void helpDaLaListaCompletaALaConsolaYALosOps() throws Exception {
		// Admin joins as an op and Near does not, so only the console and Admin get the reload
		// line, while Near still gets the count line.
		iniciar(null, "join Admin op", "join Near", "dn help", "as Admin /dn help", "as Near /dn help");
		assertTrue(recibido(null).contains(RELOAD));
		assertTrue(recibido("Admin").contains(RELOAD));
		assertFalse(recibido("Near").contains(RELOAD));
		assertTrue(recibido("Near").contains("/dn count Puntuaciones de KHTs y Kiras."));
	}

	@Test
	void cadaTemaDeAyudaTieneSuAcceso() throws Exception {
		iniciar("Kiras: {}\nKHTs:\n  Mello: {}\nShinigamis:\n  Ryuk: {owners: []}\n", "join Near", "join Ryuk", "join Mello",
				"as Near /dn help kira", "as Near /dn help shinigami", "as Ryuk /dn help shinigami",
				"as Near /dn help kht", "as Mello /dn help kht", "dn help kira");
		assertTrue(recibido("Near").contains("No tienes permiso para ejecutar los comandos de Kira."));
		assertTrue(recibido("Near").contains("No tienes acceso a los privilegios de Shinigami :)."));
		assertTrue(recibido("Ryuk").contains("--- Shinigami ---"));
		assertTrue(recibido("Near").contains("--- KHT ---"));
		// Near, with no role, gets the plain KHT help; Mello, a KHT but not an op, gets the one
		// with setrank.
		assertFalse(recibido("Near").contains(SETRANK));
		assertTrue(recibido("Mello").contains(SETRANK));
		assertTrue(recibido(null).contains("--- Kira ---"));
	}

	@Test
	void reloadLeeDeNuevoLosRoles() throws Exception {
		iniciar(null);
		// The file changes after start, so only the reload can make Kiras.Light appear in memory.
		Files.writeString(archivo("roles.yml").toPath(), "Kiras:\n  Light: {}\nKHTs: {}\n");
		ejecutar("dn reload");
		assertTrue(dn.getRoles().contains("Kiras.Light"));
		assertTrue(recibido(null).contains("[DeathNote] Plugin recargado correctamente."));
	}

	@Test
	void setinmortalYRemoveinmortalCambianMembers() throws Exception {
		// With no name setinmortal takes the sender, Admin; "ne" reaches Near through the server's
		// prefix lookup.
		iniciar(null, "join Admin op", "join Near", "as Admin /dn setinmortal", "dn setinmortal ne");
		assertEquals(List.of("Admin", "Near"), enDisco("members.yml").getStringList("Inmortals"));
		ejecutar("as Admin /dn removeinmortal Near", "as Admin /dn removeinmortal");
		assertEquals(List.of(), enDisco("members.yml").getStringList("Inmortals"));
		ejecutar("as Near /dn setinmortal");
		assertTrue(recibido("Near").contains("[DeathNote] No tienes permiso para usar ese comando."));
		// Clearing the console's messages lets the next assertion list exactly the eight lines of
		// these four commands.
		recibido(null).clear();
		ejecutar("dn setinmortal Zed", "dn removeinmortal Zed", "dn setinmortal", "dn removeinmortal");
		assertEquals(List.of("[DeathNote] Ese jugador no está online", "/dn help", "[DeathNote] Ese jugador no está online", "/dn help",
				"[DeathNote] Se usa: /dn setinmortal <jugador>", "/dn help", "[DeathNote] Se usa: /dn removeinmortal <jugador>", "/dn help"),
				recibido(null));
	}

	@Test
	void setrankHaceKHTYGuardaElRango() throws Exception {
		// "Oro" is stored as oro and Near, new to KHTs, gets kiras-arrestados 0; Zed is offline
		// for both the console and Admin.
		iniciar(null, "join Admin op", "join Near", "dn setrank ne Oro", "dn setrank Zed oro", "as Admin /dn setrank Zed oro");
		assertEquals("oro", enDisco("roles.yml").getString("KHTs.Near.rango"));
		assertEquals(0, enDisco("roles.yml").getInt("KHTs.Near.kiras-arrestados"));
		assertTrue(recibido("Near").contains("[KHT] Tu rango ha sido cambiado a oro"));
		assertTrue(recibido(null).contains("[DeathNote] Ese jugador no está online."));
		assertTrue(recibido("Admin").contains("[DeathNote] Ese jugador no está online."));
		// A missing and an unknown rank both leave the stored oro untouched.
		ejecutar("dn setrank Near", "dn setrank Near rey");
		assertTrue(recibido(null).contains("[DeathNote] Se usa: /dn setrank <jugador> <rango>"));
		assertTrue(recibido(null).contains("[DeathNote] Ese rango no existe."));
		assertEquals("oro", enDisco("roles.yml").getString("KHTs.Near.rango"));
	}

	@Test
	void countDaLasPuntuacionesAJugadoresYConsola() throws Exception {
		// With the plug-in's own roles.yml both scores are 0, reported as a tie to players and
		// console alike.
		iniciar(null, "join Near", "as Near /dn count", "dn count");
		for (List<String> recibidos : List.of(recibido("Near"), recibido(null))) {
			assertEquals(List.of("[DeathNote] Puntuaciones actuales", "[DeathNote] KHT: 0", "[DeathNote] Kiras: 0",
					"[DeathNote] Actualmente hay un EMPATE"), recibidos);
		}
	}

	@Test
	void otraPalabraRemiteAHelp() throws Exception {
		iniciar(null, "dn matar");
		assertTrue(recibido(null).contains("[DeathNote] Usa /dn help para ver la lista de comandos."));
	}
}
