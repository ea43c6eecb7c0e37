/*
 * Shows a grid of apps fetched from a remote list and caches the result in shared AppData lists,
 * so a later view can show it without fetching again. onCreateView either shows the cached lists
 * or calls fetchAppList. fetchAppList runs the request on a new thread, parses the data array into
 * four parallel lists under a lock, and then calls showAppGrid. showAppGrid builds the adapter
 * over the shared lists, posts setAdapter to the UI thread and makes each tap open that app's
 * link.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.u.securekeys.SecureEnvironment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import quanerio.voiceflashlight.R;

public class AppGridFragment extends BaseFragment {

    private GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        gridView = (GridView) view.findViewById(R.id.gvAppAdList);
        // A non-empty name list stands for a completed earlier fetch. The other three lists are
        // filled in the same loop, so they are expected to match it in length.
        if (AppData.gridNames.size() > 0) {
            showAppGrid();
        } else {
            fetchAppList();
        }
        return view;
    }

    private void fetchAppList() {
        // The request starts on a fresh thread, so onSuccess and the showAppGrid it calls may run
        // off the UI thread. gridView is already assigned before this thread starts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.request("", "", false, new ApiClient.ApiCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // An answer that comes after this fragment has left its activity is
                        // dropped.
                        if (getHostActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject resposeObject = new JSONObject(response);
                            JSONArray jsonArray = resposeObject.getJSONArray("data");
                            // Each entry needs all four keys. A missing key stops the loop and the
                            // grid is not shown; gridNames is emptied, so a later view fetches
                            // again. The lock keeps two fetches from filling the lists at once.
                            synchronized (AppData.gridNames) {
                                AppData.gridIcons.clear();
                                AppData.gridLinks.clear();
                                AppData.gridNames.clear();
                                AppData.banners.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String name = jsonObject.getString("application_name");
                                    String link = jsonObject.getString("application_link");
                                    String icon = jsonObject.getString("icon_link");
                                    String banner = jsonObject.getString("banner");
                                    AppData.gridIcons.add(icon);
                                    AppData.gridNames.add(name);
                                    AppData.gridLinks.add(link);
                                    AppData.banners.add(banner);
                                }
                            }
                            showAppGrid();
                        } catch (JSONException e) {
                            AppData.gridNames.clear();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorResponse) {

                    }
                },SecureEnvironment.getString("api_main_x"));
            }
        }).start();
    }

    private void showAppGrid() {
        // The adapter receives the shared lists themselves, not copies, so it shows whatever they
        // hold when the grid draws.
        final AppGridAdapter adapter = new AppGridAdapter(getHostActivity(), AppData.gridLinks, AppData.gridIcons, AppData.gridNames, AppData.banners);
        // Only setAdapter is posted to the UI thread. The adapter construction above and the click
        // listener below run on whichever thread called showAppGrid.
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridView.setAdapter(adapter);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The link is read straight from the shared list at the tapped position. This
                // relies on the adapter and gridLinks keeping the same order.
                Uri marketUri = Uri.parse(AppData.gridLinks.get(position));
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    // The toast appears only if launchActivity lets an ActivityNotFoundException
                    // reach this catch when no activity can open the link.
                    launchActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getHostActivity(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
