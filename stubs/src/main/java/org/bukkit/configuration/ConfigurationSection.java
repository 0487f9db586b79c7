package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for Bukkit's ConfigurationSection: nested maps read and written by dotted paths. */
public class ConfigurationSection {
	protected Map<String, Object> mapa;

	public ConfigurationSection(Map<String, Object> mapa) {
		this.mapa = mapa;
	}

	@SuppressWarnings("unchecked")
	public Object get(String ruta) {
		Object valor = mapa;
		for (String clave : ruta.split("\\.")) {
			if (!(valor instanceof Map)) {
				return null;
			}
			valor = ((Map<String, Object>) valor).get(clave);
		}
		return valor;
	}

	public boolean contains(String ruta) {
		return get(ruta) != null;
	}

	public String getString(String ruta) {
		Object valor = get(ruta);
		return valor == null ? null : valor.toString();
	}

	public int getInt(String ruta) {
		Object valor = get(ruta);
		return valor instanceof Number ? ((Number) valor).intValue() : 0;
	}

	public List<?> getList(String ruta) {
		Object valor = get(ruta);
		return valor instanceof List ? (List<?>) valor : null;
	}

	public List<String> getStringList(String ruta) {
		List<String> lista = new ArrayList<String>();
		List<?> valores = getList(ruta);
		if (valores != null) {
			for (Object o : valores) {
				lista.add(String.valueOf(o));
			}
		}
		return lista;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String ruta) {
		Object valor = get(ruta);
		return valor instanceof Map ? new ConfigurationSection((Map<String, Object>) valor) : null;
	}

	/**
	 * The deep flag is ignored here: only the top-level keys come back, while Bukkit with true
	 * also lists every nested path such as a.b.
	 */
	public Set<String> getKeys(boolean profundo) {
		return new LinkedHashSet<String>(mapa.keySet());
	}

	/** Sets the value at the path, making the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String ruta, Object valor) {
		String[] claves = ruta.split("\\.");
		Map<String, Object> actual = mapa;
		for (int i = 0; i < claves.length - 1; i++) {
			if (!(actual.get(claves[i]) instanceof Map)) {
				actual.put(claves[i], new LinkedHashMap<String, Object>());
			}
			actual = (Map<String, Object>) actual.get(claves[i]);
		}
		if (valor == null) {
			actual.remove(claves[claves.length - 1]);
		} else {
			actual.put(claves[claves.length - 1], valor);
		}
	}
}
