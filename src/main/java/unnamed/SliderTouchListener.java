/*
 * Turns a vertical slider inside a container into an on/off switch. The same listener handles
 * touches on both the slider and the container, and it moves the slider by changing the top margin
 * in its RelativeLayout params. During a drag the slider follows the finger. On release it snaps
 * to the top (margin 0) or back to its starting margin, and a tap on the container does the same
 * according to where it lands. A final margin under 10 means on, and the listener is told only
 * when that state changes. setSwitchOn moves the slider and sets the state without telling the
 * listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import quanerio.voiceflashlight.R;

public class SliderTouchListener  implements View.OnTouchListener{
    public SliderTouchListener(Activity activity){
        sliderLayout = (ViewGroup) activity.findViewById(R.id.layoutSlider);
        sliderLayout.setOnTouchListener(this);
        slider = activity.findViewById(R.id.slider);
        slider.setOnTouchListener(this);
        sliderParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
        // The margin taken from the layout marks the off position, and zero marks on.
        initialMargin = sliderParams.topMargin;
        // The heights are read on the first touch instead, because views have no size until they
        // are laid out.
        sliderHeight = 0;
        containerHeight = 0;
    }
    private int dragOffset = 0;
    private int initialMargin;
    View slider;
    RelativeLayout.LayoutParams sliderParams;
    public ViewGroup sliderLayout;
    private int sliderHeight;
    private int containerHeight;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The raw screen Y. Unlike getY, it does not shift as the slider moves under the finger.
        final int rawY = (int) motionEvent.getRawY();
        // Masking drops the pointer index bits, so multi-touch events compare equal to the plain
        // action codes.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if(sliderHeight == 0) {
            sliderHeight = slider.getHeight();
            containerHeight = sliderLayout.getHeight();
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if(view == slider){
                    sliderParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
                    // dragOffset is the gap between the finger and the top margin, and keeping it
                    // during the move stops the slider from jumping. For example, a down at rawY
                    // 300 with margin 50 gives an offset of 250, so a move to 340 sets the margin
                    // to 90.
                    dragOffset = rawY - sliderParams.topMargin;
                }else if(view == sliderLayout){
                    sliderParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
                }else {
                    sliderParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
                    dragOffset = rawY - sliderParams.topMargin;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(view == slider) {
                    // The margin follows the finger only while the slider lies inside the
                    // container. The checks after it pull an out-of-range position back.
                    if(sliderParams.topMargin + sliderHeight <=containerHeight && sliderParams.topMargin >= 0) {
                        sliderParams.topMargin = rawY - dragOffset;
                    }
                    // Past the bottom edge the slider returns to initialMargin, the off position,
                    // not to the bottom edge. Above the top, the margin is clamped to 0.
                    if(sliderParams.topMargin + sliderHeight > containerHeight){
                        sliderParams.topMargin = initialMargin;
                    }
                    if(sliderParams.topMargin < 0){
                        sliderParams.topMargin = 0;
                    }
                    slider.setLayoutParams(sliderParams);
                }
                break;

            case MotionEvent.ACTION_UP:
                int centerSlider;
                if(view != slider) {
                    // Here getY is relative to the container. A tap below the slider's bottom edge
                    // sends it to off, and any other tap sends it to on. For example, with margin
                    // 0 and height 100, a tap at 150 gives off and a tap at 80 gives on.
                    int touchY = (int) motionEvent.getY();
                    if (touchY > 0 && touchY > sliderParams.topMargin + (sliderHeight)) {
                        Log.d("tag","els disableMargin : "+initialMargin);
                       sliderParams.topMargin = initialMargin;
                    }else {
                        Log.d("tag","else els disableMargin : "+initialMargin);
                        sliderParams.topMargin = 0;
                    }
                    slider.setLayoutParams(sliderParams);
                }else if(rawY != motionEvent.getY()){
                    // The slider snaps according to which half of the container holds its center.
                    // For example, with container 400, slider 100 and margin 120, the center 170
                    // is less than 200, so the margin becomes 0 (on). With margin 160, the center
                    // 210 sends it to initialMargin.
                    centerSlider = sliderParams.topMargin + sliderHeight / 2;
                    int centerContainer = containerHeight/2;
                    Log.d("centerSlider", " "+ centerSlider + "," + centerContainer + "," + containerHeight +"," + sliderHeight);
                    if(centerSlider < centerContainer){
                        sliderParams.topMargin = 0;
                    }else{
                        Log.d("tag","disableMargin : " + initialMargin);
                        sliderParams.topMargin =  initialMargin;
                    }
                    slider.setLayoutParams(sliderParams);
                }
                boolean oldSwitchOn = switchOn;
                // Margins from 0 to 9 count as on, and anything larger counts as off.
                if(sliderParams.topMargin < 10) {
                    switchOn = true;
                    Log.d("enable", " "+switchOn);
                }else{
                    switchOn = false;
                    Log.d("enable", " "+switchOn);
                }
                // The listener is called only on a change, so a release that ends on the same side
                // fires nothing.
                if(listener != null && oldSwitchOn != switchOn){
                    listener.onSwitchChanged(switchOn);
                    Log.d("Drag switch", "enalbe " + switchOn);
                    Log.d("Drag switch", "enalbe " + switchOn);
                }

                break;
            default:
                break;

        }
        // Returning true consumes every event, which keeps MOVE and UP events arriving after a
        // DOWN.
        return true;
    }

    private boolean switchOn = false;

    /**
     * Places the slider and sets the state directly, without calling the listener.
     */
    public void setSwitchOn(boolean switchOn) {
        if(sliderParams == null) {
            sliderParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
            containerHeight = sliderLayout.getHeight();
            sliderHeight = slider.getHeight();
        }
        if(switchOn){
            sliderParams.topMargin =  0;
            slider.setLayoutParams(sliderParams);
        }else{
            sliderParams.topMargin =  initialMargin;
            slider.setLayoutParams(sliderParams);
        }

        this.switchOn = switchOn;
    }

    public void setListener(SliderSwitchListener listener) {
        this.listener = listener;
    }

    private SliderSwitchListener listener;
}
