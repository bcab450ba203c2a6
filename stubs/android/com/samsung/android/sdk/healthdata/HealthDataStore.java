// Stand-in for the Samsung Health SDK (not served by any registry): only the members this app calls,
// over a plain in-memory health store in place of the device's.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One in-memory store shared by every HealthDataStore object, as the device has one: records by
 * data type, in the order they were inserted, and the permissions granted so far.
 */
public class HealthDataStore {

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private static final Map<String, List<HealthData>> RECORDS = new HashMap<String, List<HealthData>>();
    static final Set<HealthPermissionManager.PermissionKey> GRANTED = new HashSet<HealthPermissionManager.PermissionKey>();

    private final ConnectionListener listener;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** Always connects; onConnected runs on the main looper. */
    public void connectService() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConnected();
            }
        });
    }

    /** Ends the connection; the in-memory store has nothing to release. */
    public void disconnectService() {
    }

    /**
     * Adds a record of the given data type (for tests, in place of the health app writing it). A
     * record without "create_time" gets the current time there, as the store stamps new records.
     * Observers of that data type are told.
     */
    public static void insert(String dataType, HealthData data) {
        if (!data.values.containsKey("create_time")) {
            data.putLong("create_time", System.currentTimeMillis());
        }
        List<HealthData> list = RECORDS.get(dataType);
        if (list == null) {
            list = new ArrayList<HealthData>();
            RECORDS.put(dataType, list);
        }
        list.add(data);
        HealthDataObserver.notifyChange(dataType);
    }

    /** Empties the store: records, granted permissions and observers (for tests). */
    public static void reset() {
        RECORDS.clear();
        GRANTED.clear();
        HealthDataObserver.clear();
    }

    static List<HealthData> records(String dataType) {
        List<HealthData> list = RECORDS.get(dataType);
        return list != null ? list : new ArrayList<HealthData>();
    }
}
