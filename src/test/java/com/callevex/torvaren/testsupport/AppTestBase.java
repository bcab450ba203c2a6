package com.callevex.torvaren.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvaren.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;

/** Each test starts from the seeded state of the replacement server, which the app is pointed at. */
@RunWith(TorvarenTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() {
        server = SharedServer.get();
        server.reset();
    }

    /** Runs the main looper until the condition holds: the app's HTTP tasks finish on real threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}
