/*
 * Checks the settings screen, the options menus, the share and store links and the back-key
 * behaviour of Home. Settings are written to the shared preferences as the widgets change and are
 * read back by later screens: text size by the article view, night mode by the bookmark list. Menu
 * selection is simulated by select, and tests that open a store link compare the started intent's
 * data string.
 */
package com.belvovex.fitness.hindi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landevia.ssc.db.DBAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsAndMenusTest extends AppTest {

	static final String STORE = "details?id=com.belvovex.fitness.hindi.android.activity";

	/**
	 * Fills a RoboMenu through the activity's own onCreateOptionsMenu and selects the item,
	 * returning the intent it started or null if none; the id must be in that menu or findItem
	 * gives null.
	 */
	static Intent select(Activity activity, int itemId) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(itemId));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void settingsAreShownStoredAndReadByTheScreens() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The menu button reveals the top menu holding the settings entry.
		home.findViewById(R.id.menubutton).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.menu_top).getVisibility());
		home.findViewById(R.id.settings).performClick();
		Settings settings = open(home, Settings.class);
		CheckBox night = (CheckBox) settings.findViewById(R.id.nightmode);
		assertFalse(night.isChecked());
		// Each change is stored at once, with no save button; the fresh Settings below reads both
		// back.
		night.setChecked(true);
		((SeekBar) settings.findViewById(R.id.text_size)).setProgress(6);
		assertEquals("on", prefs().getString("nightmode", "off"));

		settings = Robolectric.buildActivity(Settings.class).setup().get();
		assertTrue(((CheckBox) settings.findViewById(R.id.nightmode)).isChecked());
		assertEquals(6, ((SeekBar) settings.findViewById(R.id.text_size)).getProgress());

		NewsOPenNew article = openArticle("Fitness", 0, NewsOPenNew.class);
		// With progress 6 the article's text measures 21 times the display density in pixels,
		// within 0.01.
		assertEquals(21 * article.getResources().getDisplayMetrics().density,
				((TextView) article.findViewById(R.id.contentofarticle)).getTextSize(), 0.01);

		// One row is inserted so the bookmark list has a row whose night colour can be checked.
		new DBAdapter(app()).open().insertRow("Saved", "Mon, 05 Mar 2012", "<p>Body</p>", "");
		BookMark bookmarks = openBookmarks();
		assertEquals(Color.BLACK,
				((ColorDrawable) bookmarks.findViewById(R.id.background_bookmark).getBackground()).getColor());
		ListView list = bookmarks.getListView();
		assertEquals(Color.BLACK,
				((ColorDrawable) list.getAdapter().getView(0, null, list).getBackground()).getColor());
	}

	@Test
	public void shareAppOffersTheStoreAddress() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.shareapp).performClick();
		ShareApplication share = open(home, ShareApplication.class);
		// ShareApplication starts a chooser wrapping a plain-text SEND whose text ends with the
		// store query, then finishes itself.
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
		assertTrue(share.isFinishing());
	}

	@Test
	public void moreAppsTileFallsBackToTheWebStoreWithoutAStoreApp() throws Exception {
		String web = "https://play.google.com/store/apps/details?id=com.landevia.zalrira.mba.android.activity";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(app()).checkActivities(true);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		MoreApps more = Robolectric.buildActivity(MoreApps.class, select(home, R.id.more_apps)).setup().get();
		more.findViewById(R.id.mba).performClick();
		// The mba tile must fall back to the web address after the market link fails.
		assertEquals(web, shadowOf(more).getNextStartedActivity().getDataString());
		more.findViewById(R.id.close).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void optionsMenusOpenTheirScreens() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AboutUs about = Robolectric.buildActivity(AboutUs.class, select(home, R.id.about)).setup().get();
		assertTrue(text(about.findViewById(R.id.aboutText)).contains("health portal"));
		about.findViewById(R.id.close).performClick();
		assertTrue(about.isFinishing());
		Intent settings = select(home, R.id.setting);
		assertEquals(Settings.class.getName(), settings.getComponent().getClassName());
		assertTrue(settings.getBooleanExtra("EXIT", false));
		assertTrue(select(home, R.id.rate).getDataString().startsWith("market://" + STORE));
		// The crossad banner points at another package's market page, not this app's.
		home.findViewById(R.id.crossad).performClick();
		assertEquals("market://details?id=com.belvovex.fitness.android.activity",
				shadowOf(home).getNextStartedActivity().getDataString());

		// List and article screens offer the same menu entries as Home.
		CategoryListActivity list = openCategory("Fitness");
		assertEquals(AboutUs.class.getName(), select(list, R.id.about).getComponent().getClassName());
		NewsOPenNew article = openArticle("Fitness", 0, NewsOPenNew.class);
		assertEquals(MoreApps.class.getName(), select(article, R.id.more_apps).getComponent().getClassName());
		assertEquals(HomeActivity.class.getName(), select(article, R.id.home).getComponent().getClassName());
	}

	@Test
	public void backOnHomeAsksForARatingThenExitsOnTheSecondPress() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// onKeyUp is called directly; the first press shows the rating dialog, and accepting it
		// opens the market page and stores myrate as 1.
		home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertEquals("Rate this application",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://" + STORE));
		assertEquals(1, prefs().getInt("myrate", 0));

		// After the rating, the second press only toasts and the third finishes Home.
		home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
	}
}
