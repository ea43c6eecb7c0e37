/*
 * Turns the camera flash on and off from a slider, using one Camera held in the static
 * AdConfig.camera. Switching on starts a FlashTask on a new thread that keeps torch mode applied;
 * switching off sets torchOffOnExit and stopRequested, after which the worker leaves its loop and
 * posts a main-thread step that turns the flash off. Interstitial ads are loaded on create and on
 * each resume when their ids are set, and shown after slider and button actions.
 */
package quanerio.voiceflashlight.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quanerio.voiceflashlight.R;

import unnamed.AdConfig;
import unnamed.AdEventListener;
import unnamed.BaseActivity;
import unnamed.AdRequest;
import unnamed.InterstitialAd;
import unnamed.MenuAds;
import unnamed.SliderSwitchListener;
import unnamed.SliderTouchListener;

/**
 * Main torch screen. A slider turns the camera flash on or off through FlashTask, and the screen
 * also hosts Google and Facebook interstitial ads.
 */
public class Simple_Torch_Activity extends BaseActivity
		implements View.OnClickListener {
	boolean flashSupported = true;
	LinearLayout colorButton;
	LinearLayout policeButton;
	/**
	 * Static so it outlives this screen; the worker's exit step reads it to decide whether to turn
	 * the flash off and draw the switch off.
	 */
	static boolean torchOffOnExit;
	ImageView backButton;
	private FlashTask flashTask;
	private Thread flashThread;
	private boolean hasFlash;
	private SliderTouchListener switchController;
	/**
	 * Read once in initViews, then changed by the worker and its exit step before each
	 * setParameters call.
	 */
	private Camera.Parameters cameraParams;
	private InterstitialAd interstitialAd;
	private com.facebook.ads.InterstitialAd facebookAd;
	ViewGroup switchBackground;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple__torch);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initViews();
		if (AdConfig.googleInterstitialId1 != null && !AdConfig.googleInterstitialId1.equals("")) {
			interstitialAd = createInterstitialAd();
			loadInterstitialAd();
		}

	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		colorButton = (LinearLayout) findViewById(R.id.ibColor);
		colorButton.setOnClickListener(this);
		policeButton = (LinearLayout) findViewById(R.id.ibPolice);
		policeButton.setOnClickListener(this);
		switchBackground = (ViewGroup) findViewById(R.id.layoutSlider);
		checkFlashAvailable();
		keepScreenBright();
		// A set cameraAlreadyOpen flag means AdConfig.camera is already open, and clearing it
		// makes the next creation open the camera itself; otherwise Camera.open takes the first
		// back-facing camera and returns null if there is none.
		if (AdConfig.cameraAlreadyOpen) {
			AdConfig.cameraAlreadyOpen = false;
		} else {
			AdConfig.camera = Camera.open();
		}

		cameraParams = AdConfig.camera.getParameters();
		flashTask = new FlashTask();
		switchController = new SliderTouchListener(this);
		switchController.setListener(new SliderSwitchListener() {
			@Override
			public void onSwitchChanged(boolean newValue) {
				if (newValue) {
					// The screen is kept on while the torch is on and released at switch-off.
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					if (flashSupported) {
						switchBackground.setBackgroundResource(R.drawable.switch_bg_on);
						showStartupAd();
						// A new thread is made on each switch-on; if the task is still running
						// from before, the new thread's run sees running set and returns at once.
						flashThread = new Thread(flashTask);
						flashThread.start();
						torchOffOnExit = false;
						showFacebookAd();
					} else {
						switchBackground.setBackgroundResource(R.drawable.switch_bg_off);
						switchController.setSwitchOn(false);
						showStartupAd();
					}

				} else {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					AdConfig.torchOn = false;
					switchBackground.setBackgroundResource(R.drawable.switch_bg_off);
					showStartupAd();
					// torchOffOnExit is set on the main thread before stopRequested, and the exit
					// step also runs on the main thread, so it sees true and turns the flash off.
					torchOffOnExit = true;
					flashTask.stopRequested = true;
					showFacebookAd();
				}

			}
		});
		// Runs last because it needs switchController and flashTask, both built above.
		restoreTorchState();
	}

	public void restoreTorchState() {
		try {
			if (AdConfig.torchOn) {
				switchBackground.setBackgroundResource(R.drawable.switch_bg_on);
				switchController.setSwitchOn(true);
				flashThread = new Thread(flashTask);
				flashThread.start();
				torchOffOnExit = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void keepScreenBright() {
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// 1.0F is the top of the window brightness range; the keep-screen-on flag added here lasts
		// until the slider is switched off and clears it.
		layoutParams.screenBrightness = 1.0F;
		getWindow().setAttributes(layoutParams);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void showStartupAd() {
		if (AdConfig.menuAdsEnabled) {
			MenuAds.showMenu(this);
		}

	}

	private void checkFlashAvailable() {
		// Without the feature, the slider refuses to switch on.
		this.hasFlash = this.getApplicationContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		this.flashSupported = this.hasFlash;

	}

	@Override
	public void onClick(View v) {
		// The back case has no break and falls through to default's break; the police case is
		// last, so it needs none.
		switch (v.getId()) {
			case R.id.back:
				this.onBackPressed();
			default:
				break;
			case R.id.ibColor:
				this.startActivity(new Intent(this, ColorActivity.class));
				this.showLoadedInterstitial();
				break;
			case R.id.ibPolice:
				this.startActivity(new Intent(this, Police_Torch_Activity.class));
				this.showFacebookAd();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A Facebook interstitial is built on every resume while this id is non-empty, and it
		// replaces the previous reference.
		if (AdConfig.fbInterstitialId1 != null && !AdConfig.fbInterstitialId1.equals("")) {
			this.loadFacebookAd();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Tourch_Menu_Activity.adShown = true;
		this.showFacebookAd();
	}

	@Override
	protected void onDestroy() {
		// Ends the worker loop before the shared camera is released.
		flashTask.stopRequested = true;
		AdConfig.camera.release();
		super.onDestroy();
	}

	private InterstitialAd createInterstitialAd() {
		InterstitialAd ad = new InterstitialAd(this);
		ad.setAdUnitId(AdConfig.googleInterstitialId1);
		// Loads a fresh ad after each close so showLoadedInterstitial has one ready next time;
		// failed loads are ignored and leave isLoaded false.
		ad.setAdListener(new AdEventListener() {
			@Override
			public void onAdClosed() {
				loadInterstitialAd();
			}

			@Override
			public void onAdFailedToLoad() {
			}

			@Override
			public void onAdOpened() {
			}
		});
		return ad;
	}

	private void loadInterstitialAd() {
		AdRequest req = (new AdRequest.AdRequestBuilder()).build();
		this.interstitialAd.loadAd(req);
	}

	private void showLoadedInterstitial() {
		if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
		}

	}

	private void loadFacebookAd() {
		this.facebookAd = new com.facebook.ads.InterstitialAd(this, AdConfig.fbInterstitialId1);
		this.facebookAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Reloads after dismissal so showFacebookAd has a ready ad next time; until then
				// isAdLoaded is false and show calls are skipped.
				facebookAd.loadAd();
			}
		});
		this.facebookAd.loadAd();
	}

	private void showFacebookAd() {
		if (this.facebookAd != null && this.facebookAd.isAdLoaded()) {
			this.facebookAd.show();
		}

	}

	public class FlashTask implements Runnable {
		public volatile int delayMs;
		public volatile boolean running = false;
		public volatile boolean stopRequested = false;
		public volatile String errorMessage = "";

		protected FlashTask() {
		}

		@Override
		public void run() {
			// The running guard makes a second start of the same task return at once; running and
			// stopRequested are reset at the end so the task can be started again.
			if (!this.running) {
				this.running = true;

				while (!this.stopRequested) {
					blinkStep:
					{
						try {
							try {
								// A non-zero delay blinks the flash; zero keeps it steadily on.
								if (this.delayMs != 0) {
									cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
									AdConfig.camera.setParameters(cameraParams);
									AdConfig.camera.startPreview();
									// Example: with delayMs 500 the flash is on 500 ms and off 500
									// ms, a 1 s cycle; the switch image turns off after the on
									// period and back on after the off period.
									Thread.sleep(this.delayMs);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											switchBackground.setBackgroundResource(R.drawable.switch_bg_off);
										}
									});
									cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
									AdConfig.camera.setParameters(cameraParams);
									AdConfig.camera.startPreview();
									Thread.sleep(this.delayMs);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											switchBackground.setBackgroundResource(R.drawable.switch_bg_on);
										}
									});
									// Leaving the labeled block skips continue; every path returns
									// to the while test, so stopRequested is checked once per
									// cycle.
									break blinkStep;
								}

								// In steady mode torch is re-applied on every pass, with no pause,
								// until stopRequested is set.
								cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
								AdConfig.camera.setParameters(cameraParams);
								AdConfig.camera.startPreview();
							} catch (InterruptedException e) {
								break blinkStep;
							}
						} catch (RuntimeException e) {
							// Any runtime failure from the camera ends the loop, and the message
							// is only stored in errorMessage.
							this.stopRequested = true;
							this.errorMessage = "Error setting camera flash status. Your device may be unsupported.";
						}
						continue;
					}
				}

				// Posted so the camera calls and view change run on the main thread; the flags
				// below are reset on the worker, possibly before this has run.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (torchOffOnExit) {
							switchBackground.setBackgroundResource(R.drawable.switch_bg_off);
							cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
							AdConfig.camera.setParameters(cameraParams);
							AdConfig.camera.startPreview();
						}
					}
				});
				this.running = false;
				this.stopRequested = false;
			}

		}
	}
}
