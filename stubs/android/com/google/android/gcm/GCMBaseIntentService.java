// Stand-in for the GCM client library (com.google.android.gcm, not served by any registry): only the
// members this app calls. A service that hands registration and message intents to the callbacks.
package com.google.android.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Each intent is handled in onStartCommand, on the thread that starts the service: REGISTRATION
 * with "registration_id" goes to onRegistered, with "unregistered" to onUnregistered, with "error"
 * to onError; RECEIVE goes to onMessage. The service stops itself after each intent.
 */
public abstract class GCMBaseIntentService extends Service {

    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    static final String EXTRA_UNREGISTERED = "unregistered";
    static final String EXTRA_ERROR = "error";

    /** The sender ids are not needed here: GCMRegistrar.register registers locally. */
    protected GCMBaseIntentService(String... senderIds) {
    }

    /** The service that receives the app's intents: "<app package>.GCMIntentService". */
    static String serviceClassName(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                handle(intent);
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    private void handle(Intent intent) {
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            String unregistered = intent.getStringExtra(EXTRA_UNREGISTERED);
            String error = intent.getStringExtra(EXTRA_ERROR);
            if (registrationId != null) {
                onRegistered(this, registrationId);
            } else if (unregistered != null) {
                onUnregistered(this, unregistered);
            } else if (error != null) {
                onError(this, error);
            }
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(this, intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
