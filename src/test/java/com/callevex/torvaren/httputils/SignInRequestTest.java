/*
 * Sends GET requests through HTTPAsyncTask using the Basic credentials set on HttpUtility, and
 * records which CallBack method the task calls. The tests cover three cases. A right password
 * returns the user's data, a wrong one is answered with 401 through onError, and a stopped server
 * reaches onNetworkEroor instead.
 */
package com.callevex.torvaren.httputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callevex.torvaren.testsupport.AppTestBase;
import com.callevex.torvaren.url.Url;
import com.torvaren.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The sign-in requests as LoginPageActivity sends them: HttpUtility Basic auth through HTTPAsyncTask. */
public class SignInRequestTest extends AppTestBase {

    /**
     * Keeps what each callback received. done turns true on the first result, error or network
     * failure, and get waits for it.
     */
    static class Recorder implements CallBack {
        String result, error;
        boolean networkError;
        int index;

        public void onResult(String result, int request_index) { this.result = result; index = request_index; }
        public void onCancel() { }
        public void onError(String statuscode, int requestindex) { error = statuscode; }
        public void onNetworkEroor(int request_index) { networkError = true; }
        boolean done() { return result != null || error != null || networkError; }
    }

    /**
     * Credentials are set on HttpUtility before the task starts. The test below expects request
     * index 2 in onResult, matching the "2" passed to execute.
     */
    private Recorder get(String url, String user, String password) {
        HttpUtility.setAuthString(user, password);
        Recorder recorder = new Recorder();
        new HTTPAsyncTask(RuntimeEnvironment.getApplication(), recorder, null, new JSONObject(),
                HTTPConstantUtil.GET, 0, "", true).execute(url, "2");
        waitFor("the request", recorder::done);
        return recorder;
    }

    @Test
    public void rightPasswordGetsTheUsersData() throws Exception {
        // Appending the current time makes each sign-in URL differ from the ones before it.
        Recorder login = get(Url.loginUrl + System.currentTimeMillis(), "anna", "walk1234");
        JSONObject body = new JSONObject(login.result);
        assertEquals("1", body.getString("status"));
        assertEquals("anna", body.getJSONObject("data").getString("username"));
        assertEquals(2, login.index);

        Recorder data = get(Url.userdataurl, "anna", "walk1234");
        assertEquals("anna", new JSONObject(data.result).getJSONObject("data").getString("username"));
    }

    @Test
    public void wrongPasswordGets401() {
        Recorder recorder = get(Url.loginUrl + System.currentTimeMillis(), "anna", "wrong");
        assertEquals("401", recorder.error);
    }

    @Test
    public void stoppedServerIsANetworkError() throws Exception {
        // Port 0 takes a free port. Stopping the server straight away leaves a base URL that
        // nothing listens on, so the request cannot connect.
        StubServer other = StubServer.start(0);
        String base = other.baseUrl();
        other.stop();
        String url = Url.loginUrl.replace(System.getProperty("torvaren.server"), base);
        Recorder recorder = get(url + System.currentTimeMillis(), "anna", "walk1234");
        assertTrue(recorder.networkError);
    }
}
