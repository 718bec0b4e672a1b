/*
 * Holds the app's shared string and number constants: its name, labels, user messages, category
 * and key names, and feed addresses.
 */
package com.zalrira.android.constants;

public interface Constants {
	

	/*
	 * Application Related 
	 */
	public static final String APP_NAME = "OnlyMyHealth";
	public final static String BACK = "Back";
	/**
	 * Fields of an interface are implicitly public, static and final, so MORE is a constant like
	 * the rest even without final.
	 */
	public static String MORE = "more";
	public static final int EXIT_CODE = 101;
	public static final int ERROR_MSG = 0;
	/**
	 * The two literals join at compile time into one message, with a single space after the first
	 * sentence.
	 */
	public static final String NO_INTERNET_CONNECTION_MSG = "No network connection available. " +
			"Please try again.";

	public static final String APPLICATION_ERROR = "Some temporary issue occurred, Please try later";

	/**
	 *  News Related
	 */
	public static final String NEWS = "News";
	public static final String NATION = "Nation";
	public static final String WORLD = "World";
	public static final String STATE = "State";
	public static final String SPORTS = "Sports";
	public static final String BUSINESS = "Business";
	public static final String ENTERTAINMENT = "Entertainment";
	public static final String LIFESTYLE = "Lifestyle";
	public static final String GALLERY = "Gallery";
	public static final String WELCOME_FLAG = "welcomeFlag";
	public static final String NEWS_WELCOME = "newsWelcome";
	public static final String CATEGORY_NAME = "categoryName";
	public static final String CATEGORY_IMAGE = "categoryImage";
	public static final String CATEGORY_BODY_PATH = "categoryBodyPath";
	public static final String NEWS_BODY = "newsBody";
	public static final String POSITION = "position";
	public static final String ABOUT = "About";
	public static final String ACTIVITY = "Activity";
	public static final String TAB_INDEX = "tabIndex";

	/**
	 * Feed URLs
	 */
	public static final String diet_plans_URL = "http://www.wellness-portal.example/rss/health/mobile/1296115181.xml";			 
	/**
	 * Like every String here, these are compile-time constants. Classes that use them copy the
	 * value in when compiled and must be rebuilt when it changes.
	 */
	public static final String Diet_Basics_URL = "http://www.wellness-portal.example/rss/health/mobile/1296115180.xml";	
	public static final String weight_Gain_URL = "http://www.wellness-portal.example/rss/health/mobile/1310116459.xml";		 
	public static final String weight_loss_URL = "http://www.wellness-portal.example/rss/health/mobile/1310116207.xml";
	
	/**
	 * These two point at a different host from the four feed addresses above.
	 */
	public final static String ABOUT_US_URL="http://post.news-network.example/rss/post/ad/adMB/aboutus.xml";
	public final static String ALL_ADD_URL="http://post.news-network.example/rss/post/ad/adMB/allad.xml";
}
