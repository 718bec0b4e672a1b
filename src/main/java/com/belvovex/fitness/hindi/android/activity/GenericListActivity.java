/*
 * Base list screen that adds a shared options menu, a rate-or-exit prompt on the Back key and
 * comScore foreground tracking. The menu items open the about, settings, store and more-apps
 * screens. On Back, the "myrate" preference picks the dialog: 0 shows the rate prompt and any
 * other value shows the exit prompt. "Rate now" stores myrate = 1, so later Back presses ask to
 * exit instead. The prompt shown is kept in the alert field so its button handlers can dismiss it.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.comscore.analytics.comScore;

public class GenericListActivity extends ListActivity {

	SharedPreferences customSharedPreference;
	int myrate;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.about) {
			Intent i = new Intent(this, AboutUs.class);
			startActivity(i);

		} else if (item.getItemId() == R.id.setting) {

			Intent settingsIntent = new Intent(this, Settings.class);
			settingsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Settings is opened with CLEAR_TOP and an "EXIT" extra set to true.
			settingsIntent.putExtra("EXIT", true);
			this.startActivity(settingsIntent);

		} else if (item.getItemId() == R.id.rate) {

			// The market scheme opens the store app. If no activity handles it, startActivity
			// throws ActivityNotFoundException and the same intent is retried with the web store
			// address.
			Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);

			try {
				myWebLink.setData(Uri
						.parse("market://details?id=com.belvovex.fitness.hindi.android.activity"));
				this.startActivity(myWebLink);

			} catch (ActivityNotFoundException anfe) {

				myWebLink
						.setData(Uri
								.parse("https://play.google.com/store/apps/details?id=com.belvovex.fitness.hindi.android.activity"));
				this.startActivity(myWebLink);

			}
		} else if (item.getItemId() == R.id.more_apps) {

			Intent moreAppsIntent = new Intent(this, MoreApps.class);

			this.startActivity(moreAppsIntent);
		}

		// Returning true marks every selection as handled, including ids that match none of the
		// branches above.
		return true;

	}

	/**
	 * Holds whichever prompt was shown last; the button handlers read it on click, after create()
	 * has assigned it.
	 */
	AlertDialog alert;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Read fresh on each Back release, so a rating stored from any screen that uses this
			// preference file is seen.
			customSharedPreference = getSharedPreferences(
					"myCustomSharedPrefs", Activity.MODE_PRIVATE);
			myrate = customSharedPreference.getInt("myrate", 0);
			if (myrate == 0) {
				showRatePrompt();
			} else {
				showExitPrompt();
			}
		}
		return super.onKeyDown(keyCode, event);

	}

	void showExitPrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit App!!");
		// Not cancelable, so only Yes, which finishes the screen, or No, which dismisses the
		// dialog, can close it.
		builder.setMessage("Do you want to exit...")

		.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						alert.cancel();
					}
				});

		alert = builder.create();
		alert.show();

	}

	void showRatePrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Cancel only dismisses and leaves myrate at 0, so the prompt returns on the next Back;
		// Later finishes the screen, also without storing anything.
		builder.setMessage("Rate this application")
				.setCancelable(false)
				.setPositiveButton("Rate now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								

								Intent myWebLink = new Intent(
										android.content.Intent.ACTION_VIEW);

								try {

									myWebLink
											.setData(Uri
													.parse("market://details?id=com.belvovex.fitness.hindi.android.activity"));
									startActivity(myWebLink);

								} catch (ActivityNotFoundException anfe) {

									myWebLink
											.setData(Uri
													.parse("https://play.google.com/store/apps/details?id=com.belvovex.fitness.hindi.android.activity"));
									startActivity(myWebLink);

								}

								alert.cancel();

								// Runs after the store is opened from either address, so future
								// Back presses skip this prompt.
								savePreferences();

							}
						})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						alert.cancel();

					}
				})
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();

					}

				});

		alert = builder.create();
		alert.show();

	}

	protected void showDialog(String msg, final Context context) {

		AlertDialog.Builder alertBox = new AlertDialog.Builder(context);
		alertBox.setIcon(R.drawable.zalrira_sun_icon);
		alertBox.setMessage(msg);
		// Ok goes to NewsWelcomeActivity with CLEAR_TOP and an "EXIT" extra set to true, building
		// the intent from the caller's context.
		alertBox.setNeutralButton("Ok", new  DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent exitIntent = new Intent(context, NewsWelcomeActivity.class);
						exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						exitIntent.putExtra("EXIT", true);
						startActivity(exitIntent);

					}
				});

		alertBox.show();
	}

	private void savePreferences() {
		SharedPreferences customSharedPreference = getSharedPreferences(
				"myCustomSharedPrefs", Activity.MODE_PRIVATE);
		// Stores 1 under "myrate" in the same preference file that onKeyUp reads; commit writes it
		// synchronously.
		SharedPreferences.Editor editor = customSharedPreference.edit();
		editor.putInt("myrate", 1);
		editor.commit();

	}
	public void onResume() {
		super.onResume();
		// Paired with the onPause call, so comScore sees each time this screen enters and leaves
		// the foreground.
		comScore.onEnterForeground();
	}
	

	
	
	public void onPause() {
		super.onPause();

		comScore.onExitForeground();
	}

}
