/*
 * Shows one news category as a list. onCreate maps the "cat" intent extra to a feed URL, and
 * loadFeed sets the header, logs an analytics event and starts a LoadFeedTask. The task checks the
 * connection and parses the feed off the UI thread into parsedItemList. On the UI thread it then
 * shows either an offline message or a NewAdapter whose row layout depends on the category.
 * Tapping a row opens the video or article screen with a copy of the whole parsed list and the
 * tapped position, while a toggled menu and top buttons lead to home, bookmarks, registration,
 * sharing and settings.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalrira.android.adapter.NewAdapter;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.model.ItemModel;
import com.zalrira.android.parser.XMLParser;
import com.zalrira.android.util.LoadAds;

import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends BaseListActivity implements
		OnClickListener {

	RelativeLayout adViewlayout;

	/**
	 * Shown in onPreExecute, closed in onPostExecute and dismissed again in onDestroy, so it is
	 * shared by the task and the activity.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Holds only the most recently started load, because each loadFeed call replaces it; onDestroy
	 * can therefore cancel only that one.
	 */
	private LoadFeedTask task;
	private List<ItemModel> itemModelList;

	/**
	 * Null until a parse finishes. It is written by the background thread and read afterwards on
	 * the UI thread by onPostExecute and onListItemClick.
	 */
	private List<ItemModel> parsedItemList = null;

	private NewAdapter listAdapter;
	private Drawable[] newsImagesList;
	Handler handler;
	String nightmode;

	boolean isRegistered;

	SharedPreferences customSharedPreference;

	AlertDialog alert;
	ImageView menu_button;
	LinearLayout menu_layout;
	TextView settings;
	TextView shareapp;
	TextView registernow;
	TextView home;
	ImageButton home_top;
	ImageButton menu_back;
	ImageButton bookmark_top;
	TextView category;
	Button refresh;
	TextView no_internet;
	TextView bookmark;

	private Tracker mGaTracker;
	String ZALRIRA_ANALYTICS_ACCOUNT = "UA-XXXXXXXX-X";
	String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The full-screen flag and requestWindowFeature must come before setContentView, because
		// requesting a window feature once content is set throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.categorylist);

		if (customTitleSupported) {
			// The custom title layout can be installed only when the feature was granted and the
			// content view already exists.
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.titlebar1);

		}
		adViewlayout = (RelativeLayout) findViewById(R.id.fend);
		LoadAds.getAdmobAds(CategoryListActivity.this, adViewlayout);
		customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
				Activity.MODE_PRIVATE);
		
		// The widgets must be bound before loadFeed, which writes the header text into home.
		initWidget();
		// cat selects the feed URL here and later the header text, parser and row layout; a value
		// that matches none of these branches leaves url empty.
		cat = getIntent().getStringExtra("cat");

		if (cat.equals("Latest")) {
			url = "http://www.fitnessfeed.example/rss/health/mobile/article/mobileArticle_hindi.xml";
		} else if (cat.equals("Fitness Videos")) {
			url = "http://www.fitnessfeed.example/rss/health/mobile/video/mobileVideo_hindi.xml";
		} else if (cat.equals("Fitness")) {
			url = "http://www.fitnessfeed.example/rss/health/mobile/excercise_fitness_hindi.xml";
		} else if (cat.equals("Weight Loss")) {
			url = "http://www.fitnessfeed.example/rss/health/mobile/1310116207.xml";
		} else if (cat.equals("Weight Gain")) {
			url = "http://www.fitnessfeed.example/rss/health/mobile/1310116459.xml";
		} else if (cat.equals("Healthy Eating")) {
			url = "http://www.fitnessfeed.example/rss/health/mobile/1296115179.xml";
		} else if (cat.equals("Diet Plan")) {
			url = "http://www.fitnessfeed.example/rss/health/mobile/1296115181.xml";
		} else if (cat.equals("Balanced Diet")) {
			url = "http://www.fitnessfeed.example/rss/health/mobile/1296115180.xml";
		}

		loadFeed();

	}

	/**
	 * Category key from the launching intent, compared by exact string in every branch that uses
	 * it.
	 */
	String cat;
	int ver_flag = 0;

	void loadFeed() {
		String text = "";

		// Clearing the adapter first removes the previous rows, so a reload, even a failed one,
		// leaves no stale items on screen.
		setListAdapter(null);
		if (cat.equals("Latest")) {
			text = "लेटेस्ट";
		} else if (cat.equals("Fitness Videos")) {
			text = "फिटनेस विडियो";
		} else if (cat.equals("Fitness")) {
			text = "फिटनेस";
		} else if (cat.equals("Weight Loss")) {
			text = "वज़न घटाना";
		} else if (cat.equals("Weight Gain")) {
			text = "वज़न बढ़ाना";
		} else if (cat.equals("Healthy Eating")) {
			text = "स्वास्थ्य खान पान";
		} else if (cat.equals("Diet Plan")) {
			text = "आहार योजना";
		} else if (cat.equals("Balanced Diet")) {
			text = "संतुलित आहार";
		}

		home.setText(text);
		// Each load sends one event whose action names the category, e.g. "Weight Loss XML
		// called".
		mGaTracker = ((FitnessApplication) getApplication())
				.getTracker(FitnessApplication.TrackerName.APP_TRACKER);
		mGaTracker.send(new HitBuilders.EventBuilder().setLabel("Fitness Hindi")
				.setAction(cat + " XML called").setValue(1).build());
		
		try {
			// A new task is created for each load because an AsyncTask instance can execute only
			// once; this also starts count at 0 for the new attempt.
			task = new LoadFeedTask();
			task.execute();
		} catch (Exception e) {

		}
	}

	void initWidget() {
		refresh = (Button) findViewById(R.id.back_to_category);
		refresh.setOnClickListener(this);
		no_internet = (TextView) findViewById(R.id.no_internet);
		no_internet.setText("");
		menu_button = (ImageView) findViewById(R.id.menubutton);
		menu_button.setOnClickListener(this);
		menu_layout = (LinearLayout) findViewById(R.id.menu_top);
		menu_layout.setVisibility(View.GONE);
		home = (TextView) findViewById(R.id.home_tv);
		home.setOnClickListener(this);
		home_top = (ImageButton) findViewById(R.id.home);
		home_top.setOnClickListener(this);
		menu_back = (ImageButton) findViewById(R.id.back);
		menu_back.setOnClickListener(this);
		bookmark_top = (ImageButton) findViewById(R.id.bookmark);
		bookmark_top.setOnClickListener(this);
		category = (TextView) findViewById(R.id.categories);
		category.setOnClickListener(this);
		registernow = (TextView) findViewById(R.id.register);
		registernow.setOnClickListener(this);
		bookmark = (TextView) findViewById(R.id.bookmarked);
		bookmark.setOnClickListener(this);
		shareapp = (TextView) findViewById(R.id.shareapp);
		shareapp.setOnClickListener(this);
		settings = (TextView) findViewById(R.id.settings);
		settings.setOnClickListener(this);
	}

	/**
	 * count carries the outcome to onPostExecute: 0 when parsed, 1 when offline or refused by a
	 * SecurityException, 2 for any other exception.
	 */
	private class LoadFeedTask extends AsyncTask<Object, Object, Object> {
		int count = 0;
		long startTime = 0, endTime = 0;

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// On failure no adapter is set, so the list cleared by loadFeed stays empty and
			// only the message shows.
			if (count == 1 || count == 2) {
				progressDialog.cancel();
				no_internet
						.setText("You need an active internet connection to use this service, check My bookmarks from Menu to see your saved articles");

			} else {
				// parsedItemList stays the source list for onListItemClick, which indexes it by
				// the clicked position.
				itemModelList = parsedItemList;

				// The array is sized one larger than the item list, e.g. 21 slots for 20 items.
				newsImagesList = new Drawable[itemModelList.size() + 1];
				nightmode = customSharedPreference.getString("nightmode", "off");
				try {

					// The timing runs from just before parsing until this callback; a start of
					// 1000 ms and an end of 3500 ms sends a value of 2500.
					endTime = System.currentTimeMillis();

					mGaTracker.send(new HitBuilders.TimingBuilder()
							.setLabel("Time to load data for " + cat + " section")
							.setValue(endTime - startTime).build());

				} catch (Exception e) {

				}

				itemModelList = parsedItemList;
				// Videos use their own row layout; every other category shares news_item.
				if (cat.equals("Fitness Videos")) {
					listAdapter = new NewAdapter(CategoryListActivity.this,
							R.layout.news_item_video, itemModelList);
				} else {
					listAdapter = new NewAdapter(CategoryListActivity.this,
							R.layout.news_item, itemModelList);
				}

				progressDialog.cancel();
				no_internet.setText("");
				setListAdapter(listAdapter);

			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Indeterminate dialog shown on the UI thread before the background work. It is
			// cancelable, so Back hides it while the task keeps running.
			progressDialog = ProgressDialog
					.show(CategoryListActivity.this, "Please wait...",
							"Retreiving data...", true);
			progressDialog.setTitle("FitnessFeed");
			progressDialog.setIcon(R.drawable.zalrira_sun_icon);
			progressDialog.setCancelable(true);

		}

		@Override
		protected Object doInBackground(Object... arg0) {
			try {
				// Runs off the UI thread and only sets fields; all view changes wait for
				// onPostExecute.
				boolean isConnected = new WaitForInternetCallback(
						CategoryListActivity.this).checkConnection();
				if (isConnected) {

					startTime = System.currentTimeMillis();
					if (cat.equals("Fitness Videos")) {
						parsedItemList = XMLParser.parseVideoXml(url);
					} else {
						parsedItemList = XMLParser.parseCommonNews(url);
					}
				} else {
					count = 1;
				}
			} catch (SecurityException e) {
				count = 1;
			} catch (Exception e) {
				count = 2;
			}
			// The return value is unused; the outcome travels through count and parsedItemList
			// instead.
			return null;
		}

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		if (cat.equals("Fitness Videos")) {
			// The list is copied into an ArrayList because the parcelable list extra accepts only
			// that type. The next screen gets every item plus the tapped index, e.g. position 3
			// with listSize 10.
			ArrayList<ItemModel> articles = new ArrayList<ItemModel>();
			for (int i = 0; i < parsedItemList.size(); i++) {
				articles.add(parsedItemList.get(i));
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("position", position);
			bundle.putSerializable("listSize", itemModelList.size());
			bundle.putSerializable("category", "news");
			bundle.putSerializable("subcategory", "business");
			Intent intent = new Intent(this, VideoArticle.class);
			intent.putParcelableArrayListExtra("list", articles);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			ArrayList<ItemModel> articles = new ArrayList<ItemModel>();
			for (int i = 0; i < parsedItemList.size(); i++) {
				articles.add(parsedItemList.get(i));
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("position", position);
			bundle.putSerializable("listSize", itemModelList.size());
			bundle.putSerializable("category", "news");
			bundle.putSerializable("subcategory", "business");
			Intent intent = new Intent(this, NewsOPenNew.class);
			intent.putParcelableArrayListExtra("list", articles);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the fields bound in initWidget; home and refresh
		// both reload the current category.
		if (v == home) {
			loadFeed();
		} else if (v == menu_button) {
			toggleMenu();
		} else if (v == category) {
			menu_layout.setVisibility(View.GONE);

			// CLEAR_TOP finishes the activities above an existing HomeActivity in the task, this
			// one included, instead of stacking another copy.
			Intent i = new Intent(CategoryListActivity.this, HomeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else if (v == registernow) {
			// The registration flag is read fresh from preferences on each tap.
			isRegistered = customSharedPreference.getBoolean("isregistered",
					false);
			if (isRegistered) {
				Toast.makeText(CategoryListActivity.this,
						"You are already registered", Toast.LENGTH_SHORT).show();

			} else {
				Intent ii = new Intent(CategoryListActivity.this,
						RegisterActivity.class);
				toggleMenu();
				startActivity(ii);
			}

		} else if (v == bookmark || v == bookmark_top) {
			Intent ii = new Intent(CategoryListActivity.this, BookMark.class);
			menu_layout.setVisibility(View.GONE);
			startActivity(ii);
		} else if (v == shareapp) {
			Intent i = new Intent(CategoryListActivity.this,
					ShareApplication.class);
			toggleMenu();
			startActivity(i);
		} else if (v == settings) {
			Intent ii = new Intent(CategoryListActivity.this, Settings.class);
			toggleMenu();
			startActivity(ii);
		} else if (v == refresh) {
			loadFeed();
		} else if (v == menu_back || v == home_top) {
			menu_layout.setVisibility(View.GONE);
			Intent i = new Intent(CategoryListActivity.this, HomeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
	}

	void toggleMenu() {
		// isShown is true only when the menu and all its ancestors are visible, so a menu inside a
		// hidden parent is set to VISIBLE.
		if (menu_layout.isShown()) {
			menu_layout.setVisibility(View.GONE);
		} else {
			menu_layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A feed still loading is dropped with its dialog, so neither outlives this screen.
		if (task != null) {
			task.cancel(true);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void savePreferences() {
		SharedPreferences customSharedPreference = getSharedPreferences(
				"myCustomSharedPrefs", Activity.MODE_PRIVATE);
		// Stores 1 under "urlhitcaEng" in the shared preference file; commit writes it
		// synchronously.
		SharedPreferences.Editor editor = customSharedPreference.edit();
		editor.putInt("urlhitcaEng", 1);
		editor.commit();

	}
public void onResume() {
		
		super.onResume();
		// The comScore foreground and background calls are paired in onResume and onPause, so each
		// visible stretch is reported.
		comScore.onEnterForeground();
	}
	

	
	
	public void onPause() {
		super.onPause();

		comScore.onExitForeground();
	}

}
