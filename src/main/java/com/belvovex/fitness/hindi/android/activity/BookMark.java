/*
 * Lists the articles saved in the bookmark database and lets the user delete flagged bookmarks or
 * open one for reading. onCreate sets up the window, the colours for night mode, analytics and the
 * buttons, then starts LoadBookmarksTask. That task opens the DBAdapter and reads every row in the
 * background, and binds an adapter once it finishes. Delete asks for confirmation, removes the
 * rows flagged for deletion and binds the remaining rows again. The database is closed in
 * onDestroy.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalrira.android.adapter.NewBookmarkAdapter;
import com.zalrira.android.model.ItemModel;
import com.zalrira.android.model.ItemModelList;
import com.landevia.ssc.db.DBAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BookMark extends ListActivity{
	
	String ZALRIRA_ANALYTICS_ACCOUNT="UA-XXXXXXXX-X";
	
	ImageButton back,menu;
	Button delete;
	DBAdapter db;
	AlertDialog alert;
	SharedPreferences customSharedPreference;
	/**
	 * "off" selects a white background and the regular row layout; any other stored value selects
	 * black and the dark row layout.
	 */
	String nightmode;
	ListView lv;
	private List<ItemModel> itemModelList;
	NewBookmarkAdapter listAdapter;
	LinearLayout background;
	int pos;
	private Tracker mGaTracker;
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// putParcelableArrayListExtra needs an ArrayList, so the rows are copied into one in the
		// same order as the list on screen.
		ArrayList<ItemModel> articles = new ArrayList<ItemModel>();
		for(int i=0;i<itemModelList.size();i++)
			
			articles.add(itemModelList.get(i));
		
		Bundle bundle = new Bundle();
		// position is the tapped row's index in the "list" extra; both come from the same
		// itemModelList, so the index and the list match.
		bundle.putSerializable("position", position);
		bundle.putSerializable("listSize", itemModelList.size());
		bundle.putSerializable("category", "news");
		bundle.putSerializable("subcategory", "business");
		Intent intent = new Intent(this, BookmarkArticle.class);
		intent.putParcelableArrayListExtra("list", articles);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
	        // Requested before setContentView, as the platform requires. The custom title layout
	        // is applied only when the request returns true.
	        boolean customTitleSupported =
	          requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		

		setContentView(R.layout.bookmark);

	      //Top title bar menu button code started

	        if ( customTitleSupported ) {
	          getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
	                                    R.layout.titlebar1);

	        }
	        
		// With no stored value, nightmode defaults to "off", which gives the light theme.
		customSharedPreference = getSharedPreferences("myCustomSharedPrefs",Context.MODE_PRIVATE);
		nightmode = customSharedPreference.getString("nightmode", "off");
		// A screen-view hit is sent on every onCreate, so recreating the activity, for example on
		// rotation, sends it again.
		mGaTracker = ((FitnessApplication) getApplication()).getTracker(FitnessApplication.TrackerName.APP_TRACKER);
		mGaTracker.setScreenName("MyFitness Hindi Bookmark page");
		mGaTracker.send(new HitBuilders.AppViewBuilder().build());
		menu=(ImageButton)findViewById(R.id.menubutton);
		// The title bar is shared with other screens, so its menu and bookmark buttons are hidden
		// here.
		menu.setVisibility(View.GONE);
		
		background = (LinearLayout) findViewById(R.id.background_bookmark);

		// Colouring the background now means the screen matches the theme before the background
		// load finishes.
		if (nightmode.equals("off")) {
			background.setBackgroundColor(Color.WHITE);
		}

		else {
			background.setBackgroundColor(Color.BLACK);
		}
		
		
		delete = (Button) findViewById(R.id.delete);
		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Zero rows means only a toast is shown, with no dialog.
				if (db.getCount() == 0)
					Toast.makeText(BookMark.this, "no article to delete", 2000).show();
				else {

					AlertDialog.Builder builder = new AlertDialog.Builder(BookMark.this);
					// setCancelable(false) means the dialog closes only through Yes or No.
					builder.setMessage("Are you sure, you want to remove  bookmark?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Removes rows whose deleteb column is 'y' and returns the rows
								// left. The adapter is rebuilt with the same layout choice that
								// onPostExecute makes.
								itemModelList = db.deleteEntryWithCheckbox();
					if(nightmode.equals("off")){
						listAdapter = new NewBookmarkAdapter(BookMark.this, R.layout.news_item_bookmark,
							itemModelList);
					}
					else{
						listAdapter = new NewBookmarkAdapter(BookMark.this, R.layout.news_item_bookmark_black,
								itemModelList);
						
					}
					setListAdapter(listAdapter);
								 
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// alert is assigned from builder.create() before show(), so it is
								// set by the time a button is pressed.
								alert.cancel();
							}
						});
						
			alert = builder.create();
				alert.show();
							}
			}
		});
		
		ImageButton bookmark_top = (ImageButton) findViewById(R.id.bookmark);
		bookmark_top.setVisibility(View.GONE);
		
		ImageButton home = (ImageButton) findViewById(R.id.home);
		home.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(BookMark.this, HomeActivity.class);
				// CLEAR_TOP finishes any activities above an existing HomeActivity, so Home is not
				// stacked on top of this screen.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		// An empty list stands in until the task replaces it, so taps and size checks never see
		// null.
		itemModelList = new ItemModelList();
		// Made here so that Delete finds it; until the task has opened it, getCount reads 0.
		db = new DBAdapter(BookMark.this);

		// doInBackground assigns itemModelList on a worker thread; onPostExecute then reads it on
		// the UI thread.
		new LoadBookmarksTask().execute();

		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		db.close();
	}
	
	/**
	 * The task is a raw AsyncTask with Object parameters; doInBackground returns null, and
	 * onPostExecute ignores that result.
	 */
	private class LoadBookmarksTask extends AsyncTask {
		int count=0;

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// With no rows, only a toast is shown and no adapter is set.
			if (itemModelList.size() == 0)
				Toast.makeText(BookMark.this, "No items available", 2000).show();
			else {

				try {

					if (nightmode.equals("off")) {
					
						 
                          background.setBackgroundColor(Color.WHITE);
						listAdapter = new NewBookmarkAdapter(BookMark.this, R.layout.news_item_bookmark,
								itemModelList);}
						else  {
							 background.setBackgroundColor(Color.BLACK);
						  listAdapter = new NewBookmarkAdapter(BookMark.this, R.layout.news_item_bookmark_black,
								itemModelList);
						}
						// Any exception while building or setting the adapter is printed, and the
						// list is left without an adapter.
						setListAdapter(listAdapter);
					
			
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			try {
				// open() declares the checked java.sql.SQLException, which forces this try block;
				// retrieveAll still runs after the catch.
				db.open();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			
			itemModelList = db.retrieveAll();
			return null;
		}
	}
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
