// Stand-in for the Samsung Health SDK (not served by any registry): only the members this app calls,
// over a plain in-memory health store in place of the device's.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Told through onChange, on its handler (the main looper when null), when a record of a data type
 * it watches is inserted.
 */
public abstract class HealthDataObserver {

    private static final Map<String, List<HealthDataObserver>> OBSERVERS = new HashMap<String, List<HealthDataObserver>>();

    private final Handler handler;

    public HealthDataObserver(Handler handler) {
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public abstract void onChange(String dataTypeName);

    public static void addObserver(HealthDataStore store, String dataTypeName, HealthDataObserver observer) {
        List<HealthDataObserver> list = OBSERVERS.get(dataTypeName);
        if (list == null) {
            list = new ArrayList<HealthDataObserver>();
            OBSERVERS.put(dataTypeName, list);
        }
        list.add(observer);
    }

    static void notifyChange(final String dataTypeName) {
        List<HealthDataObserver> list = OBSERVERS.get(dataTypeName);
        if (list == null) {
            return;
        }
        for (final HealthDataObserver observer : list) {
            observer.handler.post(new Runnable() {
                @Override
                public void run() {
                    observer.onChange(dataTypeName);
                }
            });
        }
    }

    static void clear() {
        OBSERVERS.clear();
    }
}
