/*
 * Saves a typed phrase in the private preferences file "voice_recognition_preference" under
 * preferenceKey, then starts Speak_Torch_Activity and closes itself. A blank entry only shows a
 * toast and saves nothing.
 */
package quanerio.voiceflashlight.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import quanerio.voiceflashlight.R;

import unnamed.BaseActivity;

/**
 * Lets the user set the phrase that turns the torch on, then opens Speak_Torch_Activity again.
 */
public class Voice_Add_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Defaults to "New_Voice". Voice_off_Add_Activity sets it to "New_off_Voice" in its
     * constructor, which runs after this initializer, so the subclass value is the one used when
     * saving.
     */
    protected String preferenceKey = "New_Voice";
    EditText phraseText;
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_add);
        phraseText = (EditText) findViewById(R.id.voice_text);
        saveButton = (Button) findViewById(R.id.save_voice);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming makes an entry of only spaces count as empty, so it is refused like an empty
        // one.
        String phrase = phraseText.getText().toString().trim();
        if (phrase.isEmpty()) {
            Toast.makeText(this, "Please enter a voice command", Toast.LENGTH_SHORT).show();
            return;
        }
        getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE).edit()
                .putString(preferenceKey, phrase).apply();
        startActivity(new Intent(this, Speak_Torch_Activity.class));
        finish();
    }
}
