package app.startup;

import androidx.startup.Initializer;
import core.ControlFlowError;

import util.ShuffleIcons;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
	public static final Object lock;
	public static volatile AppInitializer instance;
	public final Context applicationContext;
	public final HashSet discovered;
	public final HashMap components;

	/**
	 * Returns the singleton instance of AppInitializer, creating it if necessary.
	 *
	 * @param context Used to access package data
	 * @return A singleton instance of AppInitializer
	 */
	public static AppInitializer getInstance(Context context) {
		// Double-checked locking: the volatile field lets the unlocked read see only a fully built
		// instance, and the second check inside the lock stops two threads that both saw null from
		// creating two instances.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new AppInitializer(context);
				}
			}
		}
		return instance;
	}

	public AppInitializer(Context context) {
		// The application context is kept rather than the context passed in, so the singleton
		// never holds a shorter-lived context.
		this.applicationContext = context.getApplicationContext();
		this.discovered = new HashSet();
		this.components = new HashMap();
	}

	/**
	 * Registers every {Initializer} class whose metadata entry carries the startup marker value,
	 * then initializes all registered components.
	 *
	 * @param metadata the metadata to scan; nothing happens when it is null
	 */
	public final void discoverComponents(Bundle metadata) {
		// Metadata value that marks an entry as an initializer
		final String startup = this.applicationContext
				.getString(2131820571);
		if (metadata != null) {
			try {
				HashSet initialized = new HashSet();
				Iterator<String> keys = metadata.keySet().iterator();
				// discovered keeps growing across calls, so classes found by an earlier scan are
				// visited again; those already cached come back from components without being
				// created twice.
				HashSet providers = this.discovered;
				while (keys.hasNext()) {
					String key = keys.next();
					String value = metadata.getString(key, null);
					if ((startup).equals(value)) {
						// A key carrying the marker but naming no loadable class throws
						// ClassNotFoundException, which ends the whole scan wrapped in
						// ControlFlowError.
						Class clazz = Class.forName(key);
						if (Initializer.class.isAssignableFrom(clazz)) {
							providers.add(clazz);
						}
					}
				}
				for (Class component : (HashSet<Class>) providers) {
					initialize(component, initialized);
				}
			} catch (ClassNotFoundException e) {
				throw new ControlFlowError(e);
			}
		}
	}

	/**
	 * Initialize the provided {Initializer} component and it's dependencies.
	 *
	 * @param componenImpl The component {Class}
	 * @param haset {Set} containing components that are currently
	 *                  being initialized
	 * @return The created (or already cached) component
	 */
	public final Object initialize(Class componenImpl, HashSet haset) {
		boolean tracingEnabled = ShuffleIcons.isTracingEnabled();
		try {
			if (tracingEnabled) {
				Trace.beginSection(ShuffleIcons.truncateLabel(componenImpl
						.getSimpleName()));
			}
			// haset holds the components still being created on this call chain; meeting one again
			// means a dependency loop, for example A needs B and B needs A.
			if (!((haset).contains(componenImpl))) {
				HashMap result = (components);
				if (!((result).containsKey(componenImpl))) {
					haset.add(componenImpl);
					try {
						Initializer componentImpl = (Initializer)
								componenImpl.getDeclaredConstructor().newInstance();
						List componentDependencies = componentImpl.dependencies();

						if (!componentDependencies.isEmpty()) {
							for (Class dependency : (List<Class>) componentDependencies) {
								// Missing dependencies are created before this component's
								// create() runs, so they are already cached when it is called.
								if (!((result).containsKey(dependency))) {
									initialize(dependency, haset);
								}
							}
						}

						Object instance = componentImpl.create(this.applicationContext);
						// The component leaves the in-progress set only after create() succeeds;
						// if anything throws, it stays in the set.
						haset.remove(componenImpl);
						result.put(componenImpl, instance);
						return instance;
					} catch (Throwable e) {
						// The cycle IllegalStateException from a nested call is caught here too,
						// so callers further up receive it wrapped in ControlFlowError.
						throw new ControlFlowError(e);
					}
				} else {
					return result.get(componenImpl);
				}
			}
			String message = "Cannot initialize " + componenImpl.getName() + ". Cycle detected.";
			throw new IllegalStateException(message);
		} finally {
			Trace.endSection();
		}
	}

	static {
		lock = new Object();
	}
}
