package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Stand-in for Bukkit's ItemMeta: a display name, and the pages a book meta adds. */
public class ItemMeta implements Cloneable {
	private String nombre;
	/**
	 * Every meta holds pages in this stub, but in Bukkit only BookMeta has them.
	 */
	protected List<String> paginas = new ArrayList<String>();

	public String getDisplayName() {
		return nombre;
	}

	public void setDisplayName(String nombre) {
		this.nombre = nombre;
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copia = (ItemMeta) super.clone();
			copia.paginas = new ArrayList<String>(paginas);
			return copia;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta && o.getClass() == getClass() && Objects.equals(((ItemMeta) o).nombre, nombre)
				&& ((ItemMeta) o).paginas.equals(paginas);
	}

	@Override
	public int hashCode() {
		return Objects.hash(nombre, paginas);
	}
}
