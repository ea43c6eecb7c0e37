package quanerio.voiceflashlight.Activity;

/**
 * Lets the user set the phrase that turns the torch off.
 */
public class Voice_off_Add_Activity extends Voice_Add_Activity {

    public Voice_off_Add_Activity() {
        preferenceKey = "New_off_Voice";
    }
}
