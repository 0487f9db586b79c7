package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's scheduler: a tick clock that runs each task when it falls due. */
public class BukkitScheduler {
	private static class Tarea {
		final Runnable accion;
		final long periodo;
		long vence;

		Tarea(Runnable accion, long vence, long periodo) {
			this.accion = accion;
			this.vence = vence;
			this.periodo = periodo;
		}
	}

	private final List<Tarea> tareas = new ArrayList<Tarea>();
	private long tick;
	private int ultimoId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable accion, long espera) {
		tareas.add(new Tarea(accion, tick + Math.max(1, espera), -1));
		return ++ultimoId;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable accion, long espera, long periodo) {
		tareas.add(new Tarea(accion, tick + Math.max(1, espera), Math.max(1, periodo)));
		return ++ultimoId;
	}

	/** Lets the given number of ticks pass, one by one. */
	public void avanzar(long ticks) {
		for (long i = 0; i < ticks; i++) {
			tick++;
			for (Tarea tarea : new ArrayList<Tarea>(tareas)) {
				if (tarea.vence == tick) {
					if (tarea.periodo > 0) {
						tarea.vence += tarea.periodo;
					} else {
						tareas.remove(tarea);
					}
					tarea.accion.run();
				}
			}
		}
	}
}
