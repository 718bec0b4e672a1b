/*
 * Drives the bookmark feature through Robolectric activities and checks the bookmark table that
 * DBAdapter reads. Saving needs the isregistered preference: without it the save button asks the
 * user to register. The tests set that flag either through RegisterActivity or directly in the
 * preferences, and saved articles appear in BookMark's list in save order, where rows can be
 * opened or checked and deleted.
 */
package com.belvovex.fitness.hindi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.landevia.ssc.db.DBAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BookmarkTest extends AppTest {

	/**
	 * Opens a new DBAdapter on each call and returns its row count, so every check sees the rows
	 * the activities wrote as well as those the test inserted.
	 */
	static int savedCount() throws Exception {
		return new DBAdapter(app()).open().getCount();
	}

	@Test
	public void unregisteredUserIsAskedToRegisterAndNothingIsSaved() throws Exception {
		NewsOPenNew article = openArticle("Fitness", 0, NewsOPenNew.class);
		article.findViewById(R.id.insert).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You need to register with us to save bookmark",
				shadowOf(prompt).getMessage().toString());
		// Confirming the prompt must start RegisterActivity, and the count of 0 shows that the
		// click saved nothing.
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		started(article, RegisterActivity.class);
		assertEquals(0, savedCount());
	}

	@Test
	public void registrationNeedsBothFieldsAndIsThenKnown() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) register.findViewById(R.id.name)).setText("Asha");
		// Only the name is filled, so this click must neither set isregistered nor finish the
		// screen.
		register.findViewById(R.id.register_button).performClick();
		assertFalse(prefs().getBoolean("isregistered", false));
		assertFalse(register.isFinishing());

		((EditText) register.findViewById(R.id.email_id)).setText("asha@mail.example");
		register.findViewById(R.id.register_button).performClick();
		assertTrue(prefs().getBoolean("isregistered", false));
		assertTrue(register.isFinishing());

		// A fresh HomeActivity reads the stored flag, so its register tile only toasts.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.register).performClick();
		assertEquals("You are already registered", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registeredUserSavesOnceAndAtMostTen() throws Exception {
		prefs().edit().putBoolean("isregistered", true).commit();
		NewsOPenNew article = openArticle("Fitness", 0, NewsOPenNew.class);
		article.findViewById(R.id.insert).performClick();
		assertEquals("Bookmark saved successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(1, savedCount());
		assertEquals(R.drawable.bookmarkhover,
				shadowOf(article.findViewById(R.id.insert).getBackground()).getCreatedFromResId());

		article.findViewById(R.id.insert).performClick();
		assertEquals("Already saved", ShadowToast.getTextOfLatestToast());
		assertEquals(1, savedCount());

		DBAdapter db = new DBAdapter(app()).open();
		// Nine more rows plus the one saved above make ten; moving to the next, unsaved article
		// makes the third click fail on the limit rather than as a duplicate.
		for (int i = 1; i < 10; i++) {
			db.insertRow("Saved " + i, "Mon, 05 Mar 2012", "<p>Body</p>", "");
		}
		article.findViewById(R.id.nextt).performClick();
		article.findViewById(R.id.insert).performClick();
		assertEquals("Maximum bookmark limit reached", ShadowToast.getTextOfLatestToast());
		assertEquals(10, savedCount());
	}

	@Test
	public void savedArticlesAreListedOpenedAndDeleted() throws Exception {
		prefs().edit().putBoolean("isregistered", true).commit();
		NewsOPenNew article = openArticle("Fitness", 0, NewsOPenNew.class);
		article.findViewById(R.id.insert).performClick();
		article.findViewById(R.id.nextt).performClick();
		article.findViewById(R.id.insert).performClick();

		BookMark bookmarks = openBookmarks();
		ListView list = bookmarks.getListView();
		assertEquals(2, list.getAdapter().getCount());

		// Rows follow save order, so row 1 is the second Fitness article, shown as 2 of 2.
		shadowOf(list).performItemClick(1);
		Intent intent = started(bookmarks, BookmarkArticle.class);
		BookmarkArticle saved = Robolectric.buildActivity(BookmarkArticle.class, intent).setup().get();
		assertEquals("सुबह की सैर", text(saved.findViewById(R.id.titleofarticle)));
		assertEquals("2/2", text(saved.findViewById(R.id.tv2)));

		((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.checkbox)).setChecked(true);
		bookmarks.findViewById(R.id.delete).performClick();
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, savedCount());
		assertEquals("सुबह की सैर", text(list.getAdapter().getView(0, null, list).findViewById(R.id.title)));

		DBAdapter db = new DBAdapter(app()).open();
		// drop empties the table, so a later count gives 0.
		db.drop();
		assertEquals(0, db.getCount());
	}

	@Test
	public void withNothingSavedTheListAndDeleteSaySo() throws Exception {
		BookMark bookmarks = openBookmarks();
		// With no rows the list opens empty with a toast, and delete has nothing to act on.
		assertEquals("No items available", ShadowToast.getTextOfLatestToast());
		bookmarks.findViewById(R.id.delete).performClick();
		assertEquals("no article to delete", ShadowToast.getTextOfLatestToast());
	}
}
