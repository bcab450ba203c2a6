// Stand-in for the GCM client library (com.google.android.gcm, not served by any registry): only the
// members this app uses. The manifest receiver for RECEIVE and REGISTRATION intents.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands every received intent, action and extras unchanged, to "<app package>.GCMIntentService".
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        service.setClassName(context, GCMBaseIntentService.serviceClassName(context));
        context.startService(service);
    }
}
