/*
 * Supplies the options menu shared by list screens that extend it. onCreateOptionsMenu inflates
 * the menu, and onOptionsItemSelected starts a different screen for each item: about, settings,
 * more apps, or the store page for rating. Subclasses get this behaviour without overriding either
 * method.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class BaseListActivity extends ListActivity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Returning true is what makes the inflated menu appear.
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {

			Intent i = new Intent(this, AboutUs.class);
			startActivity(i);

		}
		else if (item.getItemId() == R.id.setting) {

			Intent settingsIntent = new Intent(this, Settings.class);
			// If a Settings instance is already in the task, CLEAR_TOP finishes the activities
			// above it and reuses it instead of stacking a new copy.
			settingsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			settingsIntent.putExtra("EXIT", true);
			startActivity(settingsIntent);
		}

		else if (item.getItemId() == R.id.rate) {

			Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
			// Tries the market URI first; if no installed app handles it, the
			// ActivityNotFoundException branch opens the same app id as an https store page.
			try {

				myWebLink.setData(Uri
						.parse("market://details?id=com.landevia.zalrira.android.activity.hindi#?t=W251bGwsMSwxLDIxMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
				startActivity(myWebLink);
			} catch (ActivityNotFoundException e) {
				//Website url to open
				myWebLink.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity.hindi&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
				startActivity(myWebLink);
			}
		} else if (item.getItemId() == R.id.more_apps) {

			Intent moreAppsIntent = new Intent(this, MoreApps.class);
			startActivity(moreAppsIntent);
		}

		// Returns true for every item, including ids matched by no branch, so the selection is
		// always consumed here.
		return true;
	}

}
