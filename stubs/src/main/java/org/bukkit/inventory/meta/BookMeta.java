package org.bukkit.inventory.meta;

/** Stand-in for Bukkit's BookMeta: pages numbered from 1. */
public class BookMeta extends ItemMeta {
	public String getPage(int pagina) {
		return paginas.get(pagina - 1);
	}

	public void setPage(int pagina, String texto) {
		// Pads with empty pages; Bukkit throws for a missing page.
		while (paginas.size() < pagina) {
			paginas.add("");
		}
		paginas.set(pagina - 1, texto);
	}

	@Override
	public BookMeta clone() {
		return (BookMeta) super.clone();
	}
}
