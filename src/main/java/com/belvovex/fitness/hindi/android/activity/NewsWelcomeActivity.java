/*
 * Splash screen: it shows a fullscreen welcome layout with no title bar, then a background thread
 * waits about three seconds and opens InitiateAdsActivity. It then finishes this screen so that
 * back does not return to it.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class NewsWelcomeActivity extends GenericActivity{
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
      
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
	    WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.welcome_screen);
        
        Thread welcomeThread = new Thread()
        {int wait =0;
        	
            @Override
            public void run() {
                try {
                    // The wait advances in 100 ms sleeps until it reaches 3000, which is 30
                    // sleeps. The finally block moves on even if a sleep is interrupted.
                    while(wait<3000){
                        sleep(100);
                        wait+=100;
                    }
                } catch (Exception e) {
                	
                	System.out.println("EXc=" + e);
                } finally {
                	startActivity(new Intent(NewsWelcomeActivity.this, InitiateAdsActivity.class));
                    finish();
                }
            }
        };
        welcomeThread.start();
        		
    }
}
