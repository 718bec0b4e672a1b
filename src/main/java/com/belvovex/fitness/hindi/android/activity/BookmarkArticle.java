/*
 * Shows bookmarked articles one at a time, taking them from the launching Intent as a parcelable
 * list plus a starting position, with each article's title, date, HTML body and a downloaded
 * image. onCreate reads the saved text size and night mode, sets up analytics and ads, then
 * getData binds the widgets and shows the first article. Next and previous buttons and left and
 * right swipes, which a gesture filter picks up in dispatchTouchEvent, move a static position with
 * wrap-around. Each move starts an image download through setUrl and fills the text through
 * setdata. Only one ImageDownloadTask is tracked at a time, and each new one cancels the last.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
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
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalrira.android.constants.Constants;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.model.ItemModel;
import com.zalrira.android.util.LoadAds;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

@SuppressWarnings("unused")
public class BookmarkArticle extends GenericActivity implements View.OnClickListener , SimpleGestureFilter.SimpleGestureListener{

	/**
	 * Receives every touch event from dispatchTouchEvent and calls back onSwipe or onDoubleTap on
	 * this activity.
	 */
	private SimpleGestureFilter detector;
	TextView titleofarticle, dateofarticle, contentofarticle;
	ImageView imgofarticle;
	/**
	 * Index of the article shown, from 0 to max - 1. It is static, so it is shared across
	 * instances of this activity in the process and overwritten by the next onCreate.
	 */
	static int position;
	/**
	 * Size of the article list, set in getData; it is both the wrap-around bound and the counter's
	 * denominator.
	 */
	static int max;
	static String category;
	static String subcategory;
	/**
	 * Publish date plus body with p and b tags stripped, rebuilt on every setdata call.
	 */
	static String allData;
	/**
	 * Replaced by the saved preference in onCreate; the zoom buttons then move it by one per tap.
	 */
	static int textSize = 15;
	private boolean flagCheck = false;
	TextView counter;
	ImageButton next,insert, previous, fb, back, email,out, in, home_back;
	private List<ItemModel> itemModelList = null;
	public static final String STANDARD_BANNER = "320X48";
	RelativeLayout adViewlayout;
	ImageView menu_button;
   LinearLayout menu_layout, slide;
	RelativeLayout hide_show;
	private TextView date;
	String nightmode;
	SharedPreferences customSharedPreference;
	static String title;
	static String link;
	String ZALRIRA_ANALYTICS_ACCOUNT="UA-00000000-0";
	static String imagelink;
	private Tracker mGaTracker;
	int location = 0;
	/**
	 * Latest download only; setUrl cancels it before starting another.
	 */
	private ImageDownloadTask imageTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// requestWindowFeature has to be called before setContentView, so the custom title is
		// requested first and applied only after the layout is set. Exceptions in this block are
		// dropped and creation carries on.
		try {

			boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			flagCheck = true;
			customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Activity.MODE_PRIVATE);
			textSize=customSharedPreference.getInt("text_size_pref",textSize);
			nightmode = customSharedPreference.getString("nightmode", "off");
				setContentView(R.layout.news_open_new11);
				if (customTitleSupported) {
					getWindow().setFeatureInt(
							Window.FEATURE_CUSTOM_TITLE,
							R.layout.titlebar1);
				}

		} catch (Exception e) {
		}
		// Without extras getExtras returns null and the next line throws, so the launching Intent
		// must carry position, category and subcategory.
		Bundle extras = getIntent().getExtras();
		position = extras.getInt("position");
		category = extras.getString("category");
		subcategory = extras.getString("subcategory");

		detector = new SimpleGestureFilter(this,this);
		
		// Records one screen view each time the activity is created.
		mGaTracker = ((FitnessApplication) getApplication()).getTracker(
				FitnessApplication.TrackerName.APP_TRACKER);
		mGaTracker.setScreenName("MyFitness Hindi BookmarkArticle page");
		mGaTracker.send(new HitBuilders.AppViewBuilder().build());
		
		adViewlayout = (RelativeLayout) findViewById(R.id.fend);
		LoadAds.getAdmobAds(BookmarkArticle.this, adViewlayout);
		// Any failure while binding widgets or showing the first article, such as a missing list
		// extra, is reported through the application error dialog and the activity stays open.
		try {

			getData();

		} catch (Exception e) {
			showDialog(Constants.APPLICATION_ERROR, BookmarkArticle.this);

		}
	}
	
	/**
	 * Looks up the views, wires click listeners and hides the controls this screen does not use
	 * (menu, email, insert, bookmark). getData calls it first because setdata and the counter
	 * write to these fields.
	 */
	public void initWidget() {
		titleofarticle = (TextView) findViewById(R.id.titleofarticle);
		dateofarticle = (TextView) findViewById(R.id.dateofarticle);
		contentofarticle = (TextView) findViewById(R.id.contentofarticle);
		contentofarticle.setTextSize(textSize);

		home_back = (ImageButton) findViewById(R.id.home_back);
		home_back.setOnClickListener(this);

		imgofarticle = (ImageView) findViewById(R.id.imgofarticle);
		menu_layout = (LinearLayout) findViewById(R.id.menu_top);
		menu_layout.setVisibility(View.GONE);
		
		fb = (ImageButton) findViewById(R.id.facebook);
		slide = (LinearLayout) findViewById(R.id.slide);
		email = (ImageButton) findViewById(R.id.email);
		email.setVisibility(View.GONE);
		
		fb.setOnClickListener(this);
	
		in = (ImageButton) findViewById(R.id.in);												
		out = (ImageButton) findViewById(R.id.out);		

		// Each tap raises the size by one while it is below 25; at 24 a tap gives 25, and the next
		// tap only shows the toast.
		in.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				if(textSize<25){
					textSize++;
					contentofarticle.setTextSize(textSize);
					}
				else
					Toast.makeText(BookmarkArticle.this, "Maximum zoom reached", 2000).show();

			}
		});

		out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The size is lowered only while it is above 15, so the default 15 is the
				// smallest value it can reach this way.
				if(textSize>15){
					textSize--;
					contentofarticle.setTextSize(textSize);						}
				else 
					Toast.makeText(BookmarkArticle.this, "Minimum zoom reached", 2000).show();

			}
		});

		menu_button = (ImageView) findViewById(R.id.menubutton);
		menu_button.setVisibility(View.GONE);

		next = (ImageButton) findViewById(R.id.nextt);
		next.setOnClickListener(this);
		previous = (ImageButton) findViewById(R.id.prev);
		previous.setOnClickListener(this);
	
		counter = (TextView) findViewById(R.id.tv2);
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);

		insert =(ImageButton) findViewById(R.id.insert);
		insert.setVisibility(View.GONE);
		
		ImageButton bookmark_top =(ImageButton)findViewById(R.id.bookmark);
		bookmark_top.setVisibility(View.GONE);
		ImageButton home = (ImageButton) findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// CLEAR_TOP brings an existing home activity forward and closes the activities
					// above it in the task.
					Intent i = new Intent(BookmarkArticle.this, HomeActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			});
		
	
	}
	

	/**
	 * Builds a URL from the article's body image path and starts a background download. A
	 * malformed path only logs, leaving the white placeholder that the caller set.
	 */
	void setUrl(int pos) {

		// The previous article's pending download is cancelled, so its image can't land on this one.
		if (imageTask != null) {
			imageTask.cancel(true);
			// After cancel(true) AsyncTask does not call onPostExecute, so the spinner is hidden
			// here.
			imageTask.prog.setVisibility(View.GONE);
		}
		try {
			URL myFileUrl = new URL(
					itemModelList.get(pos).getBodyImage());
			imageTask = new ImageDownloadTask();
			imageTask.execute(myFileUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}
	void setdata(int pos) {
		titleofarticle.setText(Html.fromHtml("<b>"+itemModelList.get(pos).getTitle()+"</b>"));
		dateofarticle.setText(Html.fromHtml(itemModelList.get(pos).getPublishDate().replace("GMT", "")));	
		
		// Each plain occurrence of the domain in the body becomes an anchor, and the
		// LinkMovementMethod set below makes it tappable.
		String mytextnew = itemModelList.get(pos).getBody().replace("m.publisher.example", "<a href='http://m.publisher.example'>m.publisher.example</a>");
		contentofarticle.setText(Html.fromHtml(mytextnew +"\n"));
		 contentofarticle.setMovementMethod(LinkMovementMethod.getInstance());
		
		allData = itemModelList.get(pos).getPublishDate().replace("GMT", "") + "\n\n"+ itemModelList.get(pos).getBody().replace("<p>", "").replace("</p>", "").replace("<b>", "").replace("</b>", "");
		 // Thumbnail path, kept apart from the body image that setUrl downloads.
		 imagelink =   itemModelList.get(pos).getThumbNailPath();
		 // title and link are static and hold the current article's title and link for the share and
		 // email actions.
		 title = itemModelList.get(pos).getTitle();
		 link = itemModelList.get(pos).getLink();
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		 if(item.getItemId()==R.id.about){ 
		      Intent i = new Intent(this, AboutUs.class);
					startActivity(i);}
		 else if(item.getItemId()==R.id.home){ 
			 Intent i = new Intent(this, HomeActivity.class);
			 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				
		 } 
		 else if(item.getItemId()==R.id.rate){
			 // Opens the store app's listing; if no app handles market URIs, the same listing
			 // opens as a web page.
			 Intent myWebLink = new Intent(Intent.ACTION_VIEW);
	            try {
	            	myWebLink.setData(Uri.parse("market://details?id=com.landevia.zalrira.android.activity#?t=W251bGwsMSwxLDIxMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
	            	startActivity(myWebLink);
	            } catch (ActivityNotFoundException anfe) {
	            	// no store app installed, fall back to the web listing
	            	myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
	            	startActivity(myWebLink);
	            }
		 }
		 else if(item.getItemId()==R.id.more_apps){
			 Intent moreAppsIntent=new Intent(this,MoreApps.class);
		     startActivity(moreAppsIntent);
		 }
		return true;
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		// At index 0 position jumps to max, so position - 1 is the last article. With max 5 and
		// position 0: position becomes 5, index 4 loads, the counter reads "5/5" and position ends
		// at 4. The counter uses position before the decrement, which equals the new index plus
		// one.
		if (R.id.prev == v.getId()) {
			imgofarticle.setImageResource(R.drawable.whiteimage);
			if (position == 0)
				position = max;
			try {

				setUrl(position - 1);
				setdata(position - 1);
				counter.setText(position + "/" + max);
				position = position - 1;

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (R.id.nextt == v.getId()) {
			imgofarticle.setImageResource(R.drawable.whiteimage);
			if (position == max - 1)
				position = -1;
			try {
				
				setUrl(position + 1);
				setdata(position + 1);
				counter.setText((position + 2) + "/" + max);
				position = position + 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		else if (R.id.back == v.getId()) {
			finish();
		}

		// A new if chain, so a prev, next or back tap is also tested here; each branch matches
		// only its own view id.
		if (R.id.facebook == v.getId()) {
			try {
				WaitForInternetCallback waitForInternetCallback = new WaitForInternetCallback(
						this);
				// The share screen is started only with a connection, and it receives the current
				// article's link.
				boolean isConnected = waitForInternetCallback.checkConnection();
				if (isConnected) {
					Intent i = new Intent(this, ShareOnFacebook.class);
					i.putExtra("news", link);
					startActivity(i);
				} else
					Toast.makeText(this, "No internet connection please try later", 2000).show();
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (R.id.email == v.getId()) {
			// The email button is set to GONE in initWidget, so this branch runs only if that
			// button is shown again.
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("test/html");
			
			email.putExtra(Intent.EXTRA_EMAIL,
					"editor@mail.example");
			email.putExtra(Intent.EXTRA_SUBJECT, title);
			email.putExtra(Intent.EXTRA_TEXT, link);
			startActivity(Intent.createChooser(email, "Send mail..."));
		}
		
		else if(v == home_back)
			finish();
	}
	/**
	 * Uses the position read in onCreate. With an empty list nothing is shown and the counter
	 * keeps its layout text. The text is filled before the image download starts.
	 */
	void getData() {
		initWidget();
		itemModelList = getIntent().getParcelableArrayListExtra("list");
		
		// max must be set before the counter text and before any navigation, which wraps on it.
		max = itemModelList.size();
		if (max >= 1) {
			counter.setText((position + 1) + "/" + max);
			setdata(position);
			setUrl(position);
		}

	}
   @Override
	public boolean dispatchTouchEvent(MotionEvent me) {

		this.detector.onTouchEvent(me);

		
		return super.dispatchTouchEvent(me);
	}
   @Override
   public void onSwipe(int direction) {
       // Uses the same wrap-around and counter arithmetic as the next and previous buttons in
       // onClick.
       switch (direction) {

           // show the next article, wrapping to the first
           case SimpleGestureFilter.SWIPE_LEFT:
           		imgofarticle.setImageResource(R.drawable.whiteimage);
        		if (position == max - 1)
        		position = -1;
        		try {
        			setUrl(position + 1);
        			setdata(position + 1);
        			counter.setText((position + 2) + "/" + max);
        			position = position + 1;
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
           break;
           // show the previous article, wrapping to the last
           case SimpleGestureFilter.SWIPE_RIGHT:
        	   imgofarticle.setImageResource(R.drawable.whiteimage);
 			if (position == 0)
 				position = max;
 			try {

 				setUrl(position - 1);
 				setdata(position - 1);
 				counter.setText(position + "/" + max);
 				position = position - 1;

 			} catch (Exception e) {
 				e.printStackTrace();
 			}

           break;
           default:
           break;
          
       }
   }
   /**
    * Double taps are reported by the gesture filter but ignored here.
    */
   @Override
   public void onDoubleTap() {
   
   }
    
   @Override
	public void onDestroy() {

		super.onDestroy();

	}
   
   /**
    * Downloads one article image off the UI thread and shows it, with a spinner visible in
    * between. The result is passed from the background step to onPostExecute through the field d.
    */
   private class ImageDownloadTask extends AsyncTask<URL, Void, Void> {

		private Drawable d;
	
		/**
		 * Looked up when the task is constructed in setUrl on the UI thread; every task shares
		 * this same progress bar view.
		 */
		ProgressBar prog = (ProgressBar) findViewById(R.id.progressBar1);
		
		@Override
		protected Void doInBackground(URL... url) {

			downloadDrawable(url[0].toString());

			return null;
		}

		/**
		 * Opens a connection, decodes the stream into a Drawable and scales it to 200 by 150
		 * without filtering. On IOException the error is only logged and d keeps its value, null
		 * for a new task. doInBackground ignores the return value.
		 */
		public Drawable downloadDrawable(String imageUrl) {
			
			InputStream is;

			try {
				Log.d("downloadDrawable", "Starting Connection");

				URL url = new URL(imageUrl);
				URLConnection conn = url.openConnection();
				conn.connect();
				Log.d("downloadDrawable", "Connection Created Successfully");

				is = conn.getInputStream();
				Log.d("downloadDrawable", "InputStream created Successfully");
				// The stream is closed whatever happens.
				try {
					d = Drawable.createFromStream(is, url.toString());
					if (d != null) {
						Bitmap scaledBitmap = Bitmap.createScaledBitmap(
								((BitmapDrawable) d).getBitmap(), 200, 150, false);

						d = new BitmapDrawable(scaledBitmap);

					}
				} finally {
					is.close();
				}
				Log.d("downloadDrawable", "Drawable created Successfully");

				Log.d("No error", "Successful without error");

			} catch (final IOException e) {
				Log.d("ERROR3", "Ex::" + e);
			}
			return d;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			prog.setVisibility(View.GONE);
			// A null d clears the image view and leaves it empty.
			imgofarticle.setImageDrawable(d);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the download begins.
			prog.setVisibility(View.VISIBLE);

		}
	}
   
   @Override
	public void onResume() {
	   super.onResume();
	   
	// Paired with onExitForeground in onPause, so foreground time is counted only while this
	// screen is resumed.
	comScore.onEnterForeground();
	
}

   @Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

}
