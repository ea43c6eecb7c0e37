/*
 * Robolectric tests of StartActivity's pager and back handling, its menu items, its connectivity
 * toasts and its push-token registration. setUp resets app state, points the app at the shared
 * backend, builds the activity through setup() and idles the main looper until the backend's lists
 * have loaded, so every test starts from a populated screen. goOffline removes the active network
 * so that tests can drive the no-connection paths.
 */
package quanerio.voiceflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import quanerio.voiceflashlight.Activity.StartActivity;
import quanerio.voiceflashlight.Activity.WebActivity;
import quanerio.voiceflashlight.notiOS.RegistrationIntentService;
import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Built fresh for each test in setUp.
     */
    private StartActivity start;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        TestSupport.backend();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The counts 3 and 4 match what the shared backend's data yields. Waiting on both lists
        // ensures both requests have been handled before any test runs.
        TestSupport.waitFor(() -> AppData.names.size() == 3 && AppData.gridNames.size() == 4);
    }

    /**
     * Setting the ConnectivityManager shadow's active network info to null makes the app see no
     * connection.
     */
    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void backMovesToMoreAppsThenAsksBeforeExit() {
        ViewPager pager = (ViewPager) start.findViewById(R.id.viewpager);
        start.onBackPressed();
        assertEquals(1, pager.getCurrentItem());

        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txtNo).performClick();
        // Tapping No closes the dialog and also returns the pager to page 0. That is why two more
        // back presses are needed below to reach the dialog again.
        assertEquals(0, pager.getCurrentItem());
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void menuSharesTheAppThroughAChooser() {
        // clickMenuItem on the activity shadow goes through the activity's options-item callback,
        // as a real tap would.
        shadowOf(start).clickMenuItem(R.id.nav_share);
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels wrapped as EXTRA_INTENT inside the chooser intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Voice Flashlight https://play.google.com/store/apps/details?id=quanerio.voiceflashlight",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateUsAndMoreAppsOpenTheStoreOrToastWithoutOne() {
        shadowOf(start).clickMenuItem(R.id.nav_rate_us);
        assertEquals("market://details?id=quanerio.voiceflashlight",
                shadowOf(start).getNextStartedActivity().getDataString());
        shadowOf(start).clickMenuItem(R.id.nav_more_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps",
                shadowOf(start).getNextStartedActivity().getDataString());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that nothing resolves. This drives the app's toast branch for both menu items.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(start).clickMenuItem(R.id.nav_rate_us);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        // The toasts are cleared between the two checks, so the second assertion cannot pass on
        // the first item's toast.
        ShadowToast.reset();
        shadowOf(start).clickMenuItem(R.id.nav_more_apps);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyShowsTheBackendsPageInWebActivity() throws Exception {
        shadowOf(start).clickMenuItem(R.id.nav_privacy_policy);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is passed to the WebActivity that is built, so whatever
        // StartActivity put on it reaches the WebView.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // backend() returns the same instance it created in setUp, so baseUrl matches the address
        // the app was given.
        assertEquals(TestSupport.backend().baseUrl() + "/privacy.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void privacyPolicyOfflineAsksForAConnection() {
        // Offline before the click: no activity may start, and the connection toast appears
        // instead.
        goOffline();
        shadowOf(start).clickMenuItem(R.id.nav_privacy_policy);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals("Check your Internet connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void losingTheConnectionTellsTheUser() {
        goOffline();
        // The broadcast is delivered through the main looper, so idling is needed before the
        // activity's receiver shows its toast.
        start.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("Check your Internet connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstOnlineStartStoresAPushTokenAndLaterStartsDoNotAskAgain() {
        // The online start in setUp is the first one for this test, so StartActivity has already
        // started the registration service. The test captures that intent.
        Intent service = shadowOf(start).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());
        final List<String> received = new ArrayList<>();
        // The receiver is registered before the service runs, so the local "registrationComplete"
        // broadcast cannot be missed.
        LocalBroadcastManager.getInstance(start).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("registrationComplete"));

        // handleIntent runs the service's work on this thread. Idling the looper afterwards
        // delivers the local broadcast it sends.
        Robolectric.buildIntentService(RegistrationIntentService.class, service).create().handleIntent();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(start).getString("token", null));
        // Exactly one completion broadcast is expected per registration.
        assertEquals(1, received.size());

        // A second start, with the token now in the default shared preferences, must start no
        // service.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedService());
    }
}
