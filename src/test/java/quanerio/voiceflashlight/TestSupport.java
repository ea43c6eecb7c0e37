package quanerio.voiceflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bumptech.glide.Glide;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.StubBackend;
import unnamed.AdConfig;
import unnamed.AppData;

/** Starts the stand-in backend, resets the app between tests and lets background work reach the main looper. */
public final class TestSupport {
    private static StubBackend backend;

    /** The backend with the data under stubs/data, which SecureEnvironment then points at. */
    public static synchronized StubBackend backend() throws IOException {
        if (backend == null) {
            backend = new StubBackend(0, new File("stubs/data"));
        }
        System.setProperty("securekeys.backend", backend.baseUrl());
        return backend;
    }

    /** A backend whose splash_res is the given text, which SecureEnvironment then points at. */
    public static StubBackend backendWithSplash(String splashRes) throws IOException {
        File dir = Files.createTempDirectory("backend").toFile();
        Files.write(new File(dir, "splash_res").toPath(), splashRes.getBytes(StandardCharsets.UTF_8));
        return new StubBackend(0, dir);
    }

    /**
     * Empties the app's shared lists, ad ids and image loader, as at a fresh start, and grants the
     * permissions that the screens ask for.
     */
    public static void resetAppState() throws IllegalAccessException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (List<String> list : Arrays.asList(AppData.icons, AppData.names, AppData.links,
                AppData.gridIcons, AppData.gridLinks, AppData.gridNames, AppData.banners)) {
            list.clear();
        }
        AppData.acLink = null;
        AppData.privacyLink = null;
        for (Field field : AdConfig.class.getFields()) {
            if (field.getType() == String.class) {
                field.set(null, null);
            }
        }
        AdConfig.torchOn = false;
        // Image loads that an earlier test left waiting would hold later loads of the same address.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
    }

    /**
     * Points the app at a server that takes its requests and holds them, unanswered, until
     * release() answers each one from the stand-in backend.
     */
    public static final class HeldBackend {
        private final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        private final List<Socket> held = new CopyOnWriteArrayList<>();

        public HeldBackend() throws IOException {
            Thread accepter = new Thread(() -> {
                try {
                    while (true) {
                        held.add(server.accept());
                    }
                } catch (IOException closed) {
                    // release() closed the server.
                }
            });
            accepter.setDaemon(true);
            accepter.start();
            System.setProperty("securekeys.backend", "http://127.0.0.1:" + server.getLocalPort());
        }

        public void awaitRequests(int count) throws Exception {
            waitFor(() -> held.size() >= count);
        }

        public void release() throws IOException {
            String target = backend().baseUrl();
            server.close();
            for (Socket socket : held) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String path = in.readLine().split(" ")[1];
                while (!in.readLine().isEmpty()) {
                    // The request's headers are read and dropped.
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream answer = new URL(target + path).openStream()) {
                    byte[] chunk = new byte[4096];
                    for (int n; (n = answer.read(chunk)) != -1; ) {
                        body.write(chunk, 0, n);
                    }
                }
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.size() + "\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                body.writeTo(out);
                socket.close();
            }
        }
    }

    /** The texts that the ad stand-in gives a loaded native ad, as the container shows them. */
    public static void assertNativeAdTexts(View container) {
        assertEquals("Sample ad", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("A placeholder native ad.",
                ((TextView) container.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Install Now",
                ((TextView) container.findViewById(R.id.native_ad_call_to_action)).getText().toString());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            Thread.sleep(20);
        }
    }
}
