package com.calvavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrovio.http.AsyncHttpClient;
import com.evrovio.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.StandInServer;

/** Version 1's HTTP names are the async HTTP client 1.4.6: replies reach the handler on the main thread. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EvrovioHttpTest {

    /** Idles the main looper until the condition holds (the client works on its own threads). */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void successGivesTheBodyAndAnErrorStatusGoesToOnFailure() throws Exception {
        StandInServer.start();
        final String[] body = new String[1];
        final int[] failed = new int[1];
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://www.portal.example/index.php?m=phone&a=get_start_ad&siteid=8&sourcesiteid=1&spaceid=52&order=asc&show_all=1",
                null, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        body[0] = new String(responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        failed[0] = -1;
                    }
                });
        client.get("http://www.portal.example/index.php?m=phone&a=no_such_action", null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                failed[0] = -2;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                failed[0] = statusCode;
            }
        });
        waitFor(() -> body[0] != null && failed[0] != 0);

        assertTrue(body[0], body[0].contains("\"spaceid\":52") && body[0].contains("城市马拉松报名开启"));
        assertEquals(404, failed[0]);
    }
}
