// Stand-in for the Samsung Health SDK (not served by any registry): only the members this app calls,
// over a plain in-memory health store in place of the device's.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

/**
 * The in-memory store always connects, so no error is ever made; the type and codes are what the
 * app's failure dialogs read.
 */
public class HealthConnectionErrorResult {

    public static final int PLATFORM_NOT_INSTALLED = 2;
    public static final int OLD_VERSION_PLATFORM = 4;
    public static final int PLATFORM_DISABLED = 6;
    public static final int USER_AGREEMENT_NEEDED = 9;

    private final int errorCode;
    private final boolean resolution;

    HealthConnectionErrorResult(int errorCode, boolean resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution;
    }

    /** Nothing to install or enable for the in-memory store. */
    public void resolve(Activity activity) {
    }
}
