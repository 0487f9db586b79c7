/*
 * Handles the /dn command by branching on its first argument. The branches show help pages chosen
 * by permission and stored role, reload the config and roles, add or remove names in the Inmortals
 * list of the members file, set a KHT rank in the roles file, and print the current score. All
 * shared state is reached through the DeathNote instance given to the constructor: its roles and
 * members configurations are read and changed in place, and each change is followed by the
 * matching saveRoles or saveMembers call. Player senders need op status or a dn.* permission,
 * while console senders skip that check in help, reload and setrank. Most branches return true
 * after acting and false on refusals or wrong usage.
 */
package kera.dn.comandos;

import java.util.ArrayList;
import java.util.List;

import kera.dn.DeathNote;
import kera.dn.cosas.Conteo;
import kera.dn.cosas.ListaComandos;
import kera.dn.rol.KHT;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds no per-call state, so each call reads the roles and members configurations again from the
 * plugin.
 */
public class DN implements CommandExecutor{
	

	/**
	 * Plugin instance that supplies the roles and members configurations, their save and reload
	 * methods, and the nombre prefix put before most messages.
	 */
	private DeathNote dn;
	
	public DN(DeathNote dn) {
		this.dn = dn;
	}

	/**
	 * Prefix for setrank messages, with its & color codes translated once when the executor is
	 * built; later messages append their own text and translate again.
	 */
	private String khtnombre = ChatColor.translateAlternateColorCodes('&', "&6[&e&lKHT&6] ");
	

