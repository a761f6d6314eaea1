/*
 * Runs only to hand AlarmManager one exact wake-up alarm and to cancel it when stopped.
 * onStartCommand reads "keyAlarmTime", moves it onto today or tomorrow and schedules the
 * PendingIntent that getAlarmIntent builds; onDestroy cancels through an equal PendingIntent.
 * setStatusBarIcon is static and needs no running service.
 */
package com.rentevel.donateandalarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * Arms the alarm. On "start_action" it sets one alarm that sends PlayAlarm "initalarm_action" at
 * the next moment with the hour and minute of "keyAlarmTime"; stopping the service cancels it.
 */
public class SetAlarm extends Service {

	/**
	 * Shared by notify and cancel, so turning the icon off removes the same notification that
	 * turning it on put up.
	 */
	private static final int NOTIFICATION_ID=1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or any other action schedules nothing, and START_NOT_STICKY keeps the
		// system from restarting the service with a null intent.
		if(intent!=null && "start_action".equals(intent.getAction()))
		{
			SharedPreferences mSharedPreferences_Read=getSharedPreferences("sleepclock_sharedpreferences", Context.MODE_PRIVATE);
			long AlarmTime_Stamp=mSharedPreferences_Read.getLong("keyAlarmTime", System.currentTimeMillis());

			// Today at the stored hour and minute, or tomorrow once that has passed, whatever day
			// the stored time has.
			long Trigger_Time=MainActivity.ZeroSecond_Set(AlarmTime_Stamp);
			// Example: stored 07:30 three days ago and now 10:00; the time becomes 07:30 today,
			// which has passed, so it moves to 07:30 tomorrow.
			if(Trigger_Time<=System.currentTimeMillis())
				Trigger_Time=DateOperation.addDay(Trigger_Time);

			AlarmManager mAlarmManager=(AlarmManager) getSystemService(Context.ALARM_SERVICE);
			mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, Trigger_Time, getAlarmIntent());
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(getAlarmIntent());
		super.onDestroy();
	}

	private PendingIntent getAlarmIntent()
	{
		Intent mIntent=new Intent(this, PlayAlarm.class);
		mIntent.setAction("initalarm_action");
		// Same component, action and request code 0 on every call, so each call yields an equal
		// PendingIntent: a new setExact replaces the earlier alarm and cancel finds it.
		return PendingIntent.getBroadcast(this, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Shows the ongoing status bar notification of an alarm that is on, or removes it.
	 */
	@SuppressWarnings("deprecation")
	public static void setStatusBarIcon(Context context, boolean enabled)
	{
		NotificationManager mNotificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if(enabled)
		{
			Notification mNotification=new Notification.Builder(context)
					.setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText(context.getString(R.string.alarm_aan))
					.setOngoing(true)
					.build();
			mNotificationManager.notify(NOTIFICATION_ID, mNotification);
		}
		else
		{
			mNotificationManager.cancel(NOTIFICATION_ID);
		}
	}
}
