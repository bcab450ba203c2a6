// Stand-in for Fabric (io.fabric.sdk.android, not served by any registry): only what this app calls.
// There is no crash-report service here, so starting the kits does nothing and the app runs on.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
