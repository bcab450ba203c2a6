// Stand-in for the Samsung Health SDK (not served by any registry): only the members this app calls,
// over a plain in-memory health store in place of the device's.
package com.samsung.android.sdk.healthdata;

import java.util.HashMap;
import java.util.Map;

/**
 * One record: property name to value. Tests fill it and add it with HealthDataStore.insert.
 */
public class HealthData {

    final Map<String, Object> values = new HashMap<String, Object>();

    public void putLong(String property, long value) {
        values.put(property, value);
    }

    public void putInt(String property, int value) {
        values.put(property, value);
    }

    public void putFloat(String property, float value) {
        values.put(property, value);
    }

    public void putString(String property, String value) {
        values.put(property, value);
    }
}