	/**
	 * Compares args[0] ignoring case. With no arguments nothing matches and the final return false
	 * is reached, as it is by any branch whose inner cases all miss.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (args.length > 0) {
			if (args[0].equalsIgnoreCase("help")) {
				// With only "help", the general list is sent: helpOp goes to the console and to op
				// or dn.helpop players, and helpNoOp goes to everyone else.
				if (args.length < 2) {
					if (sender instanceof Player) {
						Player jugador = (Player) sender;
						if (jugador.isOp() || jugador.hasPermission("dn.helpop")) {
							for (String i : ListaComandos.helpOp()) {
								jugador.sendMessage(i);
							}
							return true;
						} else {
							for (String i : ListaComandos.helpNoOp()) {
								jugador.sendMessage(i);
							}
							return true;
						}
					} else {
						// CONSOLA
						for (String i : ListaComandos.helpOp()) {
							Bukkit.getConsoleSender().sendMessage(i);
						}
						return true;
					}
				}
				// Only exactly two arguments reach the role pages. An unknown second word such as
				// "help foo", or three or more arguments, matches no case and returns false at the
				// end.
				if (args.length < 3) {
					if (args[1].equalsIgnoreCase("kira")) {
						if (sender instanceof Player) {
							Player jugador = (Player) sender;
							if (jugador.isOp() || jugador.hasPermission("dn.help.kira")) {
								for (String i : ListaComandos.kiraOp()) {
									jugador.sendMessage(i);
								}
								return true;
							} else {
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNo tienes permiso para ejecutar los comandos de Kira."));
								return true;
							}
						} else {
							// CONSOLA
							for (String i : ListaComandos.kiraOp()) {
								Bukkit.getConsoleSender().sendMessage(i);
							}
							return true;
						}
					}
					if (args[1].equalsIgnoreCase("shinigami")) {
						if (sender instanceof Player) {
							Player jugador = (Player) sender;
							FileConfiguration roles = dn.getRoles();
							// Shinigami help is also granted to anyone with an entry under
							// Shinigamis.<name> in the roles file, so a player stored there needs
							// no permission.
							if (jugador.isOp() || jugador.hasPermission("dn.help.shinigami") || roles.contains("Shinigamis." + jugador.getName())) {
								for (String i : ListaComandos.shinigamiOp()) {
									jugador.sendMessage(i);
								}
								return true;
							} else {
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNo tienes acceso a los privilegios de Shinigami :)."));
								return true;
							}
						} else {
							// CONSOLA
							for (String i : ListaComandos.shinigamiOp()) {
								Bukkit.getConsoleSender().sendMessage(i);
							}
							return true;
						}
					}
					if (args[1].equalsIgnoreCase("kht")) {
						if (sender instanceof Player) {
							Player jugador = (Player) sender;
							FileConfiguration roles = dn.getRoles();
							// Unlike the Kira page, a KHT page request without access still gets
							// the reduced khtNoOp list instead of a refusal.
							if (jugador.isOp() || jugador.hasPermission("dn.help.kht") || roles.contains("KHTs." + jugador.getName())) {
								for (String i : ListaComandos.khtOp()) {
									jugador.sendMessage(i);
								}
								return true;
							} else {
								for (String i : ListaComandos.khtNoOp()) {
									jugador.sendMessage(i);
								}
								return true;
							}
						} else {
							// CONSOLA
							for (String i : ListaComandos.khtOp()) {
								Bukkit.getConsoleSender().sendMessage(i);
							}
							return true;
						}
					}
				}
			} else if (args[0].equalsIgnoreCase("reload")) {
				if (sender instanceof Player) {
					Player jugador = (Player) sender;
					if (jugador.isOp() || jugador.hasPermission("dn.reload")) {
						// Reloads the main config first and then the roles file through the
						// plugin.
						dn.reloadConfig();
						dn.reloadRoles();
						jugador.sendMessage(ChatColor
								.translateAlternateColorCodes('&', dn.nombre
										+ "&aPlugin recargado correctamente."));
						return true;
					} else {
						jugador.sendMessage(ChatColor
								.translateAlternateColorCodes('&', dn.nombre
										+ "&cNo tienes permiso para usar ese comando."));
						// Returning false on a refusal makes Bukkit also show the command's usage
						// text.
						return false;
					}
				} else {
					// CONSOLA
					dn.reloadConfig();
					dn.reloadRoles();
					Bukkit.getConsoleSender().sendMessage(
							ChatColor.translateAlternateColorCodes('&',
									dn.nombre + "&aPlugin recargado correctamente."));
					return true;
				}

			} else if (args[0].equalsIgnoreCase("setinmortal")) {
				FileConfiguration members = dn.getMembers();
				// The check is made on the sender itself, so it gates players and the console
				// alike before any argument is read.
				if (!sender.isOp() && !sender.hasPermission("dn.setinmortal")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',dn.nombre + "&cNo tienes permiso para usar ese comando."));
					return false;
				}
				// With no target name the sender marks itself; the console has no name of its own
				// to add, so it only gets the usage line.
				if (args.length == 1) {
					if (!(sender instanceof Player)) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Se usa:&f /dn setinmortal <jugador>"));
						return false;
					}
					// Names are matched with List.contains, so the check is exact and
					// case-sensitive, and it keeps the same name from being stored twice.
					if (members.contains("Inmortals")) {
						List<String> inmortales = members.getStringList("Inmortals");
						Player jugador = (Player) sender;
						if (inmortales.contains(jugador.getName())) {
							jugador.sendMessage(ChatColor
									.translateAlternateColorCodes('&',
											dn.nombre + "&cYa eres inmortal."));
							return false;
						} else {
							inmortales.add(jugador.getName());
							// The changed list is put back under Inmortals with set before
							// saveMembers is called to write the members file.
							members.set("Inmortals", inmortales);
							dn.saveMembers();
							jugador.sendMessage(ChatColor
									.translateAlternateColorCodes('&',
											dn.nombre + "&aAhora eres inmortal."));
							return true;

						}
					} else {
						// With no Inmortals key yet, a fresh one-element list creates it.
						List<String> inmortales = new ArrayList<String>();
						Player jugador = (Player) sender;
						if (jugador.isOp() || jugador.hasPermission("dn.setinmortal")) {
							inmortales.add(jugador.getName());
							members.set("Inmortals", inmortales);
							dn.saveMembers();
							jugador.sendMessage(ChatColor
									.translateAlternateColorCodes('&',
											dn.nombre + "&aAhora eres inmortal."));
							return true;
						} else {
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',dn.nombre + "&cNo tienes permiso para usar ese comando."));
							return false;
						}
					}
				} else if (args.length > 1) {
					// The target is looked up by the typed name, and a null or offline result ends
					// the command with the not-online message before the name is used.
					Player jugador = Bukkit.getPlayer(args[1]);
					try {
						if (jugador == null || !jugador.isOnline()) {
							sender.sendMessage(ChatColor
									.translateAlternateColorCodes('&',
											dn.nombre + "Ese jugador no está online"));
							return false;
						}
					} catch (Exception e) {
						if (!jugador.isOnline()) {
							sender.sendMessage(ChatColor
									.translateAlternateColorCodes('&',
											dn.nombre + "Ese jugador no está online"));
						}
					}
					// From here on the target is online and non-null. A missing key creates the
					// first list; otherwise a duplicate name is refused before anything is added.
					if (!members.contains("Inmortals")) {
						List<String> inmortales = new ArrayList<String>();
						inmortales.add(jugador.getName());
						members.set("Inmortals", inmortales);
						dn.saveMembers();
					} else {
						List<String> inmortales = members.getStringList("Inmortals");
						if (inmortales.contains(jugador.getName())) {
							sender.sendMessage(ChatColor
									.translateAlternateColorCodes('&', dn.nombre
											+ "&cEse jugador ya es inmortal."));
							return false;
						} else {
							inmortales.add(jugador.getName());
							members.set("Inmortals", inmortales);
							dn.saveMembers();
						}
					}
					// Both adding paths meet here, so the messages go out after saveMembers. A
					// player naming themselves, as in Steve typing "/dn setinmortal Steve",
					// receives both lines.
					jugador.sendMessage(ChatColor.translateAlternateColorCodes(
							'&', dn.nombre
									+ "&7Ahora eres inmune a los efectos de la DeathNote."));
					sender.sendMessage(ChatColor.translateAlternateColorCodes(
							'&', dn.nombre + "&7Ahora " + jugador.getName()
									+ " es inmune a los efectos de la DeathNote."));
					return true;
				}
			} else if (args[0].equalsIgnoreCase("removeinmortal")) {
				FileConfiguration members = dn.getMembers();
				// Uses the same sender-level permission gate as setinmortal.
				if (!sender.isOp() && !sender.hasPermission("dn.removeinmortal")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',dn.nombre + "&cNo tienes permiso para usar ese comando."));
					return false;
				}
				if (args.length == 1) {
					if (!(sender instanceof Player)) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Se usa:&f /dn removeinmortal <jugador>"));
						return false;
					}
					Player jugador = (Player) sender;
					if (jugador.isOp() || jugador.hasPermission("dn.removeinmortal")) {
						// A missing Inmortals key and a name absent from the list give the same
						// "not immortal" reply, and nothing is saved.
						if (!members.contains("Inmortals")) {
							jugador.sendMessage(ChatColor
									.translateAlternateColorCodes('&',
											dn.nombre + "&cNo eres inmortal."));
							return false;
						} else {
							List<String> inmortales = members.getStringList("Inmortals");
							if (!inmortales.contains(jugador.getName())) {
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',dn.nombre + "&cNo eres inmortal."));
								return false;
							} else {
								// List.remove(Object) drops the first matching entry, and adding
								// through this command refuses duplicates, so that is the only
								// one.
								inmortales.remove(jugador.getName());
								members.set("Inmortals", inmortales);
								dn.saveMembers();
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',dn.nombre + "&7Has dejado de ser inmortal."));
							}
						}
					} else {
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',dn.nombre + "&cNo tienes permiso para usar ese comando."));
						return false;
					}

				} else if (args.length > 1) {
					// Uses the same online lookup as setinmortal, so the target must be online
					// even though only its name is stored.
					Player jugador = Bukkit.getPlayer(args[1]);

					try {
						if (jugador == null || !jugador.isOnline()) {
							sender.sendMessage(ChatColor
									.translateAlternateColorCodes('&',
											dn.nombre + "Ese jugador no está online"));
							return false;
						}
					} catch (Exception e) {
						if (!jugador.isOnline()) {
							sender.sendMessage(ChatColor
									.translateAlternateColorCodes('&',
											dn.nombre + "Ese jugador no está online"));
						}
					}
					if (!members.contains("Inmortals")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								dn.nombre + "&c" + jugador.getName()
										+ " no es inmortal."));
						return false;
					} else {
						List<String> inmortales = members.getStringList("Inmortals");
						if (!inmortales.contains(jugador.getName())) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&c" + jugador.getName()+ " no es inmortal."));
							return false;
						} else {
							// Removal is saved with saveMembers before the target and the sender
							// are told.
							inmortales.remove(jugador.getName());
							members.set("Inmortals", inmortales);
							dn.saveMembers();
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',dn.nombre + "&7Has dejado de ser inmune a los efectos de la DeathNote."));
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',dn.nombre + "&7Ahora " + jugador.getName() + " es vulnerable a los efectos de la DeathNote."));
							return true;
						}
					}
				}
			} else if (args[0].equalsIgnoreCase("setrank")) {
				if (sender instanceof Player) {
					// JUGADOR
					if (sender.isOp() || sender.hasPermission("dn.setrank")) {
						if (args.length < 3) {
							// JUGADOR NO ESCRIBIO TODO BIEN que usar:
							// /dn setrank <jugador> <rango>
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',dn.nombre + "&7Se usa:&f /dn setrank <jugador> <rango>"));
							return false;
						}
						FileConfiguration roles = dn.getRoles();
						Player rankeado = Bukkit.getPlayer(args[1]);
						// nombre falls back to the typed text when no player is found, but the
						// online check below returns early in that case, so each stored key uses
						// the name from getName.
						String nombre = rankeado == null ? args[1] : rankeado.getName();
						// The rank is lowercased before it is stored, so "/dn setrank Steve Oro"
						// saves "oro"; the six accepted ranks are compared ignoring case anyway.
						String rango = args[2].toLowerCase();
						if (rango.equalsIgnoreCase("esmeralda") || rango.equalsIgnoreCase("diamante") || rango.equalsIgnoreCase("oro") || rango.equalsIgnoreCase("hierro") || rango.equalsIgnoreCase("piedra") || rango.equalsIgnoreCase("madera")) {
							// RANGO EXISTE
							try {
								if (rankeado == null || !rankeado.isOnline()) {
									// JUGADOR NO ESTA ONLINE
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
									return false;
								}
							} catch (Exception e) {
								if (!rankeado.isOnline()) {
									// JUGADOR NO ESTA ONLINE
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
									return false;
								}
							}
							// COSAS QUE YA PASARON ASI ES QUE VAMOS A SETEAR
							// RANGO A JUGADOR
							if (!roles.contains("KHTs." + nombre)) {
								// NO ES KHT HAY QUE AGREGARLO Y DESPUES SETEARLE
								KHT kht = new KHT();
								// When the player has no KHTs.<name> entry, addKHTs runs first and
								// the rank is written after it, so the chosen rank is the value at
								// KHTs.<name>.rango when saveRoles is called.
								kht.addKHTs(rankeado, roles, dn);
								roles.set("KHTs." + nombre + ".rango", rango);
								// Only the target and the console are told; the player who ran the
								// command gets no line of its own unless they ranked themselves.
								rankeado.sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eTu rango ha sido cambiado a &6" + rango));
								Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eEl rango de " + nombre + " ha sido cambiado a &6" + rango));
								dn.saveRoles();
								return true;
							} else {
								// SI YA ES, SOLO SETEAR
								roles.set("KHTs." + nombre + ".rango", rango);
								rankeado.sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eTu rango ha sido cambiado a &6" + rango));
								Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eEl rango de " + nombre + " ha sido cambiado a &6" + rango));
								dn.saveRoles();
								return true;
							}
						} else {
							// EL RANGO NO EXISTE
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse rango no existe"));
							return false;
						}
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para usar ese comando"));
						return false;
					}

				} else {
					// The console path repeats the player path without the permission check and
					// sends every reply to the console.
					if (args.length < 3) {
						// NO SE ESCRIBIO TODO BIEN que usar: /dn setrank
						// <jugador> <rango>
						Bukkit.getConsoleSender().sendMessage(
								ChatColor.translateAlternateColorCodes('&',
										dn.nombre
												+ "&7Se usa:&f /dn setrank <jugador> <rango>"));
						return false;
					}
					FileConfiguration roles = dn.getRoles();
					Player rankeado = Bukkit.getPlayer(args[1]);
					String nombre = rankeado == null ? args[1] : rankeado.getName();
					String rango = args[2].toLowerCase();
					if (rango.equalsIgnoreCase("esmeralda") || rango.equalsIgnoreCase("diamante") || rango.equalsIgnoreCase("oro") || rango.equalsIgnoreCase("hierro") || rango.equalsIgnoreCase("piedra") || rango.equalsIgnoreCase("madera")) {
						try {
							if (rankeado == null || !rankeado.isOnline()) {
								// JUGADOR NO ESTA ONLINE
								Bukkit.getConsoleSender()
										.sendMessage(
												ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
								return false;
							}
						} catch (Exception e) {
							if (!rankeado.isOnline()) {
								// JUGADOR NO ESTA ONLINE
								Bukkit.getConsoleSender().sendMessage(
										ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
								return false;
							}
						}
						if (!roles.contains("KHTs." + nombre)) {
							KHT kht = new KHT();
							kht.addKHTs(rankeado, roles, dn);
							// The rank is written after addKHTs here as well, and saveRoles
							// follows in both branches so the new rank reaches the roles file.
							roles.set("KHTs." + nombre + ".rango", rango);
							rankeado.sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eTu rango ha sido cambiado a &6" + rango));
							Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eEl rango de " + nombre + " ha sido cambiado a &6" + rango));
							dn.saveRoles();
							return true;
						} else {
							// SI YA ES, SOLO SETEAR
							roles.set("KHTs." + nombre + ".rango", rango);
							rankeado.sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eTu rango ha sido cambiado a &6" + rango));
							Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eEl rango de " + nombre + " ha sido cambiado a &6" + rango));
							dn.saveRoles();
							return true;
						}
					} else {
						// EL RANGO NO EXISTE
						Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse rango no existe."));
						return false;
					}
				}
			} else if (args[0].equalsIgnoreCase("count")) {
				// The scores are read once here and sent the same way to a player or the console.
				Conteo count = new Conteo(dn, 0L);
				String ganador = count.getGanador();
				int kira = count.KillsKiras();
				// The KHT score shown is the count of arrested Kiras from Conteo, and the Kira
				// score is the Kiras' kill count.
				int KHT = count.ArrestadosKiras();

				sender.sendMessage(ChatColor.translateAlternateColorCodes(
						'&', dn.nombre + "&7Puntuaciones actuales"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes(
						'&', dn.nombre + "&6KHT: &e" + KHT));
				sender.sendMessage(ChatColor.translateAlternateColorCodes(
						'&', dn.nombre + "&4Kiras: &c" + kira));
				// A null winner is reported as a tie. The other values handled are the strings
				// KHTs and Kiras; any other value sends only the scores and returns false at the
				// end.
				if (ganador == null) {
					sender.sendMessage(ChatColor
							.translateAlternateColorCodes('&',
									dn.nombre + "&7Actualmente hay un EMPATE"));
					return true;
				} else {
					if (ganador.equals("KHTs")) {
						sender.sendMessage(ChatColor
								.translateAlternateColorCodes('&', dn.nombre
										+ "&7Los ganadores actuales son los &6&lKHT"));
						return true;
					} else if (ganador.equals("Kiras")) {
						sender.sendMessage(ChatColor
								.translateAlternateColorCodes('&', dn.nombre
										+ "&7Los ganadores actuales son los &4&lKira"));
						return true;
					}
				}
			} else {
				/// AYUDA
				if (sender instanceof Player) {
					Player jugador = (Player) sender;
					// An unknown first word gets a pointer to /dn help and returns false.
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Usa &f/dn help&7 para ver la lista de comandos."));
					return false;
				} else {
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Usa &f/dn help&7 para ver la lista de comandos."));
					return false;
				}
			}
		}
		// Reached with no arguments and by any branch that matches none of its inner cases.
		return false;
	}

}
