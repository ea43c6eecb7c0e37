/*
 * Robolectric tests of StartActivity's two tabs: the start tab's horizontal app list, its buttons
 * and its native ad, and the more-apps grid. Two further tests cover loading when the activity is
 * recreated mid-request and when one app entry lacks a field. startWithApps builds the activity
 * and waits for the shared backend's lists, while text and pictureLoaded read an item's name and
 * whether its icon has been replaced. Private fragment fields are read by reflection.
 */
package quanerio.voiceflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import quanerio.voiceflashlight.Activity.StartActivity;
import quanerio.voiceflashlight.Activity.Tourch_Menu_Activity;
import stubs.StubBackend;
import unnamed.AdConfig;
import unnamed.AppData;
import unnamed.InterstitialAd;
import unnamed.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        TestSupport.backend();
    }

    /**
     * Returns only once AppData.names holds 3 entries and gridNames holds 4, the counts the shared
     * backend's data gives.
     */
    private static StartActivity startWithApps() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestSupport.waitFor(() -> AppData.names.size() == 3 && AppData.gridNames.size() == 4);
        return start;
    }

    private static String text(View item) {
        return ((TextView) item.findViewById(R.id.txtAppname)).getText().toString();
    }

    /** Whether the item's picture has come from the backend, in place of the placeholder. */
    private static boolean pictureLoaded(View item) {
        // An icon that still holds a BitmapDrawable counts as the placeholder, and a drawable of
        // any other type counts as loaded.
        return !(((ImageView) item.findViewById(R.id.ivAppicon)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void startTabListsTheBackendsAppsWithIconsAndATapOpensTheLink() throws Exception {
        StartActivity start = startWithApps();
        final RecyclerView list = (RecyclerView) start.findViewById(R.id.hvApplist);
        // Waits on the first and last pictures as well as the child count, since images arrive
        // asynchronously after the list is filled.
        TestSupport.waitFor(() -> list.getChildCount() == 3 && pictureLoaded(list.getChildAt(0))
                && pictureLoaded(list.getChildAt(2)));
        assertEquals("Compass", text(list.getChildAt(0)));
        assertEquals("Magnifier", text(list.getChildAt(2)));

        // Taps the card of the middle item (index 1), so the second app's link must be opened.
        list.getChildAt(1).findViewById(R.id.card_view).performClick();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.level", open.getDataString());
    }

    @Test
    public void startTabButtonsOpenTheTorchMenuShareAndRate() throws Exception {
        // Set before the activity is built, so the start fragment has an interstitial id when it
        // is created.
        AdConfig.gInterstitial1 = "g-interstitial-1";
        StartActivity start = startWithApps();
        start.findViewById(R.id.startLayout).performClick();
        assertEquals(Tourch_Menu_Activity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The interstitial shown on the way is loaded again for the next time.
        InterstitialAd ad = ReflectionHelpers.getField(start.getSupportFragmentManager().getFragments().get(0),
                "interstitialAd");
        // The ad was shown on the way to the torch menu, yet the same object reports loaded again.
        assertTrue(ad.isLoaded());

        start.findViewById(R.id.shareLayout).performClick();
        Intent share = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Voice Flashlight https://play.google.com/store/apps/details?id=quanerio.voiceflashlight",
                share.getStringExtra(Intent.EXTRA_TEXT));

        start.findViewById(R.id.rateLayout).performClick();
        assertEquals("market://details?id=quanerio.voiceflashlight",
                shadowOf(start).getNextStartedActivity().getDataString());
        // From here on, intents that nothing resolves throw, so the second rate tap reaches the
        // toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start.findViewById(R.id.rateLayout).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startTabShowsTheNativeAdAndHidesItOnALoadError() throws Exception {
        // Set before the activity is built, so the start fragment requests a native ad.
        AdConfig.fbNative = "fb-native-1";
        StartActivity start = startWithApps();
        View container = start.findViewById(R.id.nativeAdContainer);
        TestSupport.assertNativeAdTexts(container);
        assertEquals(View.VISIBLE, container.getVisibility());

        ((MainFragment) start.getSupportFragmentManager().getFragments().get(0)).onError(null, null);
        // Calling the first fragment's onError directly with nulls simulates a load error, which
        // must hide the container.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void moreAppsTabShowsTheGridWithBannersAndATapOpensTheLink() throws Exception {
        StartActivity start = startWithApps();
        ((ViewPager) start.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Looked up after switching to page 1, so the grid belongs to the more-apps tab.
        final GridView grid = (GridView) start.findViewById(R.id.gvAppAdList);
        TestSupport.waitFor(() -> grid.getChildCount() == 4 && pictureLoaded(grid.getChildAt(0))
                && pictureLoaded(grid.getChildAt(3)));
        assertEquals("Compass", text(grid.getChildAt(0)));
        assertEquals("Mirror", text(grid.getChildAt(3)));

        // The position and id are both 3, so the fourth entry (Mirror) is selected.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals("https://play.google.com/store/apps/details?id=example.mirror",
                shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void recreatedWhileTheAppsLoadTheTabsListEachAppOnce() throws Exception {
        // HeldBackend accepts connections and leaves them unanswered, so the first instance's
        // requests stay pending across recreate().
        TestSupport.HeldBackend held = new TestSupport.HeldBackend();
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // Two requests come from the first instance, and the recreated instance sends two more,
        // making four held sockets.
        held.awaitRequests(2);
        controller.recreate();
        held.awaitRequests(4);
        // release answers each held socket in accept order from the shared backend, so responses
        // reach both the old and the new instance.
        held.release();
        final GridView grid = (GridView) controller.get().findViewById(R.id.gvAppAdList);
        TestSupport.waitFor(() -> grid.getChildCount() == 4);
        // Sleeping and then idling gives any late response time to post to the main looper, so a
        // duplicate add would show up before the check.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Two responses of each kind arrived, yet each app appears once: 4 grid entries and
        // banners, 3 names.
        assertEquals(Arrays.asList("Compass", "Level", "Magnifier", "Mirror"), AppData.gridNames);
        assertEquals(Arrays.asList("banner_compass.png", "banner_level.png", "banner_magnifier.png",
                "banner_mirror.png"), AppData.banners);
        assertEquals(Arrays.asList("Compass", "Level", "Magnifier"), AppData.names);
    }

    @Test
    public void aMalformedAppEntryStopsTheListAndShowsNothing() throws Exception {
        // The second entry has no icon_link. Ads are off, so gInterstitial1 ends up as the empty
        // string.
        StubBackend backend = TestSupport.backendWithSplash("{\"adsstatus\": false, \"ac_link\": \"a\","
                + " \"privacy_link\": \"p\", \"data\": ["
                + "{\"application_name\": \"Good\", \"application_link\": \"l1\", \"icon_link\": \"i1\"},"
                + "{\"application_name\": \"Broken\", \"application_link\": \"l2\"},"
                + "{\"application_name\": \"Later\", \"application_link\": \"l3\", \"icon_link\": \"i3\"}]}");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits until the splash response has been handled (gInterstitial1 is "") and at least one
        // app name has been stored.
        TestSupport.waitFor(() -> "".equals(AdConfig.gInterstitial1) && !AppData.names.isEmpty());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        backend.stop();
        // Only the entry before the malformed one is kept, the third is never added, and the
        // list's adapter stays null.
        assertEquals(Arrays.asList("Good"), AppData.names);
        assertNull(((RecyclerView) start.findViewById(R.id.hvApplist)).getAdapter());
    }
}
