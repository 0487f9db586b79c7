/*
 * Checks the data files made at start and the periodic reward. ROLES gives Light one KHT kill and
 * takes the KHTs' arrest count, so 2 puts the KHTs ahead and 1 makes a tie.
 */
package kera.dn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The start and the periodic count. */
class InicioTest extends ServidorTest {
	static final String ROLES = "Kiras:\n  Light:\n    asesinados: {kht: 1}\nKHTs:\n  Near: {kiras-arrestados: %d}\n";

	@Test
	void alIniciarCreaLosArchivosDeDatos() throws Exception {
		iniciar(null);
		// Read from disk, not memory, so it shows saveDefaultConfig wrote config.yml.
		assertEquals(100, enDisco("config.yml").getInt("Recompensa-periodica.cantidad"));
		assertNotNull(enDisco("roles.yml").getConfigurationSection("Kiras"));
		assertNotNull(enDisco("roles.yml").getConfigurationSection("KHTs"));
		assertTrue(enDisco("members.yml").contains("Inmortals"));
	}

	@Test
	void elConteoPagaAlEquipoQueVaGanandoCadaPeriodo() throws Exception {
		// A reward falls every 36000 ticks, 30 minutes at 1200 ticks a minute, so nothing is paid
		// at 35999.
		iniciar(String.format(ROLES, 2), "join Near", "join Light", "tick 35999");
		assertTrue(servidor.saldos.isEmpty());
		ejecutar("tick 1");
		assertTrue(recibido("Light").contains("[DeathNote] Los KHT van ganando la guerra."));
		assertEquals(100.0, servidor.saldos.get("Near"));
		assertFalse(servidor.saldos.containsKey("Light"));
		// A second period pays Near another 100, for 200.
		ejecutar("tick 36000");
		assertEquals(200.0, servidor.saldos.get("Near"));
	}

	@Test
	void unEmpateNoPagaANadie() throws Exception {
		iniciar(String.format(ROLES, 1), "join Near", "join Light", "tick 36000");
		assertTrue(recibido("Near").contains("[DeathNote] ¡Hay un empate entre equipos!"));
		assertTrue(servidor.saldos.isEmpty());
	}
}
