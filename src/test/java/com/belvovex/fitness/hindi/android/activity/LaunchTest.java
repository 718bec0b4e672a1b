/*
 * Walks the launch chain by waiting for each screen to finish and opening the activity it started,
 * then checks the Home tiles' labels among all texts of its window.
 */
package com.belvovex.fitness.hindi.android.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the splash hands on through the ad screen to Home, whose texts are printed and
 * whose picture is written to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

	@Test
	public void splashOpensAdScreenThenHome() throws Exception {
		final NewsWelcomeActivity splash = Robolectric.buildActivity(NewsWelcomeActivity.class)
				.setup().get();
		// The splash finishes on its own some time after setup, so the test polls instead of
		// asserting at once.
		waitFor(() -> splash.isFinishing());
		InitiateAdsActivity ads = open(splash, InitiateAdsActivity.class);
		assertTrue(ads.isFinishing());
		HomeActivity home = open(ads, HomeActivity.class);

		View decor = home.getWindow().getDecorView();
		List<String> shown = new ArrayList<String>();
		texts(decor, shown);
		System.out.println("Home shows: " + shown);
		assertTrue(shown.containsAll(List.of("Fitness Hindi", "Fitness Videos", "Weight Loss",
				"Balanced Diet")));

		Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Native graphics mode makes this draw real pixels; the PNG format ignores the quality of
		// 100, and target must already exist or FileOutputStream throws.
		decor.draw(new Canvas(picture));
		FileOutputStream out = new FileOutputStream(new File("target/home.png"));
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/home.png");
	}
}
