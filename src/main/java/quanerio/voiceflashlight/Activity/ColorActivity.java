/*
 * Shows nine color swatches and, when one is tapped, paints the main panel with that swatch's
 * color resource. onCreate inflates the layout before initViews looks up the panel and swatches
 * and registers the activity as their shared click listener; onClick then maps the tapped view's
 * id to the matching color.
 */
package quanerio.voiceflashlight.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import quanerio.voiceflashlight.R;

import unnamed.BaseActivity;

public class ColorActivity extends BaseActivity
        implements View.OnClickListener {
    ImageView colorView1;
    ImageView colorView2;
    ImageView colorView3;
    ImageView colorView4;
    ImageView colorView5;
    ImageView colorView6;
    ImageView colorView7;
    ImageView colorView8;
    ImageView colorView9;
    /**
     * Panel whose background onClick repaints; initViews finds it before any swatch gets a
     * listener, so a tap never reaches a null panel.
     */
    LinearLayout colorPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since findViewById searches only the inflated
        // content and returns null for ids it cannot find.
        setContentView(R.layout.activity_color);
        initViews();
    }

    private void initViews()
    {
        this.colorPanel = (LinearLayout) findViewById(R.id.main_lin);
        this.colorView1 = (ImageView) findViewById(R.id.color_1);
        // One listener serves all nine swatches, so onClick tells them apart by view id.
        this.colorView1.setOnClickListener(this);
        this.colorView2 = (ImageView) findViewById(R.id.color_2);
        this.colorView2.setOnClickListener(this);
        this.colorView3 = (ImageView) findViewById(R.id.color_3);
        this.colorView3.setOnClickListener(this);
        this.colorView4 = (ImageView) findViewById(R.id.color_4);
        this.colorView4.setOnClickListener(this);
        this.colorView5 = (ImageView) findViewById(R.id.color_5);
        this.colorView5.setOnClickListener(this);
        this.colorView6 = (ImageView) findViewById(R.id.color_6);
        this.colorView6.setOnClickListener(this);
        this.colorView7 = (ImageView) findViewById(R.id.color_7);
        this.colorView7.setOnClickListener(this);
        this.colorView8 = (ImageView) findViewById(R.id.color_8);
        this.colorView8.setOnClickListener(this);
        this.colorView9 = (ImageView) findViewById(R.id.color_9);
        this.colorView9.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // Ids other than the nine swatches hit default and return with the panel unchanged; for
        // example a tap on color_4 sets the panel to R.color.color_4 and a later tap on color_9
        // replaces it, with no other state kept.
        switch (view.getId()) {
            default:
                return;
            case R.id.color_1:
                colorPanel.setBackgroundColor(this.getResources().getColor(R.color.color_1));
                break;
            case R.id.color_2:
                colorPanel.setBackgroundColor(this.getResources().getColor(R.color.color_2));
                break;
            case R.id.color_3:
                colorPanel.setBackgroundColor(this.getResources().getColor(R.color.color_3));
                break;
            case R.id.color_4:
                colorPanel.setBackgroundColor(this.getResources().getColor(R.color.color_4));
                break;
            case R.id.color_5:
                colorPanel.setBackgroundColor(this.getResources().getColor(R.color.color_5));
                break;
            case R.id.color_6:
                colorPanel.setBackgroundColor(this.getResources().getColor(R.color.color_6));
                break;
            case R.id.color_7:
                colorPanel.setBackgroundColor(this.getResources().getColor(R.color.color_7));
                break;
            case R.id.color_8:
                colorPanel.setBackgroundColor(this.getResources().getColor(R.color.color_8));
                break;
            case R.id.color_9:
                colorPanel.setBackgroundColor(this.getResources().getColor(R.color.color_9));
                break;
        }
    }
}
