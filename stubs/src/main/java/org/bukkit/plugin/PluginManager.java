package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in for Bukkit's PluginManager: registers listeners and calls their handlers with each event. */
public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object evento) {
		for (Listener listener : listeners) {
			// Only public methods are found here; Bukkit also registers non-public handler
			// methods.
			for (Method metodo : listener.getClass().getMethods()) {
				if (metodo.isAnnotationPresent(EventHandler.class) && metodo.getParameterCount() == 1
						&& metodo.getParameterTypes()[0].isInstance(evento)) {
					try {
						metodo.invoke(listener, evento);
					} catch (InvocationTargetException | IllegalAccessException e) {
						System.out.println("* could not pass " + evento.getClass().getSimpleName() + ": " + e.getCause());
					}
				}
			}
		}
	}
}
