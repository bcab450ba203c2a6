// Stand-in for the Samsung Health SDK (not served by any registry): only the members this app calls,
// over a plain in-memory health store in place of the device's.
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public class HealthDataService {

    /** The in-memory store needs no set-up. */
    public void initialize(Context context) {
    }
}
