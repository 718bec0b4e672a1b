/*
 * Drives the article and video screens against the local site stubs. Most tests open a category,
 * tap a row, and then check the text on screen or the intent the screen started. Titles, counters
 * and links come from the stub feed. Started intents are read through Robolectric shadows, and a
 * started screen is built with open() only where its own behaviour is under test.
 */
package com.belvovex.fitness.hindi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.android.model.ItemModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ArticleTest extends AppTest {

	@Test
	public void articleShowsItsTextCounterAndDownloadedImage() throws Exception {
		// Row 0 of "Fitness" is the first of three feed items, hence the counter 1/3.
		final NewsOPenNew article = openArticle("Fitness", 0, NewsOPenNew.class);
		assertEquals("पुश-अप्स के फायदे", text(article.findViewById(R.id.titleofarticle)));
		assertEquals("1/3", text(article.findViewById(R.id.tv2)));
		assertTrue(text(article.findViewById(R.id.contentofarticle)).contains("three sets of ten"));
		final ImageView image = (ImageView) article.findViewById(R.id.imgofarticle);
		// The image arrives asynchronously, so waitFor idles the main looper until a bitmap 200
		// pixels wide is set.
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 200);
	}

	@Test
	public void pagingWrapsAroundBothWays() throws Exception {
		NewsOPenNew article = openArticle("Fitness", 0, NewsOPenNew.class);
		// From the first item, previous wraps to the last (3/3), and next from there wraps back to
		// 1/3.
		article.findViewById(R.id.prev).performClick();
		assertEquals("3/3", text(article.findViewById(R.id.tv2)));
		assertEquals("योग और ध्यान", text(article.findViewById(R.id.titleofarticle)));
		article.findViewById(R.id.nextt).performClick();
		assertEquals("1/3", text(article.findViewById(R.id.tv2)));
		assertEquals("पुश-अप्स के फायदे", text(article.findViewById(R.id.titleofarticle)));
	}

	@Test
	public void leftFlingShowsTheNextArticle() throws Exception {
		NewsOPenNew article = openArticle("Fitness", 1, NewsOPenNew.class);
		// The fling goes from x 300 to x 50 with no vertical travel. That 250-pixel leftward move
		// passes the 100-pixel minimum, so it counts as a left swipe and moves from item 2 to item
		// 3.
		article.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
		article.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 400, 0));
		article.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 400, 0));
		assertEquals("3/3", text(article.findViewById(R.id.tv2)));
	}

	@Test
	public void zoomStopsAtItsBounds() throws Exception {
		NewsOPenNew article = openArticle("Fitness", 0, NewsOPenNew.class);
		TextView body = (TextView) article.findViewById(R.id.contentofarticle);
		float density = article.getResources().getDisplayMetrics().density;
		// Twelve taps exceed the ten steps between 15 and 25, so the last taps hit the bound and
		// raise the toast. getTextSize is in pixels, hence the density factor.
		for (int i = 0; i < 12; i++) {
			article.findViewById(R.id.in).performClick();
		}
		assertEquals(25 * density, body.getTextSize(), 0.01);
		assertEquals("Maximum zoom reached", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 12; i++) {
			article.findViewById(R.id.out).performClick();
		}
		assertEquals(15 * density, body.getTextSize(), 0.01);
		assertEquals("Minimum zoom reached", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoTapPlaysTheLinkedVideo() throws Exception {
		VideoArticle video = openArticle("Fitness Videos", 0, VideoArticle.class);
		video.findViewById(R.id.videoclick).performClick();
		// started() only reads the intent, so the player is built from it by hand to check the
		// address it loads.
		Intent play = started(video, OpenYouTubePlayerActivity.class);
		assertEquals("ytv://Hm3kQ_8zX-a", play.getDataString());
		OpenYouTubePlayerActivity player = Robolectric.buildActivity(OpenYouTubePlayerActivity.class,
				play).setup().get();
		WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.youtube.com/embed/Hm3kQ_8zX-a?autoplay=1",
				shadowOf(web).getLastLoadedUrl());

		// The id is the "v" parameter alone; a link without one plays nothing.
		video.findViewById(R.id.nextt).performClick();
		video.findViewById(R.id.videoclick).performClick();
		assertEquals("ytv://Pq7rT2vW9yZ", started(video, OpenYouTubePlayerActivity.class).getDataString());
		video.findViewById(R.id.nextt).performClick();
		video.findViewById(R.id.videoclick).performClick();
		// getNextStartedActivity consumes each intent it returns, so null here means this third
		// tap started nothing new.
		assertNull(shadowOf(video).getNextStartedActivity());
	}

	@Test
	public void facebookShareOpensTheSharerForTheLink() throws Exception {
		NewsOPenNew article = openArticle("Fitness", 0, NewsOPenNew.class);
		article.findViewById(R.id.facebook).performClick();
		// Built for real, because the sharer address is in the intent this screen starts, not in
		// the article's.
		ShareOnFacebook share = open(article, ShareOnFacebook.class);
		Intent view = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://www.facebook.com/sharer/sharer.php?u="
				+ "http%3A%2F%2Fwww.wellness-portal.example%2Ffitness%2Fpush-ups.html", view.getDataString());
		// The share screen finishes itself right after starting the view intent.
		assertTrue(share.isFinishing());
	}

	@Test
	public void commentIsMailedToTheEditorAndAnEmptyOneIsNot() throws Exception {
		NewsOPenNew article = openArticle("Fitness", 0, NewsOPenNew.class);
		article.findViewById(R.id.email).performClick();
		PostComments comments = open(article, PostComments.class);
		// Sending before typing must start nothing and only show the toast.
		comments.findViewById(R.id.send).performClick();
		assertNull(shadowOf(comments).getNextStartedActivity());
		assertEquals("Please write your comment", ShadowToast.getTextOfLatestToast());

		((EditText) comments.findViewById(R.id.comment)).setText("Very useful");
		comments.findViewById(R.id.send).performClick();
		// The started intent is the chooser, and the mail intent sits inside it as EXTRA_INTENT.
		Intent mail = shadowOf(comments).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("editor@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("http://www.wellness-portal.example/fitness/push-ups.html",
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Very useful", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aListOfTwoArticlesOrVideosIsShownAndSwiped() throws Exception {
		// Builds a two-item list by hand, bypassing the feed, to check paging for a list size
		// other than three.
		ArrayList<ItemModel> items = new ArrayList<ItemModel>();
		for (String title : new String[] { "One", "Two" }) {
			ItemModel item = new ItemModel();
			item.setTitle(title);
			item.setPublishDate("Mon, 05 Mar 2012 10:30:00 GMT");
			item.setBody("<p>Body</p>");
			item.setBodyImage("");
			items.add(item);
		}
		Intent intent = new Intent(app(), NewsOPenNew.class).putParcelableArrayListExtra("list", items)
				.putExtra("position", 1);
		NewsOPenNew article = Robolectric.buildActivity(NewsOPenNew.class, intent).setup().get();
		assertEquals("Two", text(article.findViewById(R.id.titleofarticle)));
		assertEquals("2/2", text(article.findViewById(R.id.tv2)));
		// 3 is SWIPE_LEFT (next). From item 2 of 2 it wraps to 1/2.
		article.onSwipe(3);
		assertEquals("1/2", text(article.findViewById(R.id.tv2)));

		// The same intent is redirected to VideoArticle. There, 4 is SWIPE_RIGHT (previous), which
		// moves from 2/2 to 1/2.
		VideoArticle video = Robolectric.buildActivity(VideoArticle.class,
				intent.setClass(app(), VideoArticle.class)).setup().get();
		assertEquals("Two", text(video.findViewById(R.id.titleofarticle)));
		video.onSwipe(4);
		assertEquals("1/2", text(video.findViewById(R.id.tv2)));
	}

	@Test
	public void backAndMenuHomeOfBothScreensReturnHome() throws Exception {
		NewsOPenNew article = openArticle("Fitness", 0, NewsOPenNew.class);
		article.findViewById(R.id.home_back).performClick();
		// Masks the flags, so the check holds whatever other flags the screen sets.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP,
				started(article, HomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		VideoArticle video = openArticle("Fitness Videos", 0, VideoArticle.class);
		video.findViewById(R.id.home_back).performClick();
		started(video, HomeActivity.class);
		// A RoboMenu lets the options menu be created and its home item selected without a real
		// window.
		RoboMenu menu = new RoboMenu(video);
		video.onCreateOptionsMenu(menu);
		video.onOptionsItemSelected(menu.findItem(R.id.home));
		// Each started() call consumes one intent, so this one checks the menu's own start of
		// HomeActivity, separate from the button's.
		started(video, HomeActivity.class);
	}
}
