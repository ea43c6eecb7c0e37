/*
 * Robolectric tests of the splash screen, FirstActivity. The first test uses the shared backend's
 * data and checks that the ad ids are filled in and that StartActivity is launched exactly five
 * seconds later. The second test uses a response with ads switched off and checks that every ad id
 * becomes an empty string and that the torch menu then builds no ad objects. Each test starts from
 * TestSupport.resetAppState, so static ad ids left by an earlier test cannot leak in.
 */
package quanerio.voiceflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import quanerio.voiceflashlight.Activity.FirstActivity;
import quanerio.voiceflashlight.Activity.StartActivity;
import quanerio.voiceflashlight.Activity.Tourch_Menu_Activity;
import stubs.StubBackend;
import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        // resetAppState sets every public String field of AdConfig to null, so any non-null id
        // seen later must come from this test's own splash request.
        TestSupport.resetAppState();
    }

    @Test
    public void splashFillsAdIdsAndOpensStartAfterFiveSeconds() throws Exception {
        // Sets the securekeys.backend system property to the shared backend before the activity is
        // built, so the splash request goes there.
        TestSupport.backend();
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The test waits on googleInterstitialId2 alone, and the assertions below rely on the
        // other ids being set by the time this one is.
        TestSupport.waitFor(() -> AdConfig.googleInterstitialId2 != null);
        assertEquals("fb-banner-1", AdConfig.fbBannerId);
        assertEquals("fb-native-1", AdConfig.fbNativeId);
        assertEquals("fb-interstitial-1", AdConfig.fbInterstitialId1);
        assertEquals("g-interstitial-1", AdConfig.googleInterstitialId1);

        // Moves the main looper's clock 100 ms short of 5000, so nothing may have started yet. The
        // next 100 ms reaches 5000 exactly, which pins the delay to five seconds.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(StartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsSwitchedOffClearEveryIdAndTheTorchMenuMakesNoAd() throws Exception {
        // Uses a separate backend in a temporary directory whose splash_res switches ads off and
        // lists no apps. It is stopped once the ids are checked.
        StubBackend backend = TestSupport.backendWithSplash("{\"adsstatus\": false, \"data\": []}");
        // These ids are seeded with "old", so the empty strings asserted below must have been
        // written by this run and not left over.
        AdConfig.fbNativeId = "old";
        AdConfig.googleInterstitialId1 = "old";
        AdConfig.googleInterstitialId2 = "old";
        Robolectric.buildActivity(FirstActivity.class).setup();
        // Ads-off is detected by the id becoming the empty string, not merely non-null as in the
        // first test.
        TestSupport.waitFor(() -> "".equals(AdConfig.googleInterstitialId2));
        backend.stop();
        for (String id : new String[]{AdConfig.fbBannerId, AdConfig.fbNativeId, AdConfig.fbInterstitialId1,
                AdConfig.fbInterstitialId2, AdConfig.fbInterstitialId3, AdConfig.googleNativeId,
                AdConfig.googleBannerId, AdConfig.googleInterstitialId1}) {
            assertEquals("", id);
        }

        Tourch_Menu_Activity menu = Robolectric.buildActivity(Tourch_Menu_Activity.class).setup().get();
        // The private nativeAd and interstitialAd fields are read by reflection. Both stay null,
        // and the native ad container gets no child views.
        assertNull(ReflectionHelpers.getField(menu, "nativeAd"));
        assertNull(ReflectionHelpers.getField(menu, "interstitialAd"));
        assertEquals(0, ((LinearLayout) menu.findViewById(R.id.nativeAdContainer)).getChildCount());
    }
}
