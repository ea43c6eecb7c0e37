/*
 * Robolectric tests for two screens that light the display. In ColorActivity each of nine swatches
 * recolours a panel. Police_Torch_Activity plays a siren, blinks two panels and shuts down when
 * closed.
 */
package quanerio.voiceflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import quanerio.voiceflashlight.Activity.ColorActivity;
import quanerio.voiceflashlight.Activity.Police_Torch_Activity;

@RunWith(RobolectricTestRunner.class)
public class ScreenLightTest {

    /**
     * Assumes the background is a ColorDrawable; any other background throws ClassCastException
     * and fails the test.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void eachSwatchPaintsThePanelItsColour() {
        ColorActivity screen = Robolectric.buildActivity(ColorActivity.class).setup().get();
        View panel = screen.findViewById(R.id.main_lin);
        // Swatch ids and colour resources are parallel arrays: a click on swatches[i] must leave
        // the panel at colors[i].
        int[] swatches = {R.id.color_1, R.id.color_2, R.id.color_3, R.id.color_4, R.id.color_5,
                R.id.color_6, R.id.color_7, R.id.color_8, R.id.color_9};
        int[] colors = {R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4, R.color.color_5,
                R.color.color_6, R.color.color_7, R.color.color_8, R.color.color_9};
        for (int i = 0; i < swatches.length; i++) {
            screen.findViewById(swatches[i]).performClick();
            assertEquals(screen.getResources().getColor(colors[i]), color(panel));
        }
    }

    @Test
    public void policeLightPlaysTheSirenAlternatesThePanelsAndStops() {
        // Registers a 2000 ms track for the siren resource so the shadow player can prepare and
        // start it. Without this registration the shadow MediaPlayer does not know the data
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://quanerio.voiceflashlight/" + R.raw.policesiren),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<Police_Torch_Activity> controller = Robolectric.buildActivity(Police_Torch_Activity.class).setup();
        Police_Torch_Activity police = controller.get();
        // Reads the private siren field by reflection, so renaming that field breaks this test.
        MediaPlayer siren = ReflectionHelpers.getField(police, "siren");
        assertTrue(siren.isPlaying());
        View first = police.findViewById(R.id.firstscreen);
        View second = police.findViewById(R.id.secondscreen);

        // At 250 ms the first panel must be blue and the second red. At 375 ms the first is black
        // while the second stays red, which fixes the blink timing these checks expect.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals(Color.BLUE, color(first));
        assertEquals(Color.RED, color(second));
        ShadowLooper.idleMainLooper(125, TimeUnit.MILLISECONDS);
        assertEquals(Color.BLACK, color(first));
        assertEquals(Color.RED, color(second));

        // The off button must stop the siren and finish the screen. Release to the END state is
        // expected only once the activity is destroyed.
        police.findViewById(R.id.turn_off_police_screenlight).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(siren).getState());
        assertTrue(police.isFinishing());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(siren).getState());
    }
}
