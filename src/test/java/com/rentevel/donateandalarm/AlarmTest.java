/*
 * Tests the Alarm tab end to end, with shared helpers that PlayAlarmTest and HomeActivityTest
 * import: store writes the two preferences, runSetAlarm runs the last requested SetAlarm start,
 * and pendingMinute reads back the single scheduled PlayAlarm alarm. Times are compared in whole
 * minutes, because the app drops seconds while the test clock keeps moving.
 */
package com.rentevel.donateandalarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.text.format.DateFormat;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The Alarm tab from HomeActivity: the main screen, turning the alarm on and off, and EditAlarm.
 * Robolectric starts no service by itself, so the tests run the SetAlarm starts and stops that the
 * app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	/**
	 * Lengths in milliseconds, used to build stored times relative to now.
	 */
	static final long MINUTE=60*1000, HOUR=60*MINUTE, DAY=24*HOUR;

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return app().getSharedPreferences("sleepclock_sharedpreferences", Context.MODE_PRIVATE);
	}

	static void store(long alarmTime, boolean on) {
		// commit writes at once, so the app sees both values as soon as it starts.
		prefs().edit().putLong("keyAlarmTime", alarmTime).putBoolean("keyAlarmStatus", on).commit();
	}

	// Plays the system's part: runs the SetAlarm start that the app asked for last.
	static ServiceController<SetAlarm> runSetAlarm() {
		Intent start=null;
		// Drains the queue of started services and keeps only the last; with none, start stays
		// null and the next line throws.
		for(Intent next; (next=shadowOf(app()).getNextStartedService())!=null; )
			start=next;
		assertEquals("start_action", start.getAction());
		// Runs onCreate and then onStartCommand with flags 0 and start id 1; the controller is
		// returned so a test can destroy it later and so run the cancel.
		return Robolectric.buildService(SetAlarm.class, start).create().startCommand(0, 1);
	}

	static List<ShadowAlarmManager.ScheduledAlarm> pending() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	// The one pending alarm for PlayAlarm, in whole minutes.
	static long pendingMinute() {
		assertEquals(1, pending().size());
		Intent fired=shadowOf(pending().get(0).operation).getSavedIntent();
		assertEquals(PlayAlarm.class.getName(), fired.getComponent().getClassName());
		assertEquals("initalarm_action", fired.getAction());
		// Example: now 10:15:42 plus two hours gives a trigger at 12:15:00, and both divide to the
		// same minute count.
		return pending().get(0).getTriggerAtMs()/MINUTE;
	}

	static Intent nextStartedActivity() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static boolean notificationShows() {
		return !shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty();
	}

	static void startHome() {
		Robolectric.buildActivity(HomeActivity.class).setup();
	}

	// Taps Edit on the main screen.
	static EditAlarm openEdit() {
		// The click goes through MainActivity's own handler, which starts EditAlarm inside the
		// group under the id "EditAlarm".
		ViewGroupOrganizer.group.getLocalActivityManager().getActivity("MainActivity").findViewById(R.id.btnEdit).performClick();
		return (EditAlarm) ViewGroupOrganizer.group.getLocalActivityManager().getActivity("EditAlarm");
	}

	static CustomTimePicker picker(EditAlarm edit) {
		// The picker is the first child of frmLayout, where EditAlarm places it.
		return (CustomTimePicker) ((FrameLayout) edit.findViewById(R.id.frmLayout)).getChildAt(0);
	}

	@Test
	public void firstStartStoresTheCurrentTimeAndShowsIt() {
		long now=System.currentTimeMillis();
		startHome();
		long stored=prefs().getLong("keyAlarmTime", 0);
		// Compared by minute, since the clock moves between reading now and starting the app.
		assertEquals(now/MINUTE, stored/MINUTE);
		assertEquals(DateFormat.format("kk:mm", now).toString(), MainActivity.txtalaramtime.getText().toString());
		assertFalse(MainActivity.toggleButtonAlarm.isChecked());
		assertFalse(notificationShows());
	}

	@Test
	public void storedOnStatusChecksTheToggleAndShowsTheNotification() {
		store(System.currentTimeMillis()+HOUR, true);
		startHome();
		assertTrue(MainActivity.toggleButtonAlarm.isChecked());
		assertTrue(notificationShows());
	}

	@Test
	public void toggleOnArmsTheAlarmForTodayAndOffDisarmsIt() {
		long now=System.currentTimeMillis();
		store(now+2*HOUR, false);
		startHome();
		MainActivity.toggleButtonAlarm.performClick();
		assertTrue(prefs().getBoolean("keyAlarmStatus", false));
		assertTrue(notificationShows());
		// The toast gives the time left in hours and minutes.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(" 2 uur en 0 minuten"));
		ServiceController<SetAlarm> service=runSetAlarm();
		assertEquals((now+2*HOUR)/MINUTE, pendingMinute());

		MainActivity.toggleButtonAlarm.performClick();
		assertFalse(prefs().getBoolean("keyAlarmStatus", true));
		assertFalse(notificationShows());
		// Robolectric only records the stop, so destroying the controller runs onDestroy, whose
		// cancel must leave no alarm pending.
		assertEquals(SetAlarm.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertTrue(pending().isEmpty());
	}

	@Test
	public void aPassedTimeRingsTomorrow() {
		long now=System.currentTimeMillis();
		store(now-HOUR, false);
		startHome();
		MainActivity.toggleButtonAlarm.performClick();
		// One hour ago means 23 hours ahead: the same clock time tomorrow.
		assertTrue(ShadowToast.getTextOfLatestToast().contains(" 23 uur en 0 minuten"));
		runSetAlarm();
		assertEquals((now-HOUR+DAY)/MINUTE, pendingMinute());
	}

	@Test
	public void anOldAlarmTimeRingsAtItsNextHourAndMinute() {
		long now=System.currentTimeMillis();
		// Three days back plus an hour: only the hour and minute count, so the alarm lands one
		// hour from now, today.
		store(now+HOUR-3*DAY, false);
		startHome();
		MainActivity.toggleButtonAlarm.performClick();
		runSetAlarm();
		assertEquals((now+HOUR)/MINUTE, pendingMinute());
	}

	@Test
	public void editSavesTheChosenTimeAndTurnsTheAlarmOn() {
		store(DateOperation.setCalendar(7, 30, 0), false);
		startHome();
		EditAlarm edit=openEdit();
		// The main screen and EditAlarm.
		assertEquals(2, ViewGroupOrganizer.history.size());
		CustomTimePicker picker=picker(edit);
		assertEquals(7, picker.getHour());
		assertEquals(30, picker.getMinute());

		picker.setCurrentHour(6);
		picker.setCurrentMinute(45);
		edit.findViewById(R.id.btnSave).performClick();
		long stored=prefs().getLong("keyAlarmTime", 0);
		assertEquals(6, DateOperation.getHour(stored));
		assertEquals(45, DateOperation.getMinute(stored));
		assertEquals("06:45", MainActivity.txtalaramtime.getText().toString());
		// Saving also turns the alarm on.
		assertTrue(MainActivity.toggleButtonAlarm.isChecked());
		assertTrue(prefs().getBoolean("keyAlarmStatus", false));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("uur en"));
		// Saving returns to the main screen through back.
		assertEquals(1, ViewGroupOrganizer.history.size());
		// A fresh EditAlarm starts from the newly stored time.
		assertEquals(6, picker(openEdit()).getHour());
	}

	@Test
	public void cancelStoresNothing() {
		long alarmTime=DateOperation.setCalendar(7, 30, 0);
		store(alarmTime, false);
		startHome();
		EditAlarm edit=openEdit();
		picker(edit).setCurrentHour(9);
		edit.findViewById(R.id.btnCancel).performClick();
		// Cancel leaves both preferences as they were and still returns to the main screen.
		assertEquals(alarmTime, prefs().getLong("keyAlarmTime", 0));
		assertFalse(prefs().getBoolean("keyAlarmStatus", false));
		assertEquals(1, ViewGroupOrganizer.history.size());
	}

	@Test
	public void seekBarSetsTheMusicVolumeAndTheRowReadsItBack() {
		startHome();
		EditAlarm edit=openEdit();
		// Robolectric keeps the volumes in each context's AudioManager; a device keeps one for all.
		AudioManager audio=(AudioManager) edit.getSystemService(Context.AUDIO_SERVICE);
		SeekBar seekBar=(SeekBar) edit.findViewById(R.id.seekbarringtone);
		// The bar spans the music stream's whole range and writes to the stream directly; tapping
		// the volume row reloads the bar from the stream's current level.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), seekBar.getMax());
		seekBar.setProgress(4);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		edit.findViewById(R.id.llayringvolumeset).performClick();
		assertEquals(9, seekBar.getProgress());
	}
}
