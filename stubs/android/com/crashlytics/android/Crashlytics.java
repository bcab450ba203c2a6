// Stand-in for Crashlytics (com.crashlytics.android, not served by any registry): only what this app
// calls. There is no crash-report service here; the kit reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
