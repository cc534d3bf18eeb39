/*
 * Schedules a repeating alarm that broadcasts back to this same receiver, carrying the title and
 * text as extras. Each delivery posts a notification that opens MainActivity when tapped and
 * cancels itself. It always uses one fixed id, so a new reminder replaces the old one, and
 * clearNotification removes it by that id.
 */
package com.peldafen.v4.triple.ruby.slots888.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldafen.v4.triple.ruby.slots888.MainActivity;
import com.peldafen.v4.triple.ruby.slots888.R;

/** 
 * {@code NotificationsManager} 
 * schedules the repeating reminder; as the receiver of its alarm, posts the notification
 */

public class NotificationsManager extends BroadcastReceiver {
	private static final int NOTIFICATION_ID = 1;
	private static final String TEXT = "text";
	private static final String TITLE = "title";
	
	public static void scheduleRepeatingNotification(Context context, String text, String title, 
			int delaySeconds, int intervalSeconds) {
		Intent intent = new Intent(context, NotificationsManager.class).putExtra(TEXT, text).putExtra(TITLE, title);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent with the new
		// extras, so calling again replaces the earlier alarm and does not add a second one.
		PendingIntent alarm = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Seconds become long milliseconds, so large values do not overflow int; a delay of 60
		// with an interval of 3600 fires first in a minute and then every hour.
		manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaySeconds * 1000L, 
				intervalSeconds * 1000L, alarm);
	}
	
	public static void clearNotification(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(NOTIFICATION_ID);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		PendingIntent open = PendingIntent.getActivity(context, 0, 
				new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
		.setSmallIcon(R.drawable.char_1)
		.setContentTitle(intent.getStringExtra(TITLE))
		.setContentText(intent.getStringExtra(TEXT))
		.setContentIntent(open)
		.setAutoCancel(true)
		.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, notification);
	}
}
