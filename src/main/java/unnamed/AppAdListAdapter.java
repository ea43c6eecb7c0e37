/*
 * Shows a list of apps as cards, each with a name and an icon, and opens the app's link when a
 * card is tapped. Three parallel lists supply the data, and one index means one app across names,
 * icon URLs and links. The item count comes from the links list, so the other two lists must be at
 * least as long. RecyclerView calls the create and bind overrides, which hand off to createHolder
 * and bindHolder. Each holder's click listener reads the link for its current adapter position.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import quanerio.voiceflashlight.R;

public class AppAdListAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<String> appLinks = new ArrayList<>();
    ArrayList<String> iconUrls = new ArrayList<>();
    ArrayList<String> appNames = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AppAdViewHolder) holder, position);
    }

    /**
     * The lists are kept by reference, so the adapter reads whatever the caller's lists hold at
     * bind or click time. A later change to those lists needs an adapter notify call before it
     * appears on screen.
     */
    public AppAdListAdapter(Context context, ArrayList<String> appLinks, ArrayList<String> iconUrls, ArrayList<String> names) {
        this.context = context;
        this.appLinks = appLinks;
        this.iconUrls = iconUrls;
        this.appNames = names;
    }

    @Override
    public int getItemCount() {
        return appLinks.size();
    }

    public AppAdViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_ad_splash, parent, false);
        return new AppAdViewHolder(v);
    }

    public void bindHolder(AppAdViewHolder holder, int position) {
        holder.nameView.setText(appNames.get(position));


        // Glide loads this row's icon URL into the holder's image, shows the app icon resource
        // until the URL arrives, and crops the image to fill the view.
        Glide.with(context)
                .load(iconUrls.get(position))
                .placeholder(R.mipmap.appicon)
                .centerCrop()
                .into(holder.iconView);
    }

    public class AppAdViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView iconView;
        TextView nameView;

        public AppAdViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.card_view);
            iconView = (ImageView) view.findViewById(R.id.ivAppicon);
            nameView = (TextView) view.findViewById(R.id.txtAppname);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the card is clicked, not captured at bind time, so
                    // a recycled card opens the link of the row it now shows.
                    Uri marketUri = Uri.parse(appLinks.get(getAdapterPosition()));
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    try {
                        // ACTION_VIEW with the stored link lets the system choose a handler. When
                        // no activity can handle it, the toast is shown instead of crashing.
                        context.startActivity(marketIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }
}
