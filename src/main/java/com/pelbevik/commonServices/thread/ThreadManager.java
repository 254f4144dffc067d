package com.pelbevik.commonServices.thread;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Runs target.method(params) by reflection on a thread of the given name. While a thread of that
 * name still runs, a new start waits up to ms milliseconds for it, and fails if it still runs.
 */
public class ThreadManager {
	/**
	 * The latest thread started under each name; entries are replaced, never removed.
	 */
	private static final Hashtable<String, Thread> hilos = new Hashtable<String, Thread>();

	/**
	 * A start that waits in join holds the class lock, so every other start waits too, whatever
	 * its name.
	 */
	public static synchronized void start(String name, Object target, String method, Class[] types, Object[] params, int ms) throws ThreadException, InterruptedException {
		Thread hilo = hilos.get(name);
		if (hilo != null && hilo.isAlive()) {
			hilo.join(ms);
			if (hilo.isAlive())
				throw new ThreadException("The thread " + name + " is still running");
		}
		Method m;
		try {
			// getMethod finds only public methods, inherited ones included, whose parameter types
			// match types exactly.
			m = target.getClass().getMethod(method, types);
		} catch (NoSuchMethodException e) {
			throw new ThreadException("No method " + method + " in " + target.getClass().getName());
		}
		hilo = new Thread(() -> {
			try {
				m.invoke(target, params);
			} catch (Exception e) {
				// Failures of the invoked method are only printed; the caller of start never sees
				// them.
				e.printStackTrace();
			}
		}, name);
		hilos.put(name, hilo);
		hilo.start();
	}
}
