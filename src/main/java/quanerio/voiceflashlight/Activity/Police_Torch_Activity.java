/*
 * Runs a police-light screen: a siren starts on creation while two panels flash blue, red and
 * black on a 125 ms tick. onResume starts the tick chain and onPause removes it, so flashing
 * happens only while the screen is in front. The stop button or Back stops the siren, and
 * onDestroy releases it. Tick state lives in lightOn and colorStep, both reset by initViews.
 */
package quanerio.voiceflashlight.Activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import quanerio.voiceflashlight.R;

import unnamed.BaseActivity;

public class Police_Torch_Activity extends BaseActivity
		implements View.OnClickListener {
	Handler handler;
	Runnable blinkRunnable;
	MediaPlayer siren;
	/**
	 * Position in the color cycle, kept between 0 and 32 and changed only on on ticks.
	 */
	private int colorStep;
	/**
	 * Boxed flag flipped after each tick; initViews must set it before the first tick, since
	 * negating a null Boolean throws.
	 */
	private Boolean lightOn;
	private Button stopButton;
	private Boolean stateFlag;
	private RelativeLayout firstScreen;
	private RelativeLayout secondScreen;

	public Police_Torch_Activity() {
		// Placeholder player that onCreate releases and replaces with one bound to the siren
		// sound.
		siren = new MediaPlayer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_police__torch_);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		siren.release();
		// create returns an already prepared player, so start can follow at once.
		siren = MediaPlayer.create(this, R.raw.policesiren);
		siren.start();
		initViews();
		setStopListener();
	}

	public void initViews() {
		stateFlag = false;
		lightOn = false;
		colorStep = 0;
		firstScreen = (RelativeLayout) findViewById(R.id.firstscreen);
		secondScreen = (RelativeLayout) findViewById(R.id.secondscreen);
		stopButton = (Button) findViewById(R.id.turn_off_police_screenlight);
		stopButton.setText(getResources().getString(R.string.screenlight_stop_button));
	}

	private void setStopListener() {
		stopButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the stop button is registered, and any other id returns at default; the siren is
		// stopped before finish tears the screen down.
		switch (view.getId()) {
			default:
				return;
			case R.id.turn_off_police_screenlight:
				siren.stop();
				finish();
		}
	}

	private void startBlinking() {
		// The handler binds to the calling thread's looper; called from onResume, that is the main
		// thread, so ticks may touch views.
		if (handler == null) {
			handler = new Handler();
		}

		if (blinkRunnable == null) {
			blinkRunnable = new Runnable() {
				@Override
				public void run() {
					// Both branches toggle lightOn and reschedule, so the chain runs until
					// stopBlinking removes it; only the painting depends on the panels being
					// found.
					if (firstScreen != null) {
						flashScreens();
						lightOn = !lightOn;
						handler.postDelayed(blinkRunnable, 125);
					} else {
						lightOn = !lightOn;
						handler.postDelayed(blinkRunnable, 125);
					}
				}
			};
		}

		// Removing first keeps a repeated onResume from starting a second chain that would double
		// the tick rate.
		handler.removeCallbacks(blinkRunnable);
		handler.postDelayed(blinkRunnable, 125);
	}

	private void stopBlinking() {
		if (handler != null && blinkRunnable != null) {
			handler.removeCallbacks(blinkRunnable);
		}
	}

	/**
	 * colorStep advances only on "on" ticks. Steps 0–15 paint the first panel blue and the second
	 * red, steps 16–31 swap the colors, and step 32 resets to 0 without painting. Off ticks paint
	 * one panel black, chosen by the already advanced step.
	 * With 125 ms ticks, one full cycle is 33 on and 33 off ticks, about 8.25 s.
	 */
	private void flashScreens() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Called from a tick already on the main thread, runOnUiThread runs this at once,
				// so it reads lightOn before the caller flips it; since lightOn starts false, the
				// first tick is an off tick at step 0 and blacks the first panel.
				if (lightOn) {
					if (colorStep == 0) {
						firstScreen.setBackgroundColor(Color.BLUE);
						secondScreen.setBackgroundColor(Color.RED);
						colorStep = colorStep + 1;
					} else {
						if (colorStep < 8) {
							firstScreen.setBackgroundColor(Color.BLUE);
							secondScreen.setBackgroundColor(Color.RED);
							colorStep = colorStep + 1;
						} else if (colorStep < 16) {
							firstScreen.setBackgroundColor(Color.BLUE);
							secondScreen.setBackgroundColor(Color.RED);
							colorStep = colorStep + 1;
						} else if (colorStep < 24) {
							firstScreen.setBackgroundColor(Color.RED);
							secondScreen.setBackgroundColor(Color.BLUE);
							colorStep = colorStep + 1;
						} else if (colorStep < 32) {
							firstScreen.setBackgroundColor(Color.RED);
							secondScreen.setBackgroundColor(Color.BLUE);
							colorStep = colorStep + 1;
						} else if (colorStep == 32) {
							colorStep = 0;
						}
					}
				} else if (colorStep < 8) {
					firstScreen.setBackgroundColor(Color.BLACK);
				} else if (colorStep < 16) {
					secondScreen.setBackgroundColor(Color.BLACK);
				} else if (colorStep < 24) {
					firstScreen.setBackgroundColor(Color.BLACK);
				} else if (colorStep < 32) {
					secondScreen.setBackgroundColor(Color.BLACK);
				}
			}
		});
	}

	public boolean lacksHardwareKeys() {
		// A device missing either key counts as lacking hardware keys.
		return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
				|| !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && lacksHardwareKeys()) {
			// These are reapplied each time focus returns.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	@Override
	public void onPause() {
		// This stops only the blink chain; the siren is stopped by the button or by Back, and
		// released when the screen is destroyed.
		stopBlinking();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		startBlinking();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		siren.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super finishes the screen; the siren is stopped separately, since finishing does not
		// stop the player before onDestroy releases it.
		super.onBackPressed();
		siren.stop();
	}
}
