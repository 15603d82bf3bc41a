/*
 * Runs startup components once each and caches their results per class. discoverInitializers reads
 * class names from a metadata bundle and initializes each one. doInitialize creates dependencies
 * depth-first before the component itself and uses a pending set to detect cycles. Results live in
 * the initialized map, which getOrInitialize reads under the shared lock.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import tracing.ClassNameResolver;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * Volatile so that the double-checked test in getInstance sees a fully built instance without
     * always taking the lock.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashSet discovered;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        // Keeps the application context, not the one passed in, so the singleton does not hold a
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        String value = this.appContext.getString(2132082763);
        // A null bundle does nothing. Only entries whose string value equals the resource string
        // are taken; their keys are loaded as class names, a missing class ends in a
        // StartupException, and classes that are not Initializers are ignored.
        if (bundle != null) {
            try {
                // One pending set is shared by all discovered classes; after each successful
                // top-level call it is empty again, because doInitialize removes each class once
                // it is created.
                HashSet hashSet = new HashSet();
                Iterator<String> iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (value.equals(bundle.getString(key, null))) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            this.discovered.add(clazz);
                        }
                    }
                }
                for (Class initializer : (HashSet<Class>) this.discovered) {
                    doInitialize(initializer, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object doInitialize(Class clazz, HashSet pending) {
        boolean trace = ClassNameResolver.isTracingEnabled();
        try {
            if (trace) {
                Trace.beginSection(ClassNameResolver.sectionName(clazz.getSimpleName()));
            }
            // pending holds the classes on the current dependency chain, so meeting one again is a
            // cycle: A needing B needing A throws on the second A. In a nested call, the caller's
            // handler catches this exception and rethrows it wrapped in a StartupException.
            if (pending.contains(clazz)) {
                throw new IllegalStateException("Cannot initialize " + clazz.getName() + ". Cycle detected.");
            }
            HashMap initialized = this.initialized;
            Object current;
            if (initialized.containsKey(clazz)) {
                current = initialized.get(clazz);
            } else {
                pending.add(clazz);
                try {
                    Initializer initializer = (Initializer) clazz.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    // Dependencies are created first, depth-first, and cached ones are skipped, so
                    // create runs only after all its dependencies exist.
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                doInitialize(dependency, pending);
                            }
                        }
                    }
                    current = initializer.create(this.appContext);
                    pending.remove(clazz);
                    // The class leaves the pending set and its result is cached only after create
                    // succeeds.
                    initialized.put(clazz, current);
                } catch (Throwable t) {
                    throw new StartupException(t);
                }
            }
            return current;
        } finally {
            // The section is closed whether or not tracing was enabled.
            Trace.endSection();
        }
    }

    public final Object getOrInitialize(Class clazz) {
        synchronized (lock) {
            // A cached null counts as a miss here, but doInitialize then finds the key present and
            // returns null without running create again.
            Object current = this.initialized.get(clazz);
            if (current == null) {
                current = doInitialize(clazz, new HashSet());
            }
            return current;
        }
    }
}
