/*
 * Feeds a grid of apps in which each cell shows a name and a banner image. The names and banners
 * lists are indexed by position, and the count comes from the links list. getView reuses a
 * recycled cell when one is passed in and keeps its child views in a holder stored as the view
 * tag, so findViewById runs only when a cell is first inflated. Each banner URL is built by
 * putting a value read from SecureEnvironment in front of the banner entry.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;

import quanerio.voiceflashlight.R;

public class AppGridAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    SparseBooleanArray checkedItems;
    int screenWidth;
    ArrayList<String> links = new ArrayList<>();
    ArrayList<String> banners = new ArrayList<>();
    ArrayList<String> icons = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();

    /**
     * The lists are kept by reference. The icons list is stored, but getView loads the image from
     * banners.
     */
    public AppGridAdapter(Activity a, ArrayList<String> links, ArrayList<String> icons, ArrayList<String> names, ArrayList<String> banners) {
        activity = a;
        this.links = links;
        this.names = names;
        this.icons = icons;
        this.banners = banners;
        checkedItems = new SparseBooleanArray(this.links.size());
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return links.size();
    }

    /**
     * getItem and getItemId both return the position itself, so callers get no data object from
     * this adapter.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        GridItemHolder holder;

        // A null view means there is no cell to recycle, so a new one is inflated and its holder
        // is attached as the tag. Otherwise the holder from that earlier inflate is read back from
        // the tag.
        if (view == null) {
            // Inflate the layout, initialize the View Holder
            view =
                    LayoutInflater.from(activity).inflate(R.layout.item_app_ad, viewGroup, false);
            holder = new GridItemHolder();

            holder.iconView = (ImageView) view.findViewById(R.id.ivAppicon);
            holder.nameView = (TextView) view.findViewById(R.id.txtAppname);
            view.setTag(holder);
        } else {
            holder = (GridItemHolder) view.getTag();
        }

        holder.nameView.setText(names.get(i));

        // The image URL is the SecureEnvironment value for this key joined to the banner entry at
        // this position. The app icon serves as the placeholder while it loads.
        Glide.with(activity)
                .load(SecureEnvironment.getString("api_image") + banners.get(i))
                .placeholder(R.mipmap.appicon)
                .centerCrop()
                .into(holder.iconView);
        System.gc();
        return view;
    }

    static class GridItemHolder {
        ImageView iconView;
        TextView nameView;
    }
}
