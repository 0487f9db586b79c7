/*
 * Handles writing in the Death Note book. When a player edits a still-unused Death Note, the first
 * page is searched for the name of an online player, and that player is sent to die with a cause
 * picked from words on the page. The static escritos list records names already written so they
 * cannot be written again. refresh hands the writer a fresh Death Note. The shared victima object
 * carries killer, victim and cause into a Cooldowns run. Only Kiras and Shinigamis from the roles
 * file may write, and a Shinigami that writes the name of one of its owner Kiras strips that Kira
 * of the role and kills it.
 */
package kera.dn.eventos.kira;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kera.dn.DeathNote;
import kera.dn.cosas.CausasMuerte;
import kera.dn.cosas.Items;
import kera.dn.rol.Kira;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class Escribir implements Listener {
	private DeathNote dn;
	public Escribir(DeathNote dn) {
		this.dn = dn;
	}
	/**
	 * Static, so every Escribir instance shares it, and it lasts until setEscritos replaces it or
	 * removeEscrito takes names out. Entries are player names, so repeats are detected by string
	 * comparison.
	 */
	public static ArrayList<String> escritos = new ArrayList<String>();
	boolean siCausa;

	public ArrayList<String> getEscritos(){
		return escritos;
	}
	
	public void setEscritos(ArrayList<String> escritos) {
		Escribir.escritos = escritos;
	}
	
	public void addEscrito(Player jugador) {
		escritos.add(jugador.getName());
	}
	
	public void removeEscrito(Player jugador) {
		escritos.remove(jugador.getName());
	}
	
	/**
	 * Devuelve una Death Note limpia a la mano principal del jugador. Si la Death Note estaba en la otra mano, esa mano recibe una pluma.
	 * @param kira Jugador usuario de la Death Note
	 */
	public void refresh(Player kira) {
		// Compares against a freshly built Death Note item, so only an unchanged Death Note in the
		// off hand is swapped for a feather. In every other case only the main hand is replaced.
		if(kira.getInventory().getItemInOffHand().equals(Items.DeathNote())) {
			kira.getInventory().setItemInOffHand(new ItemStack(Material.FEATHER,1));
			kira.getInventory().setItemInMainHand(Items.DeathNote());
		}else {
			kira.getInventory().setItemInMainHand(Items.DeathNote());
		}
	}
	
	/**
	 * A single object reused across all edits. Each kill overwrites its fields before Cooldowns is
	 * built from them.
	 */
	Victima victima = new Victima(null,null,null,null,false);
	
	/**
	 * Procesa lo escrito en la Death Note: busca el nombre de un jugador online en la página y le asigna la causa de muerte que aparezca en el texto (ataque cardíaco si no hay ninguna).
	 * @param e Evento al momento de editar un libro (escribir en la Death Note)
	 */
	@EventHandler
	public void EscribirNombre(PlayerEditBookEvent e) {
		FileConfiguration roles = dn.getRoles();
		FileConfiguration members = dn.getMembers();
		Player jugador = e.getPlayer();
		boolean siCausa = false;
		BookMeta newMeta = e.getNewBookMeta();
	    BookMeta oldMeta = e.getPreviousBookMeta();
		BookMeta original = (BookMeta)Items.DeathNote().getItemMeta();
		// Only the first page is read, so text on later pages never matters.
		String pagina = newMeta.getPage(1);
		// Names are matched as whole words, so a name inside a longer one on the page does not count.
		List<String> palabras = Arrays.asList(pagina.split("\\W+"));
		// The edit is processed only when the book before it still equals an unused Death Note.
		// Any other book edit passes through untouched.
		if(oldMeta.equals(original)) {
			// A writer listed under neither Kiras nor Shinigamis gets the book reset and the edit
			// cancelled.
			if(!roles.contains("Kiras." + jugador.getName()) && !roles.contains("Shinigamis." + jugador.getName())) {
				refresh(jugador);
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para usar la Death Note"));
				e.setCancelled(true);
				return;
			}
			// A Shinigami first gets the chance to kill one of its owners. For an online Kira to
			// be chosen, a name from the Shinigami's owners list must be a word on the page and
			// must be that Kira's name. If nothing matches, the Shinigami goes on to the normal
			// path below.
			if(dn.getRoles().contains("Shinigamis." + jugador.getName())) {
				for(Player i : Bukkit.getOnlinePlayers()) {
					if(dn.getRoles().contains("Kiras." + i.getName())) {
						List<String> lista = roles.getStringList("Shinigamis." + jugador.getName() + ".owners");
						for(String l : lista) {
							if(palabras.contains(l)) {
								if(l.equals(i.getName())) {
									// If the owner was already written, the handler ends with no
									// message and no book reset.
									if(escritos.contains(i.getName())) {
										return;
									}else {
										addEscrito(i);
										Player kira = Bukkit.getPlayer(l);
										Kira kr = new Kira(kira, dn.getRoles());
										kr.removeKira(kira, jugador,roles,dn);
										kira.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4<" + jugador.getName() + ">&c Ha sido un placer ser tu" + " shinigami."));
										// The owner always dies of a heart attack and is passed as
										// not a KHT.
										Cooldowns cd = new Cooldowns(jugador, i, Causa.ATAQUECARDIACO,40,false,dn);
										cd.death();
										refresh(jugador);
										return;
									}
								}
							}
						}
					}
				}
			}
			// Arrested writers get their book reset and nothing is written.
			if(members.contains("Arrested") && members.getList("Arrested").contains(jugador.getName())) {
				refresh(jugador);
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cTe han arrestado. No puedes escribir más nombres."));
				return;
			}
			// Online players are checked in the server's order. Only the first one whose name
			// appears on the page is handled, and every branch below returns.
			for(Player v : Bukkit.getOnlinePlayers()) {
				// Matching is on whole words. A page reading "Alex, Steve!" splits into Alex and
				// Steve, so a player named Ale does not match.
				if(palabras.contains(v.getName())) {
					if(!escritos.contains(v.getName())) {
						List<String> shinigamis = members.getStringList("Shinigamis");
						List<String> inmortales = members.getStringList("Inmortals");
						// Immortals and Shinigamis are rejected before addEscrito, so writing
						// their names never marks them as written.
						if(inmortales.contains(v.getName())) {
							refresh(jugador);
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre+ "&c" + v.getName() + " es inmortal: ¡no puedes matarle!"));
							return;
						}
						if(shinigamis.contains(v.getName())) {
							refresh(jugador);
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&c" + v.getName() + " es un shinigami: ¡no puedes matarle!"));
							return;
						}
						// The name is recorded before the cause is chosen, so it counts as used
						// from this point even though the death itself runs later through
						// Cooldowns.
						addEscrito(v);
						// Each cause list stops at its first match, and once a list has matched the
						// later ones are skipped: one name, one death.
						for(String a : CausasMuerte.ataquecardiaco()) {
							// Cause words are matched as substrings of the whole page, not as
							// separate words.
							if(pagina.contains(a)) {
								refresh(jugador);
								victima.setVictima(v);
								victima.setCausa(Causa.ATAQUECARDIACO);
								victima.setAsesino(jugador);
								victima.setNombre(v.getName());
								victima.isKHT(v, roles);
								Cooldowns muerte = new Cooldowns(victima.getAsesino(), victima.getVictima(),victima.getCausa(),40,victima.isKHT(v, roles),dn);
								muerte.death();
								e.setCancelled(true);
								siCausa = true;
								break;
							}
						}
						for(String i : CausasMuerte.incineracion()) {
							if(!siCausa && pagina.contains(i)) {
								refresh(jugador);
								victima.setVictima(v);
								victima.setCausa(Causa.INCINERACION);
								victima.setAsesino(jugador);
								victima.setNombre(v.getName());
								victima.isKHT(v, roles);
								Cooldowns muerte = new Cooldowns(victima.getAsesino(), victima.getVictima(),victima.getCausa(),40,victima.isKHT(v, roles),dn);
								muerte.death();
								e.setCancelled(true);
								siCausa = true;
								break;
							}
						}
						for(String f : CausasMuerte.fulminacion()) {
							if(!siCausa && pagina.contains(f)) {
								refresh(jugador);
								victima.setVictima(v);
								victima.setCausa(Causa.FULMINACION);
								victima.setAsesino(jugador);
								victima.setNombre(v.getName());
								victima.isKHT(v, roles);
								Cooldowns muerte = new Cooldowns(victima.getAsesino(), victima.getVictima(),victima.getCausa(),40,victima.isKHT(v, roles),dn);
								muerte.death();
								e.setCancelled(true);
								siCausa = true;
								break;
							}
						}
						for(String in : CausasMuerte.intoxicacion()) {
							if(!siCausa && pagina.contains(in)) {
								refresh(jugador);
								victima.setVictima(v);
								victima.setCausa(Causa.INTOXICACION);
								victima.setAsesino(jugador);
								victima.setNombre(v.getName());
								victima.isKHT(v, roles);
								Cooldowns muerte = new Cooldowns(victima.getAsesino(), victima.getVictima(),victima.getCausa(),40,victima.isKHT(v, roles),dn);
								muerte.death();
								e.setCancelled(true);
								siCausa = true;
								break;
							}
						}
						// When no cause word is found, the death defaults to a heart attack.
						if(!siCausa) {
							refresh(jugador);
							victima.setVictima(v);
							victima.setCausa(Causa.ATAQUECARDIACO);
							victima.setAsesino(jugador);
							victima.setNombre(v.getName());
							victima.isKHT(v, roles);
							Cooldowns muerte = new Cooldowns(victima.getAsesino(), victima.getVictima(),victima.getCausa(),40,victima.isKHT(v, roles),dn);
							muerte.death();
							e.setCancelled(true);
							return;
						}
						// Reached only after a listed cause matched. The old meta is restored and
						// the edit cancelled, so the book keeps its earlier contents.
						e.setNewBookMeta(oldMeta);
						e.setCancelled(true);
						return;
					}else {
						// A name that is already in escritos only gets the writer a fresh book and
						// a message.
						refresh(jugador);
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse nombre ya ha sido escrito"));
						return;
					}
				}
			}
			// Reached when no online player's name is a word on the page.
			if(!Bukkit.getOnlinePlayers().isEmpty()) {
				refresh(jugador);
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
			}
		}
	}
}
