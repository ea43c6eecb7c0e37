/*
 * Robolectric tests of Tourch_Menu_Activity. Its buttons start the simple and speaking torch
 * screens and its back view finishes it. A configured native ad shows its texts and hides on a
 * load error, and the interstitial is loaded again after being shown. resetAppState nulls every ad
 * id first, so an ad is requested only where a test sets its id before building the activity.
 */
package quanerio.voiceflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import quanerio.voiceflashlight.Activity.Simple_Torch_Activity;
import quanerio.voiceflashlight.Activity.Speak_Torch_Activity;
import quanerio.voiceflashlight.Activity.Tourch_Menu_Activity;
import unnamed.AdConfig;
import unnamed.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class TorchMenuTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    @Test
    public void backClosesAndTheButtonsOpenTheTorches() {
        Tourch_Menu_Activity menu = Robolectric.buildActivity(Tourch_Menu_Activity.class).setup().get();
        menu.findViewById(R.id.simple_torch).performClick();
        assertEquals(Simple_Torch_Activity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.speak_torch).performClick();
        assertEquals(Speak_Torch_Activity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void nativeAdShowsItsTextsAndHidesOnALoadError() {
        // Set before the activity is built, so the menu requests a native ad while it is created.
        AdConfig.fbNativeId = "fb-native-1";
        Tourch_Menu_Activity menu = Robolectric.buildActivity(Tourch_Menu_Activity.class).setup().get();
        View container = menu.findViewById(R.id.nativeAdContainer);
        TestSupport.assertNativeAdTexts(container);

        // Calls onError directly with nulls to simulate a failed native ad load.
        menu.onError(null, null);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void interstitialShownForSimpleTorchIsLoadedAgainOnceClosed() {
        // Set before the activity is built, so the interstitial is requested and loaded during
        // setup.
        AdConfig.googleInterstitialId1 = "g-interstitial-1";
        Tourch_Menu_Activity menu = Robolectric.buildActivity(Tourch_Menu_Activity.class).setup().get();
        // Reads the private interstitialAd field by reflection to check the same ad object before
        // and after it is shown.
        InterstitialAd ad = ReflectionHelpers.getField(menu, "interstitialAd");
        assertTrue(ad.isLoaded());
        menu.findViewById(R.id.simple_torch).performClick();
        // Showing the ad on the click leaves the same object loaded again, ready for the next tap.
        assertTrue(ad.isLoaded());
    }
}
