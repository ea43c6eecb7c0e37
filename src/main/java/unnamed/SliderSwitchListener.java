/*
 * Callback that receives the new on or off state of a slider switch.
 */
package unnamed;

public interface SliderSwitchListener {
    void onSwitchChanged(boolean newValue);
}
