package com.belvovex.fitness.hindi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import localsites.LocalSites;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

/** Shared start for the app's tests: the local sites stand-in, waits and screen hand-overs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startSites() throws Exception {
		LocalSites.start(new File("stubs/site"));
	}

	static FitnessApplication app() {
		return (FitnessApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}

	/** The activity that the given one started last, asserted to be of the given class. */
	static Intent started(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Starts the screen that the given one started, as the framework would. */
	static <T extends Activity> T open(Activity from, Class<T> expected) {
		return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
	}

	/** Taps a button of the dialog on screen and lets its handler run. */
	static void clickDialog(int whichButton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(whichButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SharedPreferences prefs() {
		return app().getSharedPreferences("myCustomSharedPrefs", Activity.MODE_PRIVATE);
	}

	static BookMark openBookmarks() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.bookmark).performClick();
		final BookMark bookmarks = open(home, BookMark.class);
		waitFor(() -> bookmarks.getListAdapter() != null
				|| "No items available".equals(ShadowToast.getTextOfLatestToast()));
		return bookmarks;
	}

	static CategoryListActivity openCategory(String cat) throws Exception {
		final CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class,
				new Intent(app(), CategoryListActivity.class).putExtra("cat", cat)).setup().get();
		waitFor(() -> list.getListAdapter() != null || list.no_internet.length() > 0);
		return list;
	}

	/** Opens the category list and taps the row at the position, as a user would. */
	static <T extends Activity> T openArticle(String cat, int position, Class<T> screen)
			throws Exception {
		CategoryListActivity list = openCategory(cat);
		shadowOf(list.getListView()).performItemClick(position);
		return open(list, screen);
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Every text shown on screen, in view order. */
	static void texts(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
