/*
 * Shows one article at a time from a list passed in the launching intent, with the previous and
 * next buttons and swipes stepping through it and wrapping at both ends. onCreate sets up the
 * window, reads the start index and opens the bookmark database. It then calls getData, which
 * binds the views in initWidget and fills them through setdata for the text and setUrl for the
 * background image download. The static position, max and share fields hold the current article's
 * state for the click handlers that share, comment, bookmark and zoom. Every touch passes through
 * SimpleGestureFilter, so swipes reach onSwipe.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.zalrira.android.constants.Constants;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.model.ItemModel;
import com.zalrira.android.util.LoadAds;
import com.landevia.ssc.db.DBAdapter;
import com.belvovex.fitness.hindi.android.activity.SimpleGestureFilter.SimpleGestureListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;
import java.util.List;

public class NewsOPenNew extends GenericActivity implements OnClickListener,
		SimpleGestureListener {

	/**
	 * Share fields that setdata fills for the current article; link is handed to the
	 * ShareOnFacebook and PostComments screens. Being static, they are shared by every instance of
	 * this activity.
	 */
	static String title;
	static String link, imagelink;

	/**
	 * Text size for the article body; overwritten by the saved "text_size_pref" value. The zoom
	 * buttons change it one step at a time, never above 25 or below 15.
	 */
	static int textSize = 15;
	/**
	 * Date plus body with paragraph and bold tags stripped, rebuilt by setdata for each article.
	 */
	static String allData;
	/**
	 * Index into itemModelList of the article on screen. It starts from the "position" extra and
	 * is kept within 0..max-1 by the wrap-around in onClick and onSwipe, and the counter shows it
	 * plus one.
	 */
	static int position;
	/**
	 * Number of items in the list, set by getData; it is both the wrap bound and the counter's
	 * denominator.
	 */
	static int max;
	static String category;
	static String subcategory;
	TextView bookmark, register, more_apps_menu;
	ImageView menu_button;
	ImageButton insert;
	TextView authorofarticle;
	boolean isRegistered;
	TextView contentofarticle;
	ImageButton fb;
	ImageButton home_back;
	ImageButton email;
	ImageButton next;
	ImageButton previous;
	TextView counter;
	ImageButton back;
	ImageButton in;
	ImageButton out;
	private boolean flagCheck = false;
	TextView titleofarticle;
	TextView shareApp;
	LinearLayout slide, menu_layout;
	ImageView imgofarticle;
	TextView dateofarticle;
	TextView setting;
	/**
	 * Articles from the intent's "list" extra; every screen update indexes into it with position.
	 */
	private List<ItemModel> itemModelList = null;
	RelativeLayout adViewlayout;
	DBAdapter db;
	AlertDialog alert;
	SharedPreferences customSharedPreference;
	private SimpleGestureFilter detector;
	/**
	 * Most recent image download, kept so that setUrl can cancel it before starting the next one.
	 */
	private ImageDownloadTask imageTask;

	ImageButton return_btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Window features have to be requested before setContentView, so fullscreen and the
			// custom title come first. The title layout is applied only when the request
			// succeeded, and any failure here is ignored so the screen still opens.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			flagCheck = true;
			setContentView(R.layout.news_open_new11);
			if (customTitleSupported) {
				getWindow()
						.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
								R.layout.titlebar1);
			}
		} catch (Exception ex) {
		}

		// The start index comes from the "position" extra, and a missing extra gives 0.
		Bundle bundle = getIntent().getExtras();
		position = bundle.getInt("position");
		category = bundle.getString("category");
		subcategory = bundle.getString("subcategory");

		// The filter reports gestures back to this activity's onSwipe and onDoubleTap, and
		// dispatchTouchEvent feeds it every touch.
		detector = new SimpleGestureFilter(this, this);

		// Opened once here and closed in onDestroy. An open failure is only logged, and insert and
		// checkbookMark call open again before each use.
		db = new DBAdapter(this);
		try {
			db.open();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Any exception while loading the list or binding the views shows the application error
		// dialog instead of crashing.
		try {
			getData();
		} catch (Exception e) {
			showDialog(Constants.APPLICATION_ERROR, this);
		}

	}

	public void initWidget() {
		// The stored size overrides the default. The same preferences hold the "isregistered" flag
		// that the bookmark and register handlers check.
		customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
				Activity.MODE_PRIVATE);
		textSize = customSharedPreference.getInt("text_size_pref", textSize);
		imgofarticle = (ImageView) findViewById(R.id.imgofarticle);
		titleofarticle = (TextView) findViewById(R.id.titleofarticle);
		dateofarticle = (TextView) findViewById(R.id.dateofarticle);
		contentofarticle = (TextView) findViewById(R.id.contentofarticle);
		contentofarticle.setTextSize(textSize);
		authorofarticle = (TextView) findViewById(R.id.authorofarticle);

		home_back = (ImageButton) findViewById(R.id.home_back);
		home_back.setOnClickListener(this);
		fb = (ImageButton) findViewById(R.id.facebook);
		slide = (LinearLayout) findViewById(R.id.slide);
		email = (ImageButton) findViewById(R.id.email);
		email.setOnClickListener(this);
		fb.setOnClickListener(this);
		in = (ImageButton) findViewById(R.id.in);
		out = (ImageButton) findViewById(R.id.out);
		// The zoom listeners read menu_layout only when clicked, and by then initWidget has
		// assigned it further down. Example: starting from 15, ten clicks on in reach 25, and the
		// eleventh shows the maximum toast.
		in.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				menu_layout.setVisibility(View.GONE);

				if (textSize < 25) {
					textSize += 1;
					contentofarticle.setTextSize(textSize);
				} else {
					Toast.makeText(NewsOPenNew.this, "Maximum zoom reached",
							2000).show();
				}
			}
		});

		out.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				menu_layout.setVisibility(View.GONE);
				// Shrinking stops once the size is 15 or below.
				if (textSize > 15) {
					textSize -= 1;
					contentofarticle.setTextSize(textSize);
				} else {
					Toast.makeText(NewsOPenNew.this, "Minimum zoom reached",
							2000).show();
				}
			}
		});

		adViewlayout = (RelativeLayout) findViewById(R.id.fend);
		// Ads are loaded into the footer layout here and loaded again on each previous or next
		// button press.
		LoadAds.getAdmobAds(this, adViewlayout);

		next = (ImageButton) findViewById(R.id.nextt);
		next.setOnClickListener(this);
		previous = (ImageButton) findViewById(R.id.prev);
		previous.setOnClickListener(this);
		counter = (TextView) findViewById(R.id.tv2);
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		insert = (ImageButton) findViewById(R.id.insert);
		insert.setOnClickListener(this);
		menu_button = (ImageView) findViewById(R.id.menubutton);
		menu_button.setOnClickListener(this);
		bookmark = (TextView) findViewById(R.id.bookmarked);
		bookmark.setOnClickListener(this);
		setting = (TextView) findViewById(R.id.settings);
		setting.setOnClickListener(this);
		shareApp = (TextView) findViewById(R.id.shareapp);
		shareApp.setOnClickListener(this);
		// The top bookmark icon opens the saved list directly, with no registration check, unlike
		// insert, which adds one.
		ImageButton bookmark_top = (ImageButton) findViewById(R.id.bookmark);
		bookmark_top.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent ii = new Intent(NewsOPenNew.this, BookMark.class);
				startActivity(ii);
			}
		});
		ImageButton home = (ImageButton) findViewById(R.id.home);
		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(NewsOPenNew.this, HomeActivity.class);
				// CLEAR_TOP returns to a HomeActivity already in the task and closes the screens
				// above it, instead of stacking a new one.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		register = (TextView) findViewById(R.id.register);
		register.setOnClickListener(this);
		more_apps_menu = (TextView) findViewById(R.id.more_apps_menu);
		more_apps_menu.setOnClickListener(this);

		menu_layout = (LinearLayout) findViewById(R.id.menu_top);
		// The overflow menu starts hidden; the menu button toggles it.
		menu_layout.setVisibility(View.GONE);

		// swallow clicks so they don't reach the views behind the menu
		menu_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

	}

	/**
	 * Fills the views for item pos; an out-of-range pos throws. It also stores the static share
	 * fields (allData, title, link) for the current item.
	 */
	void setdata(int pos) {
		// The title is shown in bold, and the date has every "GMT" removed.
		titleofarticle.setText(Html.fromHtml("<b>"
				+ itemModelList.get(pos).getTitle() + "</b>"));
		dateofarticle.setText(Html.fromHtml(itemModelList.get(pos)
				.getPublishDate().replace("GMT", "")));
		// Each plain mention of the site host in the body is wrapped in an anchor, and the
		// LinkMovementMethod set below makes such links tappable.
		contentofarticle.setText(Html.fromHtml(itemModelList.get(pos).getBody()
				.replace("m.zalrira.com",
						"<a href='http://m.zalrira.com'>m.zalrira.com</a>")
				+ "\n"));
		contentofarticle.setMovementMethod(LinkMovementMethod.getInstance());
		allData = itemModelList.get(pos).getPublishDate().replace("GMT", "")
				+ "\n\n"
				+ itemModelList.get(pos).getBody().replace("<p>", "")
						.replace("</p>", "").replace("<b>", "")
						.replace("</b>", "");
		imagelink = itemModelList.get(pos).getThumbNailPath();
		// The shared title is a fixed prefix, a newline and the article title.
		title = "\u00e0\u00a4\u0153\u00e0\u00a4\u00be\u00e0\u00a4\u2014\u00e0\u00a4\u00b0\u00e0\u00a4\u00a3 \u00e0\u00a4\u00b8\u00e0\u00a4\u00ae\u00e0\u00a4\u00be\u00e0\u00a4\u0161\u00e0\u00a4\u00be\u00e0\u00a4\u00b0 :\n"
				+ itemModelList.get(pos).getTitle();
		link = itemModelList.get(pos).getLink();
		// Apostrophes become spaces exactly as insert does before storing, so the lookup compares
		// the same form of the title.
		checkbookMark(itemModelList.get(pos).getTitle().replace("'", " "));
	}

	/**
	 * Loads the body image in the background, cancelling the previous article's pending download so
	 * that its image does not land on this one. A malformed URL starts no task, so the current image
	 * stays.
	 */
	void setUrl(int pos) {

		if (imageTask != null) {
			imageTask.cancel(true);
			// The old task's progress bar is hidden here because a cancelled task never reaches
			// onPostExecute, where it would otherwise be hidden.
			imageTask.prog.setVisibility(View.GONE);
		}
		// Only MalformedURLException is caught here; an out-of-range pos makes get throw, and the
		// exception propagates to the caller's catch.
		try {
			imageTask = new ImageDownloadTask();
			imageTask.execute(new URL(itemModelList.get(pos)
					.getBodyImage()));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch, and an unmatched item too, returns true, marking the selection as handled.
		if (item.getItemId() == R.id.about) {
			Intent i = new Intent(this, AboutUs.class);
			startActivity(i);
		} else if (item.getItemId() == R.id.home) {
			Intent i = new Intent(this, HomeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}

		else if (item.getItemId() == R.id.rate) {
			Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
			// The store app URI is tried first. If no activity can open it, the same listing is
			// opened as a web URL instead.
			try {
				myWebLink
						.setData(Uri
								.parse("market://details?id=com.belvovex.preghindijagran.android.activity#?t=W251bGwsMSwxLDIxMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
				startActivity(myWebLink);
			} catch (ActivityNotFoundException anfe) {
				myWebLink
						.setData(Uri
								.parse("https://play.google.com/store/apps/details?id=com.belvovex.preghindijagran.android.activity&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
				startActivity(myWebLink);
			}
		}

		else if (item.getItemId() == R.id.more_apps) {
			Intent moreAppsIntent = new Intent(this, MoreApps.class);
			startActivity(moreAppsIntent);
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		// Previous: from index 0, position becomes max so that position - 1 wraps to the last
		// item. Example with max 10: position 0 becomes 10, item 9 is shown, the counter reads
		// 10/10 and position ends at 9. position is decremented only after both calls succeed.
		if (R.id.prev == v.getId()) {
			LoadAds.getAdmobAds(this, adViewlayout);
			// The white placeholder replaces the old image while the new one downloads.
			imgofarticle.setImageResource(R.drawable.whiteimage);
			if (position == 0) {
				position = max;
			}
			menu_layout.setVisibility(View.GONE);
			try {
				setUrl(position - 1);
				setdata(position - 1);
				counter.setText(position + "/" + max);
				position--;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		else if (R.id.nextt == v.getId()) {
			LoadAds.getAdmobAds(this, adViewlayout);
			imgofarticle.setImageResource(R.drawable.whiteimage);
			if (position == (max - 1)) {
				position = -1;
			}
			menu_layout.setVisibility(View.GONE);
			try {
				setUrl(position + 1);
				setdata(position + 1);
				counter.setText((position + 2) + "/" + max);
				position++;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		else if (R.id.back == v.getId()) {
			menu_layout.setVisibility(View.GONE);
			finish();
		}

		// This starts a separate if chain, checked after the chain above for every click.
		if (R.id.facebook == v.getId()) {
			menu_layout.setVisibility(View.GONE);
			try {
				// The share screen opens only when the connection check passes; otherwise a toast
				// asks the user to try later.
				boolean isConnected = new WaitForInternetCallback(this)
						.checkConnection();
				if (isConnected) {
					Intent i = new Intent(this, ShareOnFacebook.class);
					i.putExtra("news", link);
					startActivity(i);
				} else {
					Toast.makeText(NewsOPenNew.this,
							"No internet connection please try later", 2000)
							.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (R.id.email == v.getId()) {
			menu_layout.setVisibility(View.GONE);
			Intent i = new Intent(this, PostComments.class);
			i.putExtra("link", link);
			startActivity(i);
		} else if (v == home_back) {
			Intent i = new Intent(this, HomeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else if (v == insert) {
			// The flag is read again on each click, so a registration finished in RegisterActivity
			// counts as soon as the user returns.
			isRegistered = customSharedPreference.getBoolean("isregistered",
					false);
			if (isRegistered) {
				insert();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(
						"You need to register with us to save bookmark")
						.setCancelable(false)
						.setPositiveButton("Register Now",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										Intent ii = new Intent(
												NewsOPenNew.this,
												RegisterActivity.class);
										startActivity(ii);
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// alert is assigned just below, before show(), so it is
										// already set by the time Cancel can be pressed.
										alert.cancel();
									}
								});
				alert = builder.create();
				alert.show();
			}

		} else if (v == menu_button) {
			toggleMenu();

		} else if (v == bookmark) {
			Intent ii = new Intent(NewsOPenNew.this, BookMark.class);
			// Each overflow item closes the menu through toggleMenu before opening its screen.
			toggleMenu();
			startActivity(ii);

		} else if (v == setting) {
			Intent ii = new Intent(NewsOPenNew.this, Settings.class);
			toggleMenu();
			startActivity(ii);

		} else if (v == shareApp) {
			Intent ii = new Intent(NewsOPenNew.this, ShareApplication.class);
			toggleMenu();
			startActivity(ii);
		} else if (v == register) {
			isRegistered = customSharedPreference.getBoolean("isregistered",
					false);

			// When the user is already registered, only a toast shows and the menu stays open.
			if (isRegistered) {
				Toast.makeText(NewsOPenNew.this, "You are already registered",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent ii = new Intent(this, RegisterActivity.class);
				toggleMenu();
				startActivity(ii);
			}
		} else if (v == more_apps_menu) {
			Intent ii = new Intent(this, MoreApps.class);
			toggleMenu();
			startActivity(ii);
		}
	}

	void insert() {
		try {
			db.open();
			// At most 10 bookmarks are kept. With 10 or more stored, a toast shows and nothing is
			// written.
			if (db.getCount() < 10) {
				// The title is stored with apostrophes replaced by spaces and the date without
				// "GMT". A false return from insertRow is reported as already saved.
				boolean saved = db.insertRow(itemModelList.get(position)
						.getTitle().replace("'", " "), itemModelList
						.get(position).getPublishDate().replace("GMT", ""),
						itemModelList.get(position).getBody(), itemModelList
								.get(position).getBodyImage());
				if (saved) {
					display("Bookmark saved successfully");
				} else {
					display("Already saved");
				}
				// Refreshing the icon after the insert switches it to the highlighted image once
				// the title is found.
				checkbookMark(itemModelList.get(position).getTitle()
						.replace("'", " "));

			} else {
				Toast.makeText(NewsOPenNew.this,
						"Maximum bookmark limit reached", 2000).show();
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}

	public void display(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	void checkbookMark(String s) {
		try {
			db.open();

			// A result of 0 means the title is not stored and gives the plain icon; any other
			// value gives the highlighted one. Any error here is silently ignored.
			int i = db.isAvailable(s);
			if (i == 0) {
				insert.setBackgroundResource(R.drawable.bookmark);
			} else {
				insert.setBackgroundResource(R.drawable.bookmarkhover);
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Widgets are bound and content shown whenever the list has an item.
	 */
	void getData() {

		// A missing "list" extra makes size() throw, which onCreate turns into the error dialog.
		// An empty list leaves the widgets unbound and no article filled in.
		itemModelList = getIntent().getParcelableArrayListExtra("list");

		max = itemModelList.size();
		if (max >= 1) {
			initWidget();
			// The counter is 1-based, so position 0 of 5 reads 1/5. setdata and setUrl use the
			// views from initWidget, so they must follow it.
			counter.setText((position + 1) + "/" + max);
			setdata(position);
			setUrl(position);
		}
	}

	/**
	 * Downloads one image off the UI thread. The result travels from doInBackground to
	 * onPostExecute through the field d, because the result type is Void.
	 */
	private class ImageDownloadTask extends AsyncTask<URL, Void, Void> {

		/**
		 * Bound when setUrl constructs the task on the UI thread. onPreExecute shows it, and
		 * onPostExecute or setUrl hides it.
		 */
		ProgressBar prog = (ProgressBar) findViewById(R.id.progressBar1);

		private Drawable d;

		@Override
		protected Void doInBackground(URL... urls) {
			// actual download occurs in downloadDrawable
			downloadDrawable(urls[0].toString());

			return null;
		}

		public Drawable downloadDrawable(String imageUrl) {

			try {

				Log.d("downloadDrawable", "Starting Connection");
				URL url = new URL(imageUrl);

				URLConnection conn = url.openConnection();
				conn.connect();
				Log.d("downloadDrawable", "Connection Created Successfully");
				InputStream is = conn.getInputStream();
				Log.d("downloadDrawable", "InputStream created Successfully");
				// If this returns null, or an IOException occurs, d stays null and onPostExecute
				// clears the image. The stream is closed whatever happens.
				try {
					d = Drawable.createFromStream(is, url.toString());
					if (d != null) {
						// Every downloaded image is scaled to 200x150 pixels without filtering,
						// whatever its aspect ratio.
						Bitmap scaledBitmap = Bitmap.createScaledBitmap(
								((BitmapDrawable) d).getBitmap(), 200, 150, false);
						d = new BitmapDrawable(scaledBitmap);

					}
				} finally {
					is.close();
				}
				Log.d("downloadDrawable", "Drawable created Successfully");
				Log.d("No error", "Successful without error");
			} catch (IOException e) {

				Log.d("ERROR3", "Ex::" + e);
			}
			return d;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			prog.setVisibility(View.GONE);
			// Runs on the UI thread, so the image view can be updated here.
			imgofarticle.setImageDrawable(d);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			prog.setVisibility(View.VISIBLE);

		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Call onTouchEvent of SimpleGestureFilter class
		this.detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate.
		db.close();
		System.gc();
	}

	@Override
	public void onDoubleTap() {
	}

	@Override
	public void onSwipe(int direction) {
		// SWIPE_RIGHT repeats the previous-button steps and SWIPE_LEFT the next-button steps, without
		// reloading ads or hiding the menu.
		switch (direction) {

		case SimpleGestureFilter.SWIPE_RIGHT:

			imgofarticle.setImageResource(R.drawable.whiteimage);
			if (position == 0) {

				position = max;
			}

			try {
				setUrl(position - 1);
				setdata(position - 1);
				counter.setText(position + "/" + max);
				position--;
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case SimpleGestureFilter.SWIPE_LEFT:
			imgofarticle.setImageResource(R.drawable.whiteimage);
			if (position == (max - 1)) {
				position = -1;
			}

			try {
				setUrl(position + 1);
				setdata(position + 1);
				counter.setText((position + 2) + "/" + max);
				position++;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

	}

	void toggleMenu() {
		// isShown is true only when the menu and all its ancestors are visible.
		if (menu_layout.isShown()) {
			menu_layout.setVisibility(View.GONE);
		} else {
			menu_layout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Foreground entry and exit are reported to comScore in onResume and onPause, which keeps
		// the two calls paired.
		comScore.onEnterForeground();
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}
}
