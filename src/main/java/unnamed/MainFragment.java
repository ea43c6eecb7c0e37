/*
 * Runs the app's home screen. It asks for storage, audio and camera permissions, wires the start,
 * share and rate buttons, and fills a three-column grid of promoted apps fetched from a remote
 * list. loadAppData fetches on a new thread, writes link and ad-id fields into AppData and
 * AdConfig, refills the shared app lists, and calls showAppList, which posts setAdapter to the UI
 * thread. The fragment is its own native ad listener: it binds the ad's views in onAdLoaded and
 * hides the ad container in onError. The interstitial reloads after each close, so one can be
 * ready for the next tap on start.
 */
package unnamed;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import quanerio.voiceflashlight.Activity.Tourch_Menu_Activity;
import quanerio.voiceflashlight.R;

public class MainFragment extends BaseFragment implements NativeAdListener {

	RecyclerView appList;

	AppAdListAdapter adapter;
	LinearLayout startLayout,rateLayout,shareLayout;
	// native
	private NativeAd nativeAd;
	private AdChoicesView adChoicesView;
	private LinearLayout nativeAdContainer;
	private LinearLayout adChoicesContainer;
	private LinearLayout nativeAdUnit;
	/**
	 * Created only when AdConfig.gInterstitial1 is non-empty. Otherwise it stays null, which
	 * showInterstitial checks for.
	 */
	private InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_one, container, false);

		// Runtime permissions exist from Android M on; on older versions they are granted at
		// install, so the check is skipped there. If any of the four is missing, all four are
		// requested together with request code 10, and the result goes to the host activity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (PermissionChecker.checkSelfPermission(getHostActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| PermissionChecker.checkSelfPermission(getHostActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
					|| PermissionChecker.checkSelfPermission(getHostActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| PermissionChecker.checkSelfPermission(getHostActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(getHostActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 10);
			}
		}

		// The lists are emptied first, so the size check below finds them empty and loadAppData
		// runs to refill them each time the view is created.
		AppData.icons.clear();
		AppData.names.clear();
		AppData.links.clear();
		if (AppData.names.size() > 0) {
			showAppList();
		} else {
			// The fetch runs in the background, so the view setup below does not wait for it.
			loadAppData();
		}

		appList = (RecyclerView) v.findViewById(R.id.hvApplist);
		shareLayout = (LinearLayout) v.findViewById(R.id.shareLayout);
		startLayout = (LinearLayout) v.findViewById(R.id.startLayout);
		rateLayout = (LinearLayout) v.findViewById(R.id.rateLayout);


		startLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openTorchMenu();
			}
		});

		shareLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startShareIntent();
			}
		});

		rateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openPlayStore();
			}
		});


		// Tells RecyclerView that the list's own size does not change with its contents, so it can
		// skip re-measuring on updates.
		appList.setHasFixedSize(true);

		// Three columns, scrolling vertically, not reversed.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getHostActivity(), 3, GridLayoutManager.VERTICAL, false);
		appList.setLayoutManager(gridLayoutManager);

		// The interstitial is built and loaded only when an id is set. This reads whatever
		// AdConfig holds at this moment, which the background fetch may not have written yet.
		if (AdConfig.gInterstitial1 != null && !AdConfig.gInterstitial1.equals("")) {
			interstitialAd = createInterstitial();
			loadInterstitial();

		}
		// fb native
		if (AdConfig.fbNative != null && !AdConfig.fbNative.equals("")) {
			nativeAdContainer = (LinearLayout) v.findViewById(R.id.nativeAdContainer);
			// When canShowAds is false, the native slot is hidden rather than left empty.
			if (AdConfig.canShowAds(getHostActivity())) {
				nativeAdUnit = (LinearLayout) LayoutInflater.from(getHostActivity())
						.inflate(R.layout.native_ad_unit, nativeAdContainer, false);
				nativeAdContainer.addView(nativeAdUnit);
				adChoicesContainer = (LinearLayout) v.findViewById(R.id.ad_choices_container);

				// loadAd is asynchronous and answers through this fragment's onAdLoaded or
				// onError.
				nativeAd = new NativeAd(getHostActivity(), AdConfig.fbNative);
				nativeAd.setAdListener(this);
				nativeAd.loadAd();
			} else {
				nativeAdContainer.setVisibility(View.GONE);
			}
		}
		return  v;
	}

	/**
	 * The interstitial is shown after the menu activity is launched, and only if one has finished
	 * loading. Otherwise the tap just opens the menu.
	 */
	private void openTorchMenu() {
		Intent intent = new Intent(getHostActivity(), Tourch_Menu_Activity.class);
		launchActivity(intent);
		showInterstitial();
	}

	private void showAppList() {
		// The adapter holds the shared AppData lists by reference, and only setAdapter is posted
		// to the UI thread.
		adapter = new AppAdListAdapter(getHostActivity(), AppData.links, AppData.icons, AppData.names);
		getHostActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				appList.setAdapter(adapter);
			}
		});
	}

	private void startShareIntent(){
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/*");
		// The share text is the app name followed by a store web link built from this app's
		// package name.
		String textMessage = resources().getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + getHostActivity().getPackageName();
		sharingIntent.putExtra(Intent.EXTRA_TEXT, textMessage);
		launchActivity(Intent.createChooser(sharingIntent,"Share this app using"));
	}

	public void openPlayStore() {
		// The market scheme opens the store app directly. If no app handles it, the toast is
		// shown.
		Uri marketUri = Uri.parse("market://details?id=" + getHostActivity().getPackageName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		try {
			launchActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getHostActivity(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Fetches on a new thread, then clears and fills the shared lists. A failed request does
	 * nothing; an answer that comes after this fragment has left its activity sets only the links
	 * and ad ids.
	 */
	private void loadAppData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ApiClient.request("", "", false, new ApiClient.ApiCallback() {
					@Override
					public void onSuccess(int code, String response) {
						try {
							JSONObject resposeObject = new JSONObject(response);
							JSONArray jsonArray = resposeObject.getJSONArray("data");
							// A missing data, ac_link, privacy_link or adsstatus key throws before
							// any ad id or list is touched.
							AppData.acLink =  resposeObject.getString("ac_link");
							AppData.privacyLink =  resposeObject.getString("privacy_link");
							// When adsstatus is false, all nine ad ids are blanked. The checks in
							// onCreateView treat an empty id as having no ad.
							if (resposeObject.getBoolean("adsstatus")) {
								// With ads on, every key must exist. A missing key throws partway
								// through, leaving the ids before it already replaced and the rest
								// unchanged.
								AdConfig.fbBanner = resposeObject.getString("fbanner");
								AdConfig.fbNative = resposeObject.getString("fnative");
								AdConfig.fbInterstitial1 = resposeObject.getString("finterstitial1");
								AdConfig.fbInterstitial2 = resposeObject.getString("finterstitial2");
								AdConfig.fbInterstitial3 = resposeObject.getString("finterstitial3");
								AdConfig.gNative = resposeObject.getString("gnative");
								AdConfig.gBanner = resposeObject.getString("gbanner");
								AdConfig.gInterstitial1 = resposeObject.getString("ginterstitial1");
								AdConfig.gInterstitial2 = resposeObject.getString("ginterstitial2");
							} else {
								AdConfig.fbBanner = "";
								AdConfig.fbNative = "";
								AdConfig.fbInterstitial1 = "";
								AdConfig.fbInterstitial2 = "";
								AdConfig.fbInterstitial3 = "";
								AdConfig.gNative = "";
								AdConfig.gBanner = "";
								AdConfig.gInterstitial1 = "";
								AdConfig.gInterstitial2 = "";
							}
							// Each entry needs all three keys. The lists are appended in step so
							// one index means one app. A bad entry stops the loop, keeping earlier
							// apps and showing nothing. A fragment that has left its activity
							// leaves the lists alone, and the lock keeps two fetches from filling
							// them at once.
							if (getHostActivity() == null) {
								return;
							}
							synchronized (AppData.names) {
								AppData.icons.clear();
								AppData.names.clear();
								AppData.links.clear();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									String name = jsonObject.getString("application_name");
									String link = jsonObject.getString("application_link");
									String icon = jsonObject.getString("icon_link");
									AppData.icons.add(icon);
									AppData.names.add(name);
									AppData.links.add(link);
								}
							}
							showAppList();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, String errorResponse) {

					}
				},SecureEnvironment.getString("splash_res"));
			}
		}).start();
	}


	@Override
	public void onError(Ad ad, AdError error) {
			// The container is found before the ad is created, so it is set whenever this listener
			// can fire. An error hides the whole slot.
			nativeAdContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onMediaDownloaded(Ad ad) {
		if (nativeAd == ad) {
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Only answers for this fragment's current ad are handled. nativeAdUnit is inflated in the
		// same branch that creates the ad.
		if (nativeAd == null || nativeAd != ad) {
			return;
		}
		if (nativeAdUnit == null) {
			return;
		}
		// unregisterView clears any earlier view binding before bindNativeAdViews registers the
		// unit again.
		nativeAd.unregisterView();
		// Add the AdChoices icon
		if (adChoicesView == null && adChoicesContainer != null) {
			adChoicesView = new AdChoicesView(getHostActivity(), nativeAd, true);
			adChoicesContainer.addView(adChoicesView, 0);
		}
		bindNativeAdViews(nativeAd, nativeAdUnit,getHostActivity());
		// The touch listener returns false, so it never consumes the touch and the ad's own click
		// handling still receives it.
		nativeAd.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int touchAction = event.getAction();
				switch (touchAction) {
					case MotionEvent.ACTION_DOWN:
						view.getId();
						break;
				}
				return false;
			}
		});
	}

	/**
	 * Looks up the ad views by id inside nativeView, fills their text from the ad, and then
	 * registers the icon, media and call-to-action views as clickable. It is static, so it uses no
	 * fragment state.
	 */
	public static void bindNativeAdViews(final NativeAd nativeAd, View nativeView, Context context) {
		// Set the binding of the native ad to the native ad view
		AdIconView nativeAdIcon = (AdIconView) nativeView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) nativeView.findViewById(R.id.native_ad_title);
		TextView nativeAdBody = (TextView) nativeView.findViewById(R.id.native_ad_body);
		MediaView nativeAdMedia = (MediaView) nativeView.findViewById(R.id.native_ad_media);
		TextView sponsoredLabel = (TextView) nativeView.findViewById(R.id.native_ad_sponsored_label);
		nativeAdMedia.setListener(new MediaViewListener() {
			@Override
			public void onVolumeChange(MediaView view, float volume) {

			}

			@Override
			public void onPlay(MediaView mediaView) {

			}

			@Override
			public void onPause(MediaView mediaView) {

			}

			@Override
			public void onComplete(MediaView mediaView) {

			}

			@Override
			public void onEnterFullscreen(MediaView mediaView) {

			}

			@Override
			public void onExitFullscreen(MediaView mediaView) {

			}

			@Override
			public void onFullscreenBackground(MediaView mediaView) {

			}

			@Override
			public void onFullscreenForeground(MediaView mediaView) {

			}
		});
		// Create native UI using the ad metadata.
		TextView nativeAdSocialContext = (TextView) nativeView.findViewById(R.id.native_ad_social_context);
		Button nativeAdCallToAction = (Button) nativeView.findViewById(R.id.native_ad_call_to_action);
		// Setting the Text.
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		// INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
		// call to action.
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());
		sponsoredLabel.setText(R.string.sponsored);
		// Views that respond to clicks on the ad.
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdIcon);
		clickableViews.add(nativeAdMedia);
		clickableViews.add(nativeAdCallToAction);
		// Ties impressions and clicks to nativeView, with the media view and icon as the ad's
		// asset views.
		nativeAd.registerViewForInteraction(nativeView, nativeAdMedia, nativeAdIcon, clickableViews);
		// Tag views
		NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
		NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
		NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
		NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
		NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
	}

	/**
	 * Each close starts the next load, so after a show another ad is fetched for the next start
	 * tap. A failed load is not retried here.
	 */
	private InterstitialAd createInterstitial() {
		InterstitialAd interstitialAd = new InterstitialAd(getHostActivity());
		interstitialAd.setAdUnitId(AdConfig.gInterstitial1);
		interstitialAd.setAdListener(new AdEventListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdClosed() {
				loadInterstitial();
			}

			@Override
			public void onAdFailedToLoad() {

			}
		});
		return interstitialAd;
	}

	private void loadInterstitial() {
		// A fresh request is built on every load.
		interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());
	}

	private void showInterstitial() {
		// Guards against a null interstitialAd when no id was set, and against showing before an
		// ad has finished loading.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}


}
