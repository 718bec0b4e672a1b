/*
 * Builds the home screen of category tiles with a hidden top menu, sends a "Home" screen view to
 * analytics, and registers the device for GCM push messages. onCreate sets the window features,
 * reads the shared preferences and inflates the layout. initWidget then binds the views and makes
 * this activity the one click listener for all of them, and onClick tells the tapped view apart by
 * reference. Category tiles open CategoryListActivity with a "cat" extra, while menu entries open
 * the register, bookmark, share and settings screens. registerGCM, registerOnServer and
 * unregisterGCM share mRegisterTask, which holds the background task that is running. onResume
 * loads ads into the bottom layout.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalrira.android.util.LoadAds;
import com.belvovex.gcm.CommonUtilities;
import com.belvovex.gcm.ServerUtilities;

/**
 * Inherits the options menu and the back-key rate and exit prompts from HomeBaseActivity, and
 * serves as the click listener for every tappable view bound in initWidget.
 */
public class HomeActivity extends HomeBaseActivity implements View.OnClickListener {

    ImageView fitness, weightloss, weightgain, healthyeating, dietplan, balanceddiet;
    ImageView crossad, menu_button, video;
    LinearLayout menu_layout;
    ImageButton home, menu_back, bookmark_top;
    TextView registernow, bookmark, shareapp, settings;
    /**
     * Holds the background task started by registerOnServer or unregisterGCM; each task's
     * onPostExecute sets it back to null, so it is non-null only while the latest task runs.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * Cached copy of the "isregistered" preference, refreshed by the register entry in onClick and
     * each time toggleMenu opens the menu.
     */
    boolean isRegistered;
    RelativeLayout adViewlayout, homelayout;
    String nightmode;
    private boolean flagCheck = false;
    SharedPreferences customSharedPreference;
    private Tracker mGaTracker;
    String ZALRIRA_ANALYTICS_ACCOUNT = "UA-XXXXXXXX-X";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get tracker.
        mGaTracker = ((FitnessApplication)this.getApplication())
                .getTracker(FitnessApplication.TrackerName.APP_TRACKER);
        // Set screen name.
        mGaTracker.setScreenName("Home");
        // Send a screen view.
        mGaTracker.send(new HitBuilders.AppViewBuilder().build());
        // Fullscreen is set on the window before the content view is inflated below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // An exception thrown anywhere in this block skips every later step, including view
        // binding and GCM registration, and onCreate still returns normally.
        try {
        	// requestWindowFeature must run before setContentView or Android throws; its result
        	// decides whether the custom title layout is applied below.
        	boolean customTitleSupported = requestWindowFeature( Window.FEATURE_CUSTOM_TITLE);
            flagCheck = true;
            // This class keeps its own customSharedPreference, separate from the field of the same
            // name in HomeBaseActivity. onClick and toggleMenu read it, so it must be set before
            // initWidget attaches the listeners.
            customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Activity.MODE_PRIVATE);
        	nightmode=customSharedPreference.getString("nightmode", "off");
            setContentView(R.layout.home);
            homelayout=(RelativeLayout)findViewById(R.id.homelayout);
            // The title layout is set only after setContentView, and only when the feature request
            // above was granted.
            if ( customTitleSupported ) {
                getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar1);
            }
            // initWidget looks views up in the inflated home layout, so it has to follow
            // setContentView.
            initWidget();
            registerGCM(this);
        } catch (Exception e) {
        }

    }

    /**
     * Binds views from the home layout. If an id is missing, findViewById returns null and the
     * next setOnClickListener throws. The top menu and its back and home buttons start hidden, and
     * adViewlayout is kept for the ad load in onResume.
     */
    void initWidget() {
    	adViewlayout = (RelativeLayout) findViewById(R.id.fend);

        video = (ImageView) findViewById(R.id.cat_video);
        video.setOnClickListener(this);
        fitness = (ImageView) findViewById(R.id.cat_fitness);
        fitness.setOnClickListener(this);
        weightloss = (ImageView) findViewById(R.id.cat_weightloss);
        weightloss.setOnClickListener(this);
        weightgain = (ImageView) findViewById(R.id.cat_weightgain);
        weightgain.setOnClickListener(this);
        healthyeating = (ImageView) findViewById(R.id.cat_healthyfood);
        healthyeating.setOnClickListener(this);
        dietplan = (ImageView) findViewById(R.id.dietplan);
        dietplan.setOnClickListener(this);
        balanceddiet = (ImageView) findViewById(R.id.balancediet);
        balanceddiet.setOnClickListener(this);
        crossad = (ImageView) findViewById(R.id.crossad);
        crossad.setOnClickListener(this);
        menu_button = (ImageView) findViewById(R.id.menubutton);
        menu_button.setOnClickListener(this);
        menu_layout = (LinearLayout) findViewById(R.id.menu_top);
        menu_layout.setVisibility(View.GONE);
        menu_back = (ImageButton) findViewById(R.id.back);
        menu_back.setVisibility(View.GONE);
        home = (ImageButton) findViewById(R.id.home);
        home.setVisibility(View.GONE);
        bookmark_top = (ImageButton) findViewById(R.id.bookmark);
        bookmark_top.setOnClickListener(this);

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
     * Compares the tapped view by reference against the fields set in initWidget, so a view that
     * matches none of them does nothing. Category tiles hide the menu before starting the next
     * screen, so it is closed when the user comes back.
     */
    @Override
    public void onClick(View v) {
        Intent ii;

        if (v == video) {
            // Visit the Video category
            menu_layout.setVisibility(View.GONE);
            ii = new Intent(HomeActivity.this, CategoryListActivity.class);
            // The "cat" extra carries the category label exactly as written here; changing the
            // text changes what CategoryListActivity receives.
            ii.putExtra("cat", "Fitness Videos");
            startActivity(ii);
        } else if (v == fitness) {
            // Visit the Fitness category
            menu_layout.setVisibility(View.GONE);
            ii = new Intent(HomeActivity.this, CategoryListActivity.class);
            ii.putExtra("cat", "Fitness");
            startActivity(ii);
        } else if (v == weightloss) {
            // Visit the Weight Loss category
            menu_layout.setVisibility(View.GONE);
            ii = new Intent(HomeActivity.this, CategoryListActivity.class);
            ii.putExtra("cat", "Weight Loss");
            startActivity(ii);

        } else if (v == weightgain) {
            // Visit the Weight Gain category
            menu_layout.setVisibility(View.GONE);
            ii = new Intent(HomeActivity.this, CategoryListActivity.class);
            ii.putExtra("cat", "Weight Gain");
            startActivity(ii);

        } else if (v == healthyeating) {
            // Visit the Healthy Eating category
            menu_layout.setVisibility(View.GONE);
            ii = new Intent(HomeActivity.this, CategoryListActivity.class);
            ii.putExtra("cat", "Healthy Eating");
            startActivity(ii);

        } else if (v == dietplan) {
            // Visit the Diet Plan category
            menu_layout.setVisibility(View.GONE);
            ii = new Intent(HomeActivity.this, CategoryListActivity.class);
            ii.putExtra("cat", "Diet Plan");
            startActivity(ii);

        } else if (v == balanceddiet) {
            // Visit the Balanced Diet category
            menu_layout.setVisibility(View.GONE);
            ii = new Intent(HomeActivity.this, CategoryListActivity.class);
            ii.putExtra("cat", "Balanced Diet");
            startActivity(ii);

        } else if (v == menu_button) {
            toggleMenu();
        } else if (v == registernow) {
            // Read fresh from preferences on every tap rather than taken from the cached field, so
            // a flag stored since the last read is seen.
            isRegistered = customSharedPreference.getBoolean("isregistered",
                    false);
            if (isRegistered) {
                Toast.makeText(HomeActivity.this,
                        "You are already registered", Toast.LENGTH_SHORT)
                        .show();
            } else {
                ii = new Intent(HomeActivity.this, RegisterActivity.class);
                // toggleMenu flips the menu's visibility, whereas the bookmark and settings
                // entries set it to GONE outright.
                toggleMenu();
                startActivity(ii);
            }
        } else if (v == bookmark) {
            ii = new Intent(HomeActivity.this, BookMark.class);
            menu_layout.setVisibility(View.GONE);
            startActivity(ii);

        } else if (v == shareapp) {
            Intent i = new Intent(HomeActivity.this, ShareApplication.class);
            toggleMenu();
            startActivity(i);
        } else if (v == settings) {
            ii = new Intent(HomeActivity.this,
                    Settings.class);
            menu_layout.setVisibility(View.GONE);
            startActivity(ii);
        } else if (v == bookmark_top) {
            // The top bookmark button opens the same BookMark screen as the menu's bookmark entry.
            ii = new Intent(HomeActivity.this, BookMark.class);
            menu_layout.setVisibility(View.GONE);
            startActivity(ii);

        } else if (v == crossad) {
            // Tries the store app's market: URI first. If no installed app handles it,
            // startActivity throws ActivityNotFoundException and the same intent is retried with
            // the web URL.
            Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
			try {
				myWebLink.setData(Uri.parse("market://details?id=com.belvovex.fitness.android.activity"));
				startActivity(myWebLink);
			} catch (ActivityNotFoundException anfe) {
				myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.belvovex.fitness.android.activity"));
				startActivity(myWebLink);
			}
        }
    }

    
    

    @Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The two checks throw when the device or manifest cannot use GCM, and registration is then
	 * skipped without notice. Otherwise there are three paths: with no stored id, register with
	 * CommonUtilities.SENDER_ID; with an id not yet marked as on the server, call
	 * registerOnServer; with both, do nothing.
	 */
	private void registerGCM(Context ctx) {
        // Make sure the device has the proper dependencies.
        try {
            GCMRegistrar.checkDevice(ctx);
            // Make sure the manifest was properly set.
            GCMRegistrar.checkManifest(ctx);
        } catch (Exception e) {
            return;
        }

        final String regId = GCMRegistrar.getRegistrationId(ctx);

        if (regId.equals("")) {
            // Automatically registers application on startup.
            GCMRegistrar.register(ctx, CommonUtilities.SENDER_ID);

        } else {

            if (GCMRegistrar.isRegisteredOnServer(ctx)) {
                // Skips registration.
            } else {
                // Try to register again, but not on the UI thread.
                registerOnServer(ctx, regId);
            }
        }
    }

    /**
     * Sends the stored registration id to the app server on an AsyncTask worker thread.
     * onPostExecute runs back on the UI thread and clears mRegisterTask. execute passes three null
     * Void params, which doInBackground ignores.
     */
    public void registerOnServer(final Context context, final String regId) {
        // Try to register again, but not on the UI thread.
        mRegisterTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                boolean registered = ServerUtilities.register(context, regId);
                // Registering with the app server failed, so unregister
                // the device from GCM.
                if (!registered) {
                    GCMRegistrar.unregister(context);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                mRegisterTask = null;
            }

        };
        mRegisterTask.execute(null, null, null);
    }

    /**
     * Starts a worker-thread unregister only when a registration id is stored; with none, no task
     * is created. It shares mRegisterTask with registerOnServer, so starting one replaces the
     * reference to any earlier task.
     */
    public void unregisterGCM(final Context context) {
        // Unregister from GCM, but not on the UI thread.
        final String regId = GCMRegistrar.getRegistrationId(context);
        if (!regId.equals("")) {
            mRegisterTask = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    GCMRegistrar.unregister(context);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    mRegisterTask = null;
                }

            };
            mRegisterTask.execute(null, null, null);
        }
    }

    /**
     * Switches the top menu between GONE and VISIBLE. isShown is true only when the view and all
     * its ancestors are visible, so a menu inside a hidden parent counts as closed and is set
     * VISIBLE. Opening the menu also refreshes isRegistered.
     */
    void toggleMenu() {
        if (menu_layout.isShown()) {
            menu_layout.setVisibility(View.GONE);
        } else {
            menu_layout.setVisibility(View.VISIBLE);
            isRegistered = customSharedPreference.getBoolean("isregistered",
                    false);
        }
    }
    
    
    
    @Override
	public void onResume() {
		super.onResume();
		// Ads are reloaded into the bottom layout on every resume, not only the first time.
		LoadAds.getAdmobAds(this, adViewlayout);
		comScore.onEnterForeground();
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}
}
