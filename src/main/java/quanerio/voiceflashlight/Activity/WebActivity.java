/*
 * Loads the page at AppData.privacyLink into the screen's WebView.
 */
package quanerio.voiceflashlight.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import quanerio.voiceflashlight.R;

import unnamed.AppData;
import unnamed.BaseActivity;

/**
 * Shows the privacy policy page.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppData.privacyLink);
    }
}
