package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Registers the user with a name and an email address. Registration is the "isregistered" flag
 * that the other screens read, for instance before a bookmark is saved.
 */
public class RegisterActivity extends Activity {

	EditText name, email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		name = (EditText) findViewById(R.id.name);
		email = (EditText) findViewById(R.id.email_id);
		findViewById(R.id.register_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (name.getText().toString().trim().length() == 0
						|| email.getText().toString().trim().length() == 0) {
					Toast.makeText(RegisterActivity.this, "Please enter your name and email",
							Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences.Editor editor = getSharedPreferences(
							"myCustomSharedPrefs", Activity.MODE_PRIVATE).edit();
					editor.putBoolean("isregistered", true);
					editor.commit();
					Toast.makeText(RegisterActivity.this, "Registered successfully",
							Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		});
	}
}
