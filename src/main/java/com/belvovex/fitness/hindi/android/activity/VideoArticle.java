/*
 * Shows one article at a time from a parcelable item list passed in the launching intent, along
 * with a body image downloaded in the background and a video opened from the link's "v" parameter.
 * onCreate reads the starting position, opens the bookmark database and calls getData, which binds
 * the widgets through initWidget and then fills the page with setdata and setUrl. Next and
 * previous buttons and left and right swipes wrap the static position around the list and refresh
 * the counter, text and image together. A top menu layout is toggled by the menu button and hidden
 * by most actions. Bookmarks are written to the database with a cap of ten.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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

@SuppressLint({ "NewApi", "Recycle" })
public class VideoArticle extends GenericActivity implements OnClickListener,SimpleGestureListener
{

	private SimpleGestureFilter detector;
	private TextView date;
	// Set by setdata for the current item; link feeds both the share screen and the video player,
	// so it always refers to the item last shown.
	static String link,subcategory,category,imagelink,allData,title;
	SharedPreferences customSharedPreference;

	boolean isRegistered;
	// position is the index into itemModelList of the item on screen, max is the list size, and
	// textSize is kept between 15 and 25 by the zoom buttons.
	static int position,textSize=15,max;
	TextView contentofarticle,dateofarticle,titleofarticle,authorofarticle,videolink;
	ImageView imgofarticle;
	ImageButton back,in,out,fb,next,previous,insert,home_back;
	TextView counter,register,shareApp,setting,bookmark,more_apps_menu;
	ImageView  menu_button;
	LinearLayout slide;
	RelativeLayout adViewlayout;
	private boolean flagCheck=false;
	LinearLayout menu_layout;
	DBAdapter db;
	private List<ItemModel> itemModelList = null;
	AlertDialog alert;
	// Kept so setUrl can cancel the download started for the previously shown item.
	private ImageDownloadTask imageTask;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// requestWindowFeature must run before setContentView, so the custom title is
			// requested first and its layout applied only after the content is set.
			boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			flagCheck=true;
			setContentView(R.layout.video_artile);
			if (customTitleSupported)
			{
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.titlebar1);
			}
		}
		catch(Exception e)
		{}
		
		Bundle bundle=getIntent().getExtras();
		// getInt yields 0 when the extra is absent, so the first item is shown by default.
		position=bundle.getInt("position");
		category=bundle.getString("category");
		subcategory=bundle.getString("subcategory");
		detector=new SimpleGestureFilter(this,this);
		
		db=new DBAdapter(this);
		try {
			db.open();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		try
		{
			getData();
		}
		catch(Exception e)
		{
			// Any exception from getData, including a missing list, ends up in the application
			// error dialog.
			showDialog(Constants.APPLICATION_ERROR,this);
		}
	}
	public void initWidget()
	{
		customSharedPreference=getSharedPreferences("myCustomSharedPrefs", Activity.MODE_PRIVATE);
		// A saved size replaces the current value; with nothing saved, the static textSize is
		// kept, which starts at 15.
		textSize=customSharedPreference.getInt("text_size_pref", textSize);
		
		
		titleofarticle=(TextView)findViewById(R.id.titleofarticle);
		dateofarticle=(TextView)findViewById(R.id.dateofarticle);
		authorofarticle=(TextView)findViewById(R.id.authorofarticle);
		imgofarticle=(ImageView)findViewById(R.id.imgofarticle);
		imgofarticle.setOnClickListener(this);
		contentofarticle=(TextView)findViewById(R.id.contentofarticle);
		contentofarticle.setTextSize(textSize);
		contentofarticle.setOnClickListener(this);
		
		
		home_back=(ImageButton) findViewById(R.id.home_back);
		home_back.setOnClickListener(this);
		fb=(ImageButton)findViewById(R.id.facebook);
		
		slide=(LinearLayout) findViewById(R.id.slide);
		fb.setOnClickListener(this);
		in=(ImageButton)findViewById(R.id.in);
		out=(ImageButton)findViewById(R.id.out);
		in.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menu_layout.setVisibility(View.GONE);
				// Grows one step per tap up to 25, for example 24 becomes 25, and the next tap
				// only shows the toast.
				if(textSize<25)
				{
					textSize=textSize+1;
					contentofarticle.setTextSize(textSize);
				}
				else
				{
					Toast.makeText(VideoArticle.this, "Maximum zoom reached",2000).show();
				}
			}
		});
		out.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menu_layout.setVisibility(View.GONE);
				// Shrinks only while above 15, so it never goes below the default 15 and a value of
				// 15 or less is left unchanged.
				if(textSize>15)
				{
					textSize=textSize-1;
					contentofarticle.setTextSize(textSize);
				}
				else
				{
					Toast.makeText(VideoArticle.this, "Minimum zoom reached",2000).show();
				}
			}
		});
		adViewlayout = (RelativeLayout) findViewById(R.id.fend);
		// The ad is loaded into the fend layout here and reloaded on every next or previous tap.
		LoadAds.getAdmobAds(this, adViewlayout);
		
		next=(ImageButton)findViewById(R.id.nextt);
		next.setOnClickListener(this);
		
		previous=(ImageButton)findViewById(R.id.prev);
		previous.setOnClickListener(this);
		
		counter=(TextView)findViewById(R.id.tv2);
		
		back=(ImageButton)findViewById(R.id.back);
		back.setOnClickListener(this);
		
		insert=(ImageButton) findViewById(R.id.insert);
		insert.setOnClickListener(this);
		
		videolink=(TextView)findViewById(R.id.videoclick);
		videolink.setOnClickListener(this);
		menu_button = (ImageView) findViewById(R.id.menubutton);
		menu_button.setOnClickListener(this);
		ImageButton bookmark_top=(ImageButton) findViewById(R.id.bookmark);
		bookmark_top.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent ii=new Intent(VideoArticle.this,BookMark.class);
				startActivity(ii);
			}
		});
		ImageButton home=(ImageButton) findViewById(R.id.home);
		home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(VideoArticle.this, HomeActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		bookmark=(TextView) findViewById(R.id.bookmarked);
		bookmark.setOnClickListener(this);
		setting=(TextView)findViewById(R.id.settings);
		setting.setOnClickListener(this);
		shareApp=(TextView)findViewById(R.id.shareapp);
		shareApp.setOnClickListener(this);
		register=(TextView)findViewById(R.id.register);
		register.setOnClickListener(this);
		more_apps_menu=(TextView)findViewById(R.id.more_apps_menu);
		more_apps_menu.setOnClickListener(this);
		menu_layout=(LinearLayout)findViewById(R.id.menu_top);
		menu_layout.setVisibility(View.GONE);
		// Swallows clicks so they don't reach the views behind the menu
		menu_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		
	}
	void setdata(int pos)
	{
		// Every view and static field is taken from the same index, so the title, date, body, link
		// and image path stay in step.
		titleofarticle.setText(Html.fromHtml("<b>"+itemModelList.get(pos).getTitle()+"</b>"));
		dateofarticle.setText(Html.fromHtml(itemModelList.get(pos).getPublishDate().replace("GMT","")));
		// Each plain occurrence of the domain in the body is wrapped in an anchor, and
		// LinkMovementMethod below makes those anchors tappable.
		contentofarticle.setText(Html.fromHtml(itemModelList.get(pos).getBody().replace("m.news.example","<a href='http://m.news.example'>m.news.example</a>")+"\n"));
		contentofarticle.setMovementMethod(LinkMovementMethod.getInstance());
		// allData is the date without "GMT", two newlines, then the body with p and b tags
		// removed.
		allData=itemModelList.get(pos).getPublishDate().replace("GMT","")+"\n\n"+itemModelList.get(pos).getBody().replace("<p>", "").replace("</p>", "").replace("<b>", "").replace("</b>", "");
		imagelink=itemModelList.get(pos).getThumbNailPath();
		
		// A fixed heading string, a newline, then the item title.
		title="\u00e0\u00a4\u0153\u00e0\u00a4\u00be\u00e0\u00a4\u2014\u00e0\u00a4\u00b0\u00e0\u00a4\u00a3 \u00e0\u00a4\u00b8\u00e0\u00a4\u00ae\u00e0\u00a4\u00be\u00e0\u00a4\u0161\u00e0\u00a4\u00be\u00e0\u00a4\u00b0 :\n"+itemModelList.get(pos).getTitle();
		link=itemModelList.get(pos).getLink();
		// Apostrophes are replaced with spaces so the lookup matches the title form that insert
		// stores.
		checkbookMark(itemModelList.get(pos).getTitle().replace("'", " "));
	}
	void setUrl(int pos)
	{
		// The previous item's pending download is cancelled, so its image can't land on this one.
		if(imageTask!=null)
		{
			imageTask.cancel(true);
			imageTask.prog.setVisibility(View.GONE);
		}
		try {
			imageTask=new ImageDownloadTask();
			// The body image, not the thumbnail, is downloaded; a malformed URL is only logged and
			// the placeholder set by the caller stays.
			imageTask.execute(new URL(itemModelList.get(pos).getBodyImage()));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Each branch is chosen by item id, and true is returned even for an id that matches no
		// branch.
		if(item.getItemId()==R.id.about)
		{

			Intent i = new Intent(VideoArticle.this, AboutUs.class);
			startActivity(i);
		}
		else if(item.getItemId()==R.id.home)
		{
			Intent i = new Intent(this, HomeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		}
		else if(item.getItemId()==R.id.rate)
		{
			Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
			// The market URI is tried first; if no app can handle it, ActivityNotFoundException
			// triggers the web store URL instead.
			try {
				myWebLink.setData(Uri.parse("market://details?id=com.belvovex.preghindijagran.android.activity#?t=W251bGwsMSwxLDIxMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
				startActivity(myWebLink);
			} catch (ActivityNotFoundException e) {
				myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.belvovex.preghindijagran.android.activity&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
				startActivity(myWebLink);
			}
		}
		else if(item.getItemId()==R.id.more_apps)
		{
			Intent moreAppsIntent = new Intent(this, MoreApps.class);
			startActivity(moreAppsIntent);
		}
		
		
		return true;
	}
	@Override
	public void onClick(View v) 
	{
		if(R.id.prev==v.getId())
		{
			LoadAds.getAdmobAds(this, adViewlayout);
			imgofarticle.setImageResource(R.drawable.whiteimage);
			// Going back from the first item wraps around: with max 5 and position 0, position
			// becomes 5, index 4 is shown, the counter reads "5/5" and position ends at 4.
			if(position==0)
			{
				position=max;
			}
			menu_layout.setVisibility(View.GONE);
			try
			{
				// position is changed only after setUrl and setdata succeed, so an exception
				// leaves the index on the item that is still displayed.
				setUrl(position-1);
				setdata(position-1);
				counter.setText(position + "/"+max);
				position--;
				
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		else if(R.id.nextt==v.getId())
		{
			LoadAds.getAdmobAds(this, adViewlayout);
			imgofarticle.setImageResource(R.drawable.whiteimage);
			// Going forward from the last item wraps around: with max 5 and position 4, position
			// becomes -1, index 0 is shown, the counter reads "1/5" and position ends at 0.
			if(position==max-1)
			{
				position=-1;
			}
			menu_layout.setVisibility(View.GONE);
			try
			{
				setUrl(position+1);
				setdata(position+1);
				// position+2 is the 1-based number of the new item, because position is
				// incremented only afterwards.
				counter.setText(position + 2 + "/"+max);
				position++;
				
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		else if(R.id.back==v.getId())
		{
			menu_layout.setVisibility(View.GONE);
			finish();
		}
		// This starts a second if chain; the prev, next and back views match none of its branches,
		// so each click is handled only once.
		if(R.id.facebook==v.getId())
		{
			menu_layout.setVisibility(View.GONE);
			try {
				// The share screen opens only when checkConnection reports a connection, and it
				// receives the current link.
				boolean isConnected = new WaitForInternetCallback(this).checkConnection();
				if (isConnected) {

					Intent fbIntent=new Intent(VideoArticle.this,ShareOnFacebook.class);
					fbIntent.putExtra("news",link);
					startActivity(fbIntent);
					
				} else {
					
					Toast.makeText(this, "No internet connection please try later", 2000).show();
					

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(v==home_back)
		{
			Intent i = new Intent(this, HomeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		else if(v==insert)
		{
			menu_layout.setVisibility(View.GONE);
			insert();
		}
		else if(v==menu_button)
		{
			toggleMenu();
		}
		else if(v==bookmark)
		{
			Intent ii=new Intent(VideoArticle.this,BookMark.class);
			// toggleMenu flips visibility, so it closes the menu when it is open and opens it when
			// it is closed.
			toggleMenu();
			startActivity(ii);
		}
		else if(v==setting)
		{
			Intent ii=new Intent(VideoArticle.this,Settings.class);
			toggleMenu();
			startActivity(ii);
		}
		else if(v==shareApp)
		{
			Intent ii=new Intent(VideoArticle.this,ShareApplication.class);
			toggleMenu();
			startActivity(ii);
		}
		else if(v==register)
		{

			// Registration state comes from the prefs read in initWidget, which runs only when
			// the list has an item.
			isRegistered=customSharedPreference.getBoolean("isregistered", false);
			// An already registered user only gets a toast, and the menu is left as it is.
			if(isRegistered)
			{
				Toast.makeText(VideoArticle.this, "You are already registered", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Intent ii=new Intent(VideoArticle.this,RegisterActivity.class);
				toggleMenu();
				startActivity(ii);
			}
			
		}
		else if(v==more_apps_menu)
		{
			Intent ii=new Intent(VideoArticle.this,MoreApps.class);
			toggleMenu();
			startActivity(ii);
		}
		else if(v==videolink || v==imgofarticle || v==contentofarticle)
		{
			try
			{
				// The video id is the link's "v" parameter; a link without one plays nothing
				String id = Uri.parse(link).getQueryParameter("v");
	           System.out.println(id);
				if (id != null && !id.trim().equals("")) {
					Intent lVideoIntent = new Intent(null, Uri.parse("ytv://" + id),
							this, OpenYouTubePlayerActivity.class);
					startActivity(lVideoIntent);
				}
 
			}catch(Exception e)
			{
				// Any failure, such as a null link, is shown to the user as a long toast of the
				// exception text.
				Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
			}
		}
	}
	void insert()
	{
		
		try {
			db.open();
			// Bookmarks are capped at ten: with 9 stored, a row is inserted; with 10 stored, only
			// the limit toast appears.
			if(db.getCount()<10)
			{
				boolean  saved=db.insertRow(itemModelList.get(position).getTitle().replace("'", " "),itemModelList.get(position).getPublishDate().replace("GMT",""),itemModelList.get(position).getBody(),itemModelList.get(position).getBodyImage());
				// A false result from insertRow is reported as a duplicate.
				if(saved)
				{
					display("Bookmark saved successfully");
				}
				else
				{
					display("Already saved");
				}
				// Re-checked after the insert so the icon switches to the hover state at once.
				checkbookMark(itemModelList.get(position).getTitle().replace("'", " "));
			}
			else
			{
				Toast.makeText(VideoArticle.this, "Maximum bookmark limit reached", 2000).show();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public void display(String message)
	{
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	void checkbookMark(String s)
	{
		try
		{
			db.open();
			int i=db.isAvailable(s);
			// A count of zero shows the plain icon and any other count shows the hover icon; on an
			// exception the icon is left unchanged.
			if(i==0)
			{

				insert.setBackgroundResource(R.drawable.bookmark);
			}
			else
			{
				insert.setBackgroundResource(R.drawable.bookmarkhover);
			}
		}
		catch (Exception e) 
		{
			
		}
	}
	
	void getData()
	{
		// A missing "list" extra makes size() throw, and
		// onCreate turns that into the error dialog.
		itemModelList=getIntent().getParcelableArrayListExtra("list");
		// max is set before initWidget so the counter and the wrap-around checks use the list
		// size.
		max=itemModelList.size();
		// Widgets are bound and content shown whenever the list has an item.
		if(max>=1)
		{
			initWidget();
			// The counter is 1-based: position 0 in a list of 5 shows "1/5".
			counter.setText(position + 1 + "/"+max);
			setdata(position);
			setUrl(position);
		}
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent me){
	    // Every touch reaches the gesture detector first and then normal dispatch, so swipes are
	    // caught even over clickable children, which still get the touch.
	    this.detector.onTouchEvent(me);
	    return super.dispatchTouchEvent(me);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database opened in onCreate is closed here.
		db.close();
		System.gc();
	}
	@Override
	public void onSwipe(int direction) {
		switch (direction) 
		{
		// A left swipe works like next, and a right swipe below works like previous, with the same
		// wrap-around, but neither reloads the ad or hides the menu.
		case SimpleGestureFilter.SWIPE_LEFT :
			imgofarticle.setImageResource(R.drawable.whiteimage);
			if(position==max-1)
			{
				position=-1;
			}
			try
			{
				setUrl(position+1);
				setdata(position+1);
				counter.setText(position + 2 + "/"+max);
				position++;
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			break;
		case SimpleGestureFilter.SWIPE_RIGHT :
			imgofarticle.setImageResource(R.drawable.whiteimage);
			if(position==0)
			{
				position=max;
			}
			try
			{
				setUrl(position-1);
				setdata(position-1);
				counter.setText(position + "/"+max);
				position--;
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			break;
		default :
			break;

		}
	}

	@Override
	public void onDoubleTap() {
			
	}
	void toggleMenu()
	{
		// isShown is true only when the menu and all its ancestors are visible.
		if(menu_layout.isShown())
		{
			menu_layout.setVisibility(View.GONE);
			
		}
		else
		{
			menu_layout.setVisibility(View.VISIBLE);
			
		}
	}
	
	 @Override
	 public void onResume() {
	    super.onResume();
	    // Paired with onExitForeground in onPause so comScore counts only the time this screen is
	    // in front.
	    comScore.onEnterForeground();
	 }


	 @Override
	 public void onPause() {
	    super.onPause();
	    comScore.onExitForeground();
	 }

	// onPreExecute shows the progress bar on the UI thread, doInBackground stores the scaled image
	// in the d field, and onPostExecute puts d into the article image view; the result is handed
	// over through that field, not through a return value.
	private class ImageDownloadTask extends AsyncTask<URL, Void,Void >
	{
		private Drawable d;
		/**
		 * The progress bar is looked up when the task is constructed, so setUrl can hide it when
		 * it cancels this task.
		 */
		ProgressBar prog=(ProgressBar) findViewById(R.id.progressBar1);
		@Override
		protected Void doInBackground(URL... urls)
		{
			downloadDrawable(urls[0].toString());
			return null;
		}

		public Drawable downloadDrawable(String imageUrl)
		{
			try
			{
				Log.d("downloadDrawable", "Starting Connection");
				URL url = new URL(imageUrl);
				URLConnection conn = url.openConnection();
				conn.connect();
				Log.d("downloadDrawable", "Connection Created Successfully");
				InputStream is = conn.getInputStream();
				Log.d("downloadDrawable","InputStream created Successfully");
				// The stream is closed whatever happens.
				try
				{
					d = Drawable.createFromStream(is,url.toString());
					if(d!=null)
					{
						// Scaling to a fixed 200x150 without filtering ignores the aspect ratio,
						// for example a 1000x500 image is squeezed to 200x150.
						Bitmap scaledBitmap = Bitmap.createScaledBitmap(((BitmapDrawable)d).getBitmap(), 200, 150, false);
						d = new BitmapDrawable(scaledBitmap);
					}
				}
				finally
				{
					is.close();
				}
				Log.d("downloadDrawable", "Drawable created Successfully");
				Log.d("No error", "Successful without error");
			}
			catch (IOException e)
			{
				Log.d("ERROR3", "Ex::" + e);
			}
			// d is null when decoding failed or an IOException occurred before it was set, and
			// onPostExecute then clears the image view.
			return d;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// AsyncTask skips onPostExecute for a cancelled task, so an image from an item the
			// user has left never overwrites the current one.
			prog.setVisibility(View.GONE);
			imgofarticle.setImageDrawable(d);
		}

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			prog.setVisibility(View.VISIBLE);
		}

	}

}
