/*
 * Gives subclasses a shared options menu, back-key handling, and a rating dialog that keeps being
 * offered until the user chooses to rate. On each back-key release the code reads the "myrate" int
 * from "myCustomSharedPrefs": 0 opens showRatePrompt, and any other value goes to showExitPrompt.
 * Choosing "Rate now" opens the store listing, and savePreferences stores myrate as 1, so later
 * back presses reach the exit prompt. The alert and exitflag fields carry state between these
 * calls for the life of the activity.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.comscore.analytics.comScore;

public class HomeBaseActivity extends Activity {
    /**
     * Kept as a field so the dialog's button handlers can cancel the dialog built in
     * showRatePrompt.
     */
    AlertDialog alert;
    /**
     * myrate holds the stored value read at the last back press; exitflag becomes 1 after the
     * first exit toast and is never reset here.
     */
    int myrate, exitflag = 0;
    SharedPreferences customSharedPreference;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.about) {
            Intent i = new Intent(HomeBaseActivity.this, AboutUs.class);

            startActivity(i);

        } else if (item.getItemId() == R.id.setting) {
            Intent settingsIntent = new Intent(HomeBaseActivity.this, Settings.class);
            // If Settings is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the activities
            // above it instead of stacking another copy on top.
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingsIntent.putExtra("EXIT", true);
            startActivity(settingsIntent);
        } else if (item.getItemId() == R.id.rate) {
            Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
            // Tries the store app first; when no app handles market: URIs, the catch retries the
            // same intent with the web listing.
            try {
                myWebLink.setData(Uri.parse("market://details?id=com.belvovex.fitness.hindi.android.activity#?t=W251bGwsMSwxLDIxMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
                startActivity(myWebLink);
            } catch (ActivityNotFoundException anfe) {
                myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.belvovex.fitness.hindi.android.activity&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
                startActivity(myWebLink);
            }
        } else if (item.getItemId() == R.id.more_apps) {
            Intent moreAppsIntent = new Intent(HomeBaseActivity.this, MoreApps.class);
            startActivity(moreAppsIntent);
        }
        // Returns true for every item, matched or not, so super.onOptionsItemSelected is never
        // reached.
        return true;
    }

    /**
     * Two-step exit: for example, the first back press shows the toast and sets exitflag to 1, and
     * the next back press, however much later, calls finish.
     */
    void showExitPrompt() {
        if (exitflag == 0) {
            Toast.makeText(HomeBaseActivity.this, "Press again to exit",
                    Toast.LENGTH_SHORT).show();
            exitflag = 1;
        } else {
            finish();
        }

    }

    void showRatePrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // it closes only through its three buttons.
        builder.setMessage("Rate this application")
                .setCancelable(false)
                .setPositiveButton("Rate now",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
                                try {
                                    myWebLink.setData(Uri.parse("market://details?id=com.belvovex.fitness.hindi.android.activity#?t=W251bGwsMSwxLDIxMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
                                    startActivity(myWebLink);
                                } catch (ActivityNotFoundException anfe) {
                                    myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.belvovex.fitness.hindi.android.activity&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
                                    startActivity(myWebLink);
                                }
                                alert.cancel();
                                // Only this button stores myrate as 1. Cancel leaves it at 0, so
                                // the dialog comes back on the next back press.
                                savePreferences();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                alert.cancel();
                            }
                        })
                .setNeutralButton("Later",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Later closes the activity without saving, leaving myrate at 0.
                                finish();
                            }
                        });
        alert = builder.create();
        alert.show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The preference is re-read on each back release, so a value saved by "Rate now" takes
            // effect on the next press.
            customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Activity.MODE_PRIVATE);
            myrate = customSharedPreference.getInt("myrate", 0);
            if (myrate == 0) {
                showRatePrompt();
            } else {
                showExitPrompt();
            }

        }

        // The back key's release is handled here; any other key goes on to the key-up handler.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);

    }

    /**
     * Uses a local handle that hides the field of the same name. commit writes synchronously, and
     * its boolean result is not checked.
     */
    private void savePreferences() {
        SharedPreferences customSharedPreference = getSharedPreferences(
                "myCustomSharedPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = customSharedPreference.edit();
        editor.putInt("myrate", 1);
        editor.commit();
    }
    
    
    /**
     * Paired with onPause so comScore gets one foreground entry and one exit per visible period.
     */
    @Override
	public void onResume() {
		super.onResume();
		comScore.onEnterForeground();
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}
}
