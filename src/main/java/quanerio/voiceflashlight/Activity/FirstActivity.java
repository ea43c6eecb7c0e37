/*
 * Runs a full-screen splash that shows a styled title, starts a background request for ad
 * settings, and after five seconds opens StartActivity and closes itself. The request's JSON reply
 * is copied into static AdConfig fields that later screens read. The timer does not wait for the
 * request, so the next screen can open before those fields are filled.
 */
package quanerio.voiceflashlight.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.u.securekeys.SecureEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

import quanerio.voiceflashlight.R;

import unnamed.AdConfig;
import unnamed.ApiClient;
import unnamed.BaseActivity;

public class FirstActivity extends BaseActivity {
    TextView nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        loadAds();
        nameText = (TextView) findViewById(R.id.name);
        nameText.setTypeface(Typeface.createFromAsset(getAssets(), "font1.ttf"), Typeface.BOLD);
        // Posting to the root view runs the callback on the main thread after 5000 ms; finish
        // removes the splash so Back from StartActivity does not return here.
        getWindow().getDecorView().getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(FirstActivity.this, StartActivity.class);
                startActivity(intent);
                // Plays the enter animation for the new screen and none for the splash.
                overridePendingTransition(R.anim.enter_transition, 0);
                finish();
            }
        }, 5000);
    }

    private void loadAds() {
        // The request runs on its own thread so the main thread stays free to draw the splash.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.request("", "", false, new ApiClient.ApiCallback() {
                    @Override
                    public void onSuccess(int status, String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The returned array is discarded, but getJSONArray throws
                            // JSONException when data is missing or not an array, which skips
                            // every AdConfig assignment below.
                            jsonObject.getJSONArray("data");
                            // When adsstatus is true all nine ids are copied from the reply; a
                            // missing key throws partway, leaving the ids before it updated and
                            // the rest at their old values.
                            if (jsonObject.getBoolean("adsstatus")) {
                                AdConfig.fbBannerId = jsonObject.getString("fbanner");
                                AdConfig.fbNativeId = jsonObject.getString("fnative");
                                AdConfig.fbInterstitialId1 = jsonObject.getString("finterstitial1");
                                AdConfig.fbInterstitialId2 = jsonObject.getString("finterstitial2");
                                AdConfig.fbInterstitialId3 = jsonObject.getString("finterstitial3");
                                AdConfig.googleNativeId = jsonObject.getString("gnative");
                                AdConfig.googleBannerId = jsonObject.getString("gbanner");
                                AdConfig.googleInterstitialId1 = jsonObject.getString("ginterstitial1");
                                AdConfig.googleInterstitialId2 = jsonObject.getString("ginterstitial2");
                                return;
                            }
                            // When adsstatus is false every id is blanked, and
                            // Simple_Torch_Activity checks the two interstitial ids for an empty
                            // value before building those ads.
                            AdConfig.fbBannerId = "";
                            AdConfig.fbNativeId = "";
                            AdConfig.fbInterstitialId1 = "";
                            AdConfig.fbInterstitialId2 = "";
                            AdConfig.fbInterstitialId3 = "";
                            AdConfig.googleNativeId = "";
                            AdConfig.googleBannerId = "";
                            AdConfig.googleInterstitialId1 = "";
                            AdConfig.googleInterstitialId2 = "";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int status, String error) {
                    }
                }, SecureEnvironment.getString("splash_res"));
            }
        }
        ).start();
    }
}
