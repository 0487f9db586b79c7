/*
 * Unlike Bukkit, where Server is an interface the running server implements, this is a class that
 * also owns the online players, a tick clock and an in-memory Vault economy, and runs console
 * lines.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server with Vault and an economy beside it, not a Minecraft server: it loads
 * one plug-in as Bukkit does, keeps the online players, a tick clock and an in-memory economy, and
 * runs console lines (see the README), printing what it does and whom each message reached.
 */
public class Server {
	private final File raiz;
	private final World mundo = new World();
	private final List<Player> jugadores = new ArrayList<Player>();
	private final CommandSender consola = new CommandSender("CONSOLE", true);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> comandos = new HashMap<String, PluginCommand>();
	public final Map<String, Double> saldos = new HashMap<String, Double>();
	private JavaPlugin plugin;

	/** A server whose plug-ins keep their data under raiz/plugins. */
	public Server(File raiz) {
		this.raiz = raiz;
		// Each new instance replaces the one Bukkit hands out, whereas Bukkit refuses to set its
		// server a second time.
		Bukkit.server = this;
		servicesManager.register(Economy.class, (jugador, cantidad) -> {
			double saldo = saldos.merge(jugador.getName(), cantidad, Double::sum);
			System.out.println("* deposit " + cantidad + " to " + jugador.getName() + ", balance " + saldo);
		});
	}

	/** Loads the plug-in of a jar (or classes folder) from its plugin.yml, then enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin cargar(File jar) throws Exception {
		URLClassLoader cargador = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> descripcion;
		try (InputStream entrada = cargador.findResource("plugin.yml").openStream()) {
			descripcion = new Yaml().load(entrada);
		}
		Map<String, Map<String, Object>> definidos = (Map<String, Map<String, Object>>) descripcion.get("commands");
		for (Map.Entry<String, Map<String, Object>> comando : definidos.entrySet()) {
			Object uso = comando.getValue() == null ? null : comando.getValue().get("usage");
			comandos.put(comando.getKey(), new PluginCommand(uso == null ? null : uso.toString()));
		}
		plugin = (JavaPlugin) cargador.loadClass((String) descripcion.get("main")).getDeclaredConstructor().newInstance();
		plugin.iniciar(new File(raiz, "plugins/" + descripcion.get("name")));
		// Only onEnable is called here; Bukkit calls onLoad before it.
		plugin.onEnable();
		System.out.println("* " + descripcion.get("name") + " enabled");
		return plugin;
	}

	public void detener() {
		plugin.onDisable();
		System.out.println("* server stopped");
	}

	/** Runs one console line: join, as, give, write, tick, or a command typed at the console. */
	public void ejecutar(String linea) {
		String[] p = linea.trim().split("\\s+");
		try {
			switch (p[0]) {
			case "join":
				Player nuevo = new Player(p[1], p.length > 2 && p[2].equals("op"), mundo);
				jugadores.add(nuevo);
				System.out.println("* " + nuevo.getName() + " joined");
				pluginManager.callEvent(new PlayerJoinEvent(nuevo));
				break;
			case "as":
				comando(buscar(p[1]), Arrays.copyOfRange(p, 2, p.length));
				break;
			case "give":
				p = linea.trim().split("\\s+", 4);
				ItemStack item = new ItemStack(Material.valueOf(p[2].toUpperCase()), 1);
				if (p.length > 3) {
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(p[3]);
					item.setItemMeta(meta);
				}
				buscar(p[1]).getInventory().setItemInMainHand(item);
				System.out.println("* " + p[1] + " now holds " + item);
				break;
			case "write":
				p = linea.trim().split("\\s+", 3);
				Player escritor = buscar(p[1]);
				ItemStack libro = escritor.getInventory().getItemInMainHand();
				BookMeta antes = (BookMeta) libro.getItemMeta();
				BookMeta despues = antes.clone();
				despues.setPage(1, p.length > 2 ? p[2] : "");
				PlayerEditBookEvent evento = new PlayerEditBookEvent(escritor, antes, despues);
				pluginManager.callEvent(evento);
				if (!evento.isCancelled()) {
					libro.setItemMeta(evento.getNewBookMeta());
				}
				break;
			case "tick":
				// Time passes only on tick lines, unlike a server, which runs 20 ticks each second
				// on its own.
				scheduler.avanzar(Long.parseLong(p[1]));
				break;
			default:
				comando(consola, p);
			}
		} catch (RuntimeException e) {
			System.out.println("* cannot run \"" + linea + "\": " + e);
		}
	}

	private Player buscar(String nombre) {
		Player jugador = getPlayer(nombre);
		if (jugador == null) {
			throw new IllegalArgumentException(nombre + " is not online");
		}
		return jugador;
	}

	private void comando(CommandSender sender, String[] palabras) {
		String label = palabras[0].replaceFirst("^/", "");
		PluginCommand comando = comandos.get(label.toLowerCase());
		if (comando == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			comando.execute(sender, label, Arrays.copyOfRange(palabras, 1, palabras.length));
		}
	}

	public PluginCommand getPluginCommand(String nombre) {
		return comandos.get(nombre);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public CommandSender getConsoleSender() {
		return consola;
	}

	/**
	 * This is the live, modifiable list, while Bukkit gives an unmodifiable view of its players.
	 */
	public List<Player> getOnlinePlayers() {
		return jugadores;
	}

	/** The online player of that name, else the one whose name starts with it (any case), else null. */
	public Player getPlayer(String nombre) {
		Player encontrado = null;
		for (Player jugador : jugadores) {
			if (jugador.getName().equalsIgnoreCase(nombre)) {
				return jugador;
			}
			if (jugador.getName().toLowerCase().startsWith(nombre.toLowerCase())
					&& (encontrado == null || jugador.getName().length() < encontrado.getName().length())) {
				encontrado = jugador;
			}
		}
		return encontrado;
	}

	public int broadcastMessage(String mensaje) {
		String texto = ChatColor.stripColor(mensaje);
		for (Player jugador : jugadores) {
			jugador.recibidos.add(texto);
		}
		consola.recibidos.add(texto);
		System.out.println("[everyone] " + texto);
		return jugadores.size();
	}

	public static void main(String[] args) throws Exception {
		Server servidor = new Server(new File("."));
		servidor.cargar(new File(args[0]));
		BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String linea; (linea = entrada.readLine()) != null;) {
			if (!linea.isBlank()) {
				servidor.ejecutar(linea);
			}
		}
		servidor.detener();
	}
}
