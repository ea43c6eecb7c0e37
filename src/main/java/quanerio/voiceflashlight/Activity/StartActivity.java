/*
 * Hosts the start screen as two tabs, a main page and an apps page, with a toolbar menu for
 * sharing, rating, more apps and the privacy page. On create it may start a notification
 * registration service. It also wires a local broadcast receiver that onResume registers and
 * onPause unregisters, together with a connectivity receiver built afresh on each resume. Pressing
 * back first moves from the first tab to the second, and only on the second tab does it offer a
 * full-screen exit dialog.
 */
package quanerio.voiceflashlight.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import quanerio.voiceflashlight.R;
import quanerio.voiceflashlight.global.ConnectivityChangeReceiver;
import quanerio.voiceflashlight.notiOS.RegistrationIntentService;

import unnamed.BaseFragment;
import unnamed.BasePagerAdapter;
import unnamed.MainFragment;
import unnamed.AppGridFragment;
import unnamed.AppData;
import unnamed.AppDataStore;
import unnamed.PrefsUtils;
import unnamed.BaseActivity;

public class StartActivity extends BaseActivity {

    private Toolbar toolbar;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Dialog exitDialog;
    private TextView yesButton;
    private TextView noButton;

    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver registrationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features have to be requested before super.onCreate and setContentView add
        // content to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Registration only runs when online, and startRegistrationService further skips it once a
        // "token" preference exists.
        if(AppDataStore.isOnline(this)) {
            // start the notification registration when needed
            startRegistrationService();
        }



        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be filled before setupWithViewPager, so the tabs take their titles from
        // it.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Created once here but registered only between onResume and onPause, so it listens for
        // "registrationComplete" just while visible.
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onRegistrationComplete();
            }
        };
    }

    public void onRegistrationComplete() {

    }
    private void startRegistrationService() {
        if (!PrefsUtils.contains(this,
                "token")) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on each resume. The registrations here pair with the unregister
        // calls in onPause, so every resume is matched by one pause.
        connectivityReceiver = new ConnectivityChangeReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes the tab positions: 0 is "START" and 1 is "More
        // Apps(Ads)". onBackPressed relies on these indices.
        adapter.addFragment(new MainFragment(), "START");
        adapter.addFragment(new AppGridFragment(), "More Apps(Ads)");
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_drawer_drawer, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.nav_share:
                shareApp();
                return true;
            case R.id.nav_rate_us:
                rateUs();
                return true;
            case R.id.nav_more_apps:
                openMoreApps();
                return true;
            case R.id.nav_privacy_policy:
                // Opens the privacy page only when a network is up and a privacy link is set;
                // otherwise it shows a connection toast.
                if (isNetworkAvailable() && AppData.privacyLink != null) {
                    Intent i = new Intent(StartActivity.this,
                            WebActivity.class);
                    startActivity(i);
                } else {
                    Toast.makeText(
                            StartActivity.this,
                            "Check your Internet connection..",
                            Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void shareApp() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        // Sends the app name and a store link built from this package name through a chooser.
        share.setType("text/*");
        share.putExtra(android.content.Intent.EXTRA_TEXT,
                getResources().getString(R.string.app_name)
                        + " https://play.google.com/store/apps/details?id="
                        + getPackageName());
        startActivity(Intent.createChooser(share, "Share this app using"));
    }

    @Override
    public void onBackPressed() {
        // Back on tab 0 moves to tab 1 instead of leaving.
        if (viewPager.getCurrentItem() == 0) {
            viewPager.setCurrentItem(1);
        } else {
            // Initialize exit dialog.
            exitDialog = new Dialog(StartActivity.this);
            exitDialog.setContentView(R.layout.dialog_exit);
            // The dialog cannot be cancelled, so the user must pick Yes or No. It is sized to the
            // full display width and height taken from the screen metrics.
            exitDialog.setCancelable(false);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
            // Setting exit dialog size.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            exitDialog.getWindow().setLayout(width, height);
            // Initialize exit dialog's views.
            yesButton = (TextView) exitDialog.findViewById(R.id.txtYes);
            noButton = (TextView) exitDialog.findViewById(R.id.txtNo);
            exitDialog.show();
            // Set up "Yes" button click listener.
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes closes the activity.
                    StartActivity.this.finish();
                    exitDialog.dismiss();
                }
            });
            // Set up "No" button click listener.
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No dismisses the dialog and returns to tab 0.
                    viewPager.setCurrentItem(0);
                    exitDialog.dismiss();
                }
            });
        }
    }

    public void rateUs() {
        // Uses the market: scheme. With no app to handle it, startActivity throws
        // ActivityNotFoundException, which is caught and reported in a toast.
        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }

    private void openMoreApps() {
        // Opens the more-apps link in any viewer. The same toast appears when nothing can handle
        // the link.
        final Uri uri = Uri.parse(AppData.acLink);
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when there is a connected or connecting active network and a Wi-Fi or
     * mobile network is connected or connecting. An active network of another type, with neither
     * of those up, gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        boolean wifi = false, mobile = false;
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            NetworkInfo wifiNet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNet = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNet != null && mobileNet.isConnectedOrConnecting()) {
                mobile = true;
            }
            if (wifiNet != null && wifiNet.isConnectedOrConnecting()) {
                wifi = true;
            }
        }
        return wifi || mobile;
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so a position
     * indexes the same tab in each, and an out-of-range position throws from the list.
     */
    class TabPagerAdapter extends BasePagerAdapter {

        private final List<BaseFragment> fragments = new ArrayList<>();

        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(BaseFragment fragment, String tabTitle) {
            fragments.add(fragment);
            titles.add(tabTitle);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
