/*
 * Checks how a category's feed becomes the list on CategoryListActivity and how rows lead on to
 * article screens. The category name travels as the "cat" extra from the Home tile, and the feed
 * for it is parsed into ItemModel rows. Clicking a row passes the whole list and the position
 * onward. Further tests cover the video category, a feed that cannot be fetched, refresh, leaving
 * during the load and the home button.
 */
package com.belvovex.fitness.hindi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.zalrira.android.model.ItemModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class CategoryListTest extends AppTest {

	@Test
	public void homeTileOpensTheCategoryWhoseFeedIsListed() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.cat_fitness).performClick();
		Intent intent = started(home, CategoryListActivity.class);
		assertEquals("Fitness", intent.getStringExtra("cat"));

		CategoryListActivity list = openCategory("Fitness");
		assertEquals("फिटनेस", text(list.findViewById(R.id.home_tv)));
		ListAdapter rows = list.getListAdapter();
		assertEquals(3, rows.getCount());
		final View row = rows.getView(1, null, list.getListView());
		// The thumbnail loads in the background, so the row is read only after its image is set.
		waitFor(() -> ((ImageView) row.findViewById(R.id.thunbNail)).getDrawable() != null);
		assertEquals("सुबह की सैर", text(row.findViewById(R.id.title)));
		assertEquals("Tue, 06 Mar 2012 07:15", text(row.findViewById(R.id.publishedDate)));

		ItemModel first = (ItemModel) rows.getItem(0);
		assertEquals("http://www.fitnessfeed.example/images/thumb.jpg", first.getThumbNailPath());
		assertEquals("Push-ups build the chest, shoulders and arms....", first.getDesc());
		assertEquals("http://www.wellness-portal.example/images/article.jpg", first.getBodyImage());
		// A long description is cut to 99 characters; one with no image has no thumbnail.
		assertEquals(99, ((ItemModel) rows.getItem(1)).getDesc().length());
		assertEquals("", ((ItemModel) rows.getItem(2)).getThumbNailPath());

		// Clicking row 2 passes position 2 together with the full list, so the article screen can
		// show item 2 and page from it.
		shadowOf(list.getListView()).performItemClick(2);
		Intent article = started(list, NewsOPenNew.class);
		assertEquals(2, article.getIntExtra("position", -1));
		ArrayList<ItemModel> items = article.getParcelableArrayListExtra("list");
		assertEquals("योग और ध्यान", items.get(2).getTitle());
	}

	@Test
	public void videoCategoryUsesTheVideoParserAndScreen() throws Exception {
		CategoryListActivity list = openCategory("Fitness Videos");
		ItemModel video = (ItemModel) list.getListAdapter().getItem(0);
		assertEquals("http://www.youtube.com/watch?v=Hm3kQ_8zX-a", video.getLink());
		// A video item uses its thumbnail as its body image and opens VideoArticle instead of
		// NewsOPenNew.
		assertEquals(video.getThumbNailPath(), video.getBodyImage());
		shadowOf(list.getListView()).performItemClick(0);
		started(list, VideoArticle.class);
	}

	@Test
	public void missingFeedShowsTheNoConnectionMessage() throws Exception {
		// No feed file is served for this category, so no adapter is set and the no-connection
		// text shows instead.
		CategoryListActivity list = openCategory("Weight Loss");
		assertNull(list.getListAdapter());
		assertTrue(text(list.findViewById(R.id.no_internet)).startsWith("You need an active internet connection"));
	}

	@Test
	public void refreshReloadsTheFeed() throws Exception {
		final CategoryListActivity list = openCategory("Fitness");
		final ListAdapter before = list.getListAdapter();
		// The refresh button drops the adapter at once and loads the feed again; a different
		// adapter object afterwards proves a new load.
		list.findViewById(R.id.back_to_category).performClick();
		assertNull(list.getListAdapter());
		waitFor(() -> list.getListAdapter() != null);
		assertNotNull(list.getListAdapter());
		assertTrue(before != list.getListAdapter());
	}

	@Test
	public void leavingWhileTheFeedLoadsClosesTheDialogAndDropsTheResult() throws Exception {
		// Only create() runs, so the progress dialog of the load is up; destroying the activity
		// must dismiss it, and after a second of waiting and draining the main looper no adapter
		// is set.
		ActivityController<CategoryListActivity> controller = Robolectric.buildActivity(
				CategoryListActivity.class,
				new Intent(app(), CategoryListActivity.class).putExtra("cat", "Fitness")).create();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		controller.destroy();
		assertFalse(progress.isShowing());
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(controller.get().getListAdapter());
	}

	@Test
	public void homeButtonReturnsHome() throws Exception {
		CategoryListActivity list = openCategory("Fitness");
		list.findViewById(R.id.home).performClick();
		// Only the CLEAR_TOP bit is compared, so other flags on the intent do not matter.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP,
				started(list, HomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
