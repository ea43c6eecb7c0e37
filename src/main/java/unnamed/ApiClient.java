/*
 * Performs one HTTP GET or POST on the calling thread and reports the outcome through ApiCallback.
 * At most one callback method is called per request. Streams and the connection are cleaned up
 * afterwards either way.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP request on the caller's thread.
 */
public class ApiClient {

    /**
     * status is the HTTP code, or 0 when no response was obtained. The string is the response or
     * error body, or the exception text.
     */
    public interface ApiCallback {
        void onSuccess(int status, String body);

        void onFailure(int status, String error);
    }

    /**
     * A GET, or with post a POST of body with the given content type. A 2xx answer reaches
     * onSuccess, any other answer onFailure with its status, and no answer onFailure with 0.
     */
    public static void request(String contentType, String body, boolean post, ApiCallback callback, String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (post) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", contentType);
                connection.setDoOutput(true);
                out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
            }
            // getResponseCode sends the request and waits for the answer. Any IOException here or
            // earlier, including a malformed URL, goes to onFailure with status 0.
            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            in = ok ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream can return null, for example when the server sent no body, so the
            // text falls back to an empty string.
            String text = in == null ? "" : read(in);
            if (ok) {
                callback.onSuccess(status, text);
            } else {
                callback.onFailure(status, text);
            }
        } catch (IOException e) {
            callback.onFailure(0, e.toString());
        } finally {
            // Runs in every case, including after a callback returns, so the streams are closed
            // and the connection dropped even on failure.
            CloseUtils.closeQuietly(out);
            CloseUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads to end of stream in 4096-byte chunks and decodes all the bytes as UTF-8 at once. A
     * multi-byte character split across two chunks therefore still decodes correctly.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }
}
