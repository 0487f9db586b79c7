package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's ServicesManager: one provider a service type. */
public class ServicesManager {
	private final Map<Class<?>, Object> servicios = new HashMap<Class<?>, Object>();

	public <T> void register(Class<T> servicio, T proveedor) {
		servicios.put(servicio, proveedor);
	}

	public <T> T load(Class<T> servicio) {
		return servicio.cast(servicios.get(servicio));
	}
}
