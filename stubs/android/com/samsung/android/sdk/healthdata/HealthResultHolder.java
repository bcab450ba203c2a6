// Stand-in for the Samsung Health SDK (not served by any registry): only the members this app calls,
// over a plain in-memory health store in place of the device's.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a result that is ready; setResultListener hands it to the listener on the main looper.
 */
public class HealthResultHolder<T extends HealthResultHolder.BaseResult> {

    public static class BaseResult {
    }

    public interface ResultListener<T extends BaseResult> {
        void onResult(T result);
    }

    private final T result;

    HealthResultHolder(T result) {
        this.result = result;
    }

    public void setResultListener(final ResultListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }
}
