/*
 * Tests of the helpers CloseUtils, BroadcastReceiverChecker and ApiClient. The first test checks
 * that closing swallows an IOException and ignores null. It also checks that the receiver check
 * turns true only once a receiver with a matching filter is registered in the package manager
 * shadow. request drives ApiClient against a URL and records which callback it reached, and the
 * second test uses a local HttpServer that answers 500 and is then stopped.
 */
package quanerio.voiceflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.MatrixCursor;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiClient;
import unnamed.BroadcastReceiverChecker;
import unnamed.CloseUtils;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void closeUtilsAndBroadcastReceiverChecker() {
        final List<String> closed = new ArrayList<>();
        // This Closeable throws after recording the call, so the test passes only if closeQuietly
        // swallows the IOException.
        CloseUtils.closeQuietly(new Closeable() {
            @Override
            public void close() throws IOException {
                closed.add("closed");
                throw new IOException("disk gone");
            }
        });
        // A null argument must not throw, and the count stays at 1.
        CloseUtils.closeQuietly(null);
        assertEquals(1, closed.size());
        MatrixCursor cursor = new MatrixCursor(new String[]{"a"});
        CloseUtils.closeCursor(cursor);
        assertTrue(cursor.isClosed());
        CloseUtils.closeCursor(null);

        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("quanerio.voiceflashlight.PING");
        // No receiver is registered for the PING action yet.
        assertFalse(BroadcastReceiverChecker.hasBroadcastReceiver(context, intent));
        ComponentName receiver = new ComponentName(context, "quanerio.voiceflashlight.PingReceiver");
        // Both the receiver and its intent filter are added before the check can turn true.
        shadowOf(context.getPackageManager()).addReceiverIfNotPresent(receiver);
        shadowOf(context.getPackageManager()).addIntentFilterForReceiver(receiver, new IntentFilter(intent.getAction()));
        assertTrue(BroadcastReceiverChecker.hasBroadcastReceiver(context, intent));
    }

    /** Requests url and returns what reached which callback. */
    private static String request(String url) {
        // The result is read as soon as request returns, so this helper relies on ApiClient
        // calling back before it returns.
        final StringBuilder result = new StringBuilder();
        ApiClient.request("", "", false, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(int status, String body) {
                result.append("success ").append(status);
            }

            @Override
            public void onFailure(int status, String error) {
                result.append("failure ").append(status).append(' ').append(error);
            }
        }, url);
        return result.toString();
    }

    @Test
    public void apiClientReportsServerErrorsAndAMissingServerAsFailures() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "broken".getBytes("UTF-8");
            // Every path answers status 500 with the body "broken", which ApiClient must report as
            // "failure 500 broken".
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/splash_res/";
        assertEquals("failure 500 broken", request(url));
        // After stop(0) nothing listens on the port, so the connection is refused: status 0 and an
        // error text starting with the exception's class name.
        server.stop(0);
        assertTrue(request(url).startsWith("failure 0 java.net.ConnectException"));
    }
}
