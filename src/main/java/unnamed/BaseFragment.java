/*
 * Fragment base whose helpers only forward to the support Fragment's own getActivity,
 * startActivity and getResources.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the tab fragments.
 */
public class BaseFragment extends Fragment {

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public Resources resources() {
        return getResources();
    }
}
