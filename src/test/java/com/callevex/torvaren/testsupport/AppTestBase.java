package com.callevex.torvaren.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.callevex.torvaren.screen.activity.LoginPageActivity;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.torvaren.apps.R;

import com.torvaren.stubserver.StubServer;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Each test starts from the seeded state of the replacement server, which the app is pointed at. */
@RunWith(TorvarenTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() {
        server = SharedServer.get();
        server.reset();
    }

    /** Lets this test's HTTP tasks finish, so that none of them answers into the next test. */
    @After
    public void letRequestsFinish() throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().values().stream().anyMatch(
                stack -> Arrays.stream(stack).anyMatch(call -> call.getMethodName().equals("doInBackground")))) {
            Thread.sleep(20);
        }
    }

    /** Opens the sign-in screen, types the name and password, and taps Sign in. */
    protected static LoginPageActivity typeAndSignIn(String name, String password) {
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_page_uname_et)).setText(name);
        ((EditText) login.findViewById(R.id.login_page_upwd_et)).setText(password);
        login.findViewById(R.id.login_page_signin_btn).performClick();
        return login;
    }

    /** The next screen that the app starts (as Robolectric records it). */
    protected static Intent nextScreen(android.app.Activity from) {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Signs in through the sign-in screen and opens the home screen it leads to, on the dashboard. */
    protected static NavigationDrawerActivity signIn(String name, String password) {
        Intent next = nextScreen(typeAndSignIn(name, password));
        NavigationDrawerActivity home = Robolectric.buildActivity(NavigationDrawerActivity.class, next).setup().get();
        waitFor("the dashboard", () -> home.getSupportFragmentManager().findFragmentById(R.id.container_body)
                instanceof DashBoardFragmentDateTab);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the dashboard's permission request
        }
        return home;
    }

    /** Runs the main looper until the condition holds: the app's HTTP tasks finish on real threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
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
