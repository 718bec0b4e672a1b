/*
 * Binds a check box and a seek bar to the shared preferences file named "myCustomSharedPrefs". The
 * stored values are loaded on create, and each change is written back at once with commit.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * Night mode ("nightmode", "on" or "off") and the article text size ("text_size_pref", 15 to 25,
 * the bounds of the zoom buttons), both stored as soon as they change.
 */
public class Settings extends Activity {

	static final int MIN_TEXT_SIZE = 15;
	SharedPreferences customSharedPreference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Activity.MODE_PRIVATE);

		CheckBox nightmode = (CheckBox) findViewById(R.id.nightmode);
		// Any stored value other than "off" shows as checked. A missing key defaults to "off", so
		// night mode starts unchecked.
		nightmode.setChecked(!customSharedPreference.getString("nightmode", "off").equals("off"));
		nightmode.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				customSharedPreference.edit().putString("nightmode", isChecked ? "on" : "off").commit();
			}
		});

		// The bar runs from 0 to 10, the sizes 15 to 25.
		SeekBar textSize = (SeekBar) findViewById(R.id.text_size);
		// Maps a size to a bar position by subtracting MIN_TEXT_SIZE, so a stored 20 sets progress
		// 5. With nothing stored, the default 15 gives 0.
		textSize.setProgress(customSharedPreference.getInt("text_size_pref", MIN_TEXT_SIZE) - MIN_TEXT_SIZE);
		textSize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The inverse mapping: progress 7 stores 22. fromUser is ignored, so every
				// progress change is written.
				customSharedPreference.edit().putInt("text_size_pref", MIN_TEXT_SIZE + progress).commit();
			}

			// Only progress changes matter, so both touch callbacks are left empty.
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}
}
