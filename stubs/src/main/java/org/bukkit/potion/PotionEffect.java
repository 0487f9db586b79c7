package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffect. */
public class PotionEffect {
	private final PotionEffectType tipo;
	private final int duracion;

	/**
	 * The level is ignored here.
	 */
	public PotionEffect(PotionEffectType tipo, int duracion, int nivel) {
		this.tipo = tipo;
		this.duracion = duracion;
	}

	public PotionEffectType getType() {
		return tipo;
	}

	public int getDuration() {
		return duracion;
	}
}
