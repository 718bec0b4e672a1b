/*
 * Plays the push service's part by handing registration and message intents to GCMIntentService.
 * It then checks the ids held by the local registration server, the GCM preferences and the
 * notifications that get posted.
 */
package com.belvovex.fitness.hindi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;
import com.zalrira.android.model.ItemModel;
import com.zalrira.android.parser.XMLParser;

import localsites.LocalSites;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

public class PushTest extends AppTest {

	/** Hands an intent of the push service to the app's GCMIntentService and waits until it is done. */
	static void deliver(Intent intent) throws Exception {
		final ServiceController<GCMIntentService> service = Robolectric.buildService(
				GCMIntentService.class, intent).create().startCommand(0, 1);
		// The service handles the intent on its worker thread and stops itself afterwards, so
		// stopping marks the end of the handling.
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
	}

	static List<Notification> notifications() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	/**
	 * A null type or title stores a null extra, which reads back as missing.
	 */
	static Intent message(String type, String title) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type)
				.putExtra("title", title).putExtra("data", "Drink water");
	}

	@Test
	public void homeRegistersForPushAndTheServerKeepsTheIdUntilUnregistered() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Creating Home starts the registration intent; once it is handled, the new id must be on
		// the local server and flagged as sent there.
		deliver(shadowOf(app()).getNextStartedService());
		final String regId = GCMRegistrar.getRegistrationId(app());
		assertTrue(LocalSites.registeredIds.contains(regId));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app()));

		home.unregisterGCM(home);
		// The unregister intent is not started at once, so the test waits until it is queued.
		waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
		deliver(shadowOf(app()).getNextStartedService());
		assertFalse(LocalSites.registeredIds.contains(regId));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app()));
		assertEquals("", GCMRegistrar.getRegistrationId(app()));
	}

	@Test
	public void launchMessageOpensTheApp() throws Exception {
		// A launch message makes an auto-cancelling notification that opens the splash screen.
		deliver(message("launch", "New tips"));
		Notification notification = notifications().get(0);
		assertEquals("New tips", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Click to view", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(NewsWelcomeActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void otherOrUntypedMessageOpensItsTextAndOneWithoutTitleIsDropped() throws Exception {
		deliver(message("news", null));
		assertEquals(0, notifications().size());

		deliver(message(null, "Summer health"));
		Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		// The text is built as the bold title, two breaks and the data, and NewScreen renders it
		// so the tags become style and two newlines.
		assertEquals("<b>Summer health</b><br><br>Drink water", open.getStringExtra("msg"));
		NewScreen screen = Robolectric.buildActivity(NewScreen.class, open).setup().get();
		List<String> shown = new ArrayList<String>();
		texts(screen.getWindow().getDecorView(), shown);
		assertTrue(shown.contains("Summer health\n\nDrink water"));
	}

	@Test
	public void welcomeParserReadsTheTopNewsTitles() throws Exception {
		List<ItemModel> items = XMLParser.parseForWelcome();
		assertEquals(2, items.size());
		assertEquals("Walking every day adds years to life", items.get(0).getTitle());
	}
}
