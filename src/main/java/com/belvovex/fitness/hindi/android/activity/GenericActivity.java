package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Base of the splash and article screens: the message dialog of GenericListActivity for screens
 * that are not lists.
 */
public class GenericActivity extends Activity {

	/**
	 * Shows a message whose OK returns to NewsWelcomeActivity with CLEAR_TOP and the "EXIT" extra.
	 */
	protected void showDialog(String msg, final Context context) {
		AlertDialog.Builder alertBox = new AlertDialog.Builder(context);
		alertBox.setIcon(R.drawable.zalrira_sun_icon);
		alertBox.setMessage(msg);
		alertBox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent exitIntent = new Intent(context, NewsWelcomeActivity.class);
				exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				exitIntent.putExtra("EXIT", true);
				startActivity(exitIntent);
			}
		});
		alertBox.show();
	}
}
