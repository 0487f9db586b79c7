/*
 * Drives the Death Note through book edits: "give" puts a named writable book in a hand, "write"
 * fires the edit event with that text as page one, and "tick" moves the scheduler. ROLES makes
 * Light a Kira, Near a KHT and Ryuk a shinigami owned by Light.
 */
package kera.dn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The Death Note written through the edit-book event, and shinigamis joining. */
class DeathNoteTest extends ServidorTest {
	static final String ROLES = "Kiras:\n  Light: {}\nKHTs:\n  Near: {kiras-arrestados: 0}\nShinigamis:\n  Ryuk: {owners: [Light]}\n";

	@Test
	void unKiraMataAUnKHTCon40SegundosYUnaSolaCausa() throws Exception {
		iniciar(ROLES, "join Light", "join Ne", "join Near", "give Light WRITABLE_BOOK Death Note",
				"write Light Near morirá por veneno y rayo", "tick 799");
		// Forty seconds are 800 ticks at 20 a second: Near lives through 799 and dies on the
		// 800th.
		assertFalse(servidor.getPlayer("Near").isDead());
		ejecutar("tick 1");
		assertTrue(servidor.getPlayer("Near").isDead());
		// The text names two causes, veneno and rayo, yet the output shows only the lightning.
		assertTrue(salida().contains("* lightning strikes Near"));
		assertFalse(salida().contains("POISON"));
		// Near is a KHT, so the kill adds one to Light's asesinados.kht, and count reports it.
		assertEquals(1, enDisco("roles.yml").getInt("Kiras.Light.asesinados.kht"));
		ejecutar("dn count");
		assertTrue(recibido(null).contains("[DeathNote] Kiras: 1"));
	}

	@Test
	void unShinigamiMataASuKira() throws Exception {
		iniciar("Kiras: {Li: {}, Light: {}}\nKHTs: {}\nShinigamis:\n  Ryuk: {owners: [Li, Light]}\n", "join Li", "join Light", "join Ryuk",
				"give Ryuk WRITABLE_BOOK Death Note", "write Ryuk Light", "tick 800");
		assertTrue(servidor.getPlayer("Light").isDead());
		assertFalse(enDisco("roles.yml").contains("Kiras.Light"));
		// Li, also owned by Ryuk, stays; only the Kira whose name was written loses the role.
		assertEquals(List.of("Li"), enDisco("roles.yml").getStringList("Shinigamis.Ryuk.owners"));
	}

	@Test
	void unShinigamiAlEntrarSoloLoVenLosKiras() throws Exception {
		iniciar(ROLES, "join Light", "join Near", "join Ryuk");
		assertTrue(servidor.getPlayer("Light").canSee(servidor.getPlayer("Ryuk")));
		assertFalse(servidor.getPlayer("Near").canSee(servidor.getPlayer("Ryuk")));
	}

	@Test
	void laDeathNoteRechazaLoQueNoPuedeMatar() throws Exception {
		Files.createDirectories(archivo("").toPath());
		// Written before start, this members.yml is kept instead of the bundled copy: Misa is
		// arrested and Rem counts as a shinigami.
		Files.writeString(archivo("members.yml").toPath(), "Inmortals: []\nArrested: [Misa]\nShinigamis: [Rem]\n");
		iniciar(ROLES + "  Misa: {}\n", "join Light", "join Near", "join Rem", "join Misa", "dn setinmortal Near");
		for (String jugador : List.of("Light", "Near", "Misa")) {
			ejecutar("give " + jugador + " WRITABLE_BOOK Death Note");
		}
		ejecutar("write Near Light", "write Light Near", "write Light Rem", "write Light nadie", "write Misa Rem",
				"dn removeinmortal Near", "write Light Near", "write Light Near", "tick 800");
		assertTrue(recibido("Near").contains("[DeathNote] No tienes permiso para usar la Death Note"));
		assertEquals(List.of("[DeathNote] Near es inmortal: ¡no puedes matarle!",
				"[DeathNote] Rem es un shinigami: ¡no puedes matarle!", "[DeathNote] Ese jugador no está online.",
				"[DeathNote] Ese nombre ya ha sido escrito"), recibido("Light"));
		assertTrue(recibido("Misa").contains("[DeathNote] Te han arrestado. No puedes escribir más nombres."));
		// Only one kill lands, from the first Near entry after removeinmortal; the second was
		// refused as already written.
		assertEquals(List.of("Near"), servidor.getOnlinePlayers().stream().filter(j -> j.isDead()).map(j -> j.getName()).toList());
	}
}
