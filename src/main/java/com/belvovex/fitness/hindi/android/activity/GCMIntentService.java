/*
 * Handles push-messaging callbacks for the app's sender id. Registration changes are forwarded to
 * the server helpers, and each incoming message with a title becomes a status-bar notification.
 * Messages of type "launch" open NewsWelcomeActivity with the default sound; all others open
 * NewScreen with an HTML body built from the title and "data". Both kinds post under notification
 * id 0, so each new one replaces the one this service posted before.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.belvovex.gcm.CommonUtilities;
import com.belvovex.gcm.ServerUtilities;

public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		// The base class registers under this sender id.
		super(CommonUtilities.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		ServerUtilities.register(context, registrationId);

	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {

		// The server is told only when it is recorded as holding this device's registration, so an
		// unregistration that never reached it sends nothing.
		if (GCMRegistrar.isRegisteredOnServer(context)) {

			ServerUtilities.unregister(context, registrationId);
		}

	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Bundle extras = intent.getExtras();

		if (extras != null) {
			String title = extras.getString("title");

			String type = extras.getString("type");

			// Messages without "title" are dropped; "launch" opens the app, and any other type, or
			// none, shows the bold title followed by "data".
			if ("launch".equals(type)) {
				if (title != null)
					generateLaunchNotification(context, title, "");
			} else {
				if (title != null)

				{
					String msg = extras.getString("data");

					// Example: title "Tip" with data "Drink water" gives the body
					// "<b>Tip</b><br><br>Drink water".
					generateMessageNotification(
							context,
							title,
							"<b>" + title + "</b><br><br>"
									+ msg);
				}
			}
		}

	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
	}

	@Override
	public void onError(Context context, String errorId) {
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {

		// Whether to retry is left to the library's default decision.
		return super.onRecoverableError(context, errorId);
	}

	// generate and send a notification that opens the message screen
	private static void generateMessageNotification(Context context,
			String title, String data) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();
		// Html.fromHtml turns any markup in the title into styled text for the ticker and the
		// title line.
		Notification notification = new Notification(icon, Html.fromHtml(title),
				when);
		Intent notificationIntent = new Intent(context, NewScreen.class);
		// NewScreen receives the built HTML body in the "msg" extra.
		notificationIntent.putExtra("msg", data);
		
		// NEW_TASK is needed to start an activity from a service context; CLEAR_TOP drops screens
		// that sit above an existing NewScreen.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
		// extras, so a tap always delivers the newest message.
		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// recoverBuilder rebuilds a builder from the icon, ticker and time already set, then adds
		// the title, the text and the tap action.
		notification = Notification.Builder.recoverBuilder(context, notification)
				.setContentTitle(Html.fromHtml(title)).setContentText("Click to view")
				.setContentIntent(intent).build();
		// AUTO_CANCEL removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(0, notification);

	}

	
	// generate and send a notification that launches the app
		private static void generateLaunchNotification(Context context,
				String title, String data) {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			int icon = R.drawable.ic_launcher;
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, Html.fromHtml(title),
					when);

			Intent notificationIntent = new Intent(context, NewsWelcomeActivity.class);
			
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent intent = PendingIntent.getActivity(context, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification = Notification.Builder.recoverBuilder(context, notification)
					.setContentTitle(Html.fromHtml(title)).setContentText("Click to view")
					.setContentIntent(intent).build();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// Only the launch notification plays the default sound.
			notification.defaults |= Notification.DEFAULT_SOUND;
			notificationManager.notify(0, notification);

		}

   
}
