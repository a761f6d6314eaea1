/*
 * Tests PlayAlarm through real broadcasts and alarms, using AlarmTest's helpers to store
 * preferences and to run the SetAlarm start that PlayAlarm requests. Each firing is followed by
 * idling the main looper, so queued receivers run before the checks. One test swaps the default
 * time zone and restores it in finally, because other tests rely on the host zone.
 */
package com.rentevel.donateandalarm;

import static com.rentevel.donateandalarm.AlarmTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The alarm firing, ringing and being armed again after a reboot or a clock change.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayAlarmTest {

	static void broadcast(Intent intent) {
		// sendBroadcast only queues the delivery; idling the main looper runs the receiver.
		app().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theArmedAlarmStartsTheRingingScreen() {
		store(System.currentTimeMillis()+2*HOUR, false);
		// The status is stored off, yet firing below rings; since an off status only stops
		// SetAlarm, AlarmEnable turns the status on.
		MainActivity.AlarmEnable(app());
		runSetAlarm();
		// fireAlarm sends the PendingIntent that SetAlarm scheduled, so this also covers
		// getAlarmIntent.
		shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).fireAlarm(pending().get(0));
		shadowOf(Looper.getMainLooper()).idle();

		Intent ring=nextStartedActivity();
		assertEquals(AlarmDisplay.class.getName(), ring.getComponent().getClassName());
		assertEquals("playalarm", ring.getAction());
		assertFalse(ring.getBooleanExtra("screen_off", true));
		assertEquals(SetAlarm.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void onADaySwitchedOffTheAlarmMovesToTomorrow() {
		long now=System.currentTimeMillis();
		// The alarm is due now, but today's repeat flag is off.
		store(MainActivity.ZeroSecond_Set(now), true);
		prefs().edit().putBoolean(Constant.REPEAT_DAY[DateOperation.getDay(now)], false).commit();
		broadcast(new Intent(app(), PlayAlarm.class).setAction("initalarm_action"));

		assertNull(nextStartedActivity());
		// Instead of ringing, PlayAlarm stores the same clock time one day later and asks SetAlarm
		// to arm it.
		assertEquals(now/MINUTE+24*60, prefs().getLong("keyAlarmTime", 0)/MINUTE);
		runSetAlarm();
		assertEquals(now/MINUTE+24*60, pendingMinute());
	}

	@Test
	public void aDaySwitchedOffKeepsTheClockTimeWhenSummerTimeStartsTomorrow() {
		long now=System.currentTimeMillis();
		// A zone where it is about noon now and the clocks go an hour forward tomorrow at 02:00.
		int rawOffset=(int) ((12*HOUR-now%DAY)/HOUR*HOUR);
		Calendar tomorrow=Calendar.getInstance(new SimpleTimeZone(rawOffset, "Test"));
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		Calendar summerEnd=(Calendar) tomorrow.clone();
		summerEnd.add(Calendar.DAY_OF_MONTH, -60);
		TimeZone zone=TimeZone.getDefault();
		// Summer time starts tomorrow at 02:00 and ends 60 days before tomorrow's date, so today
		// is standard time; with day-of-week 0 both days are exact days of the month.
		TimeZone.setDefault(new SimpleTimeZone(rawOffset, "Test", tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH), 0, (int) (2*HOUR),
				summerEnd.get(Calendar.MONTH), summerEnd.get(Calendar.DAY_OF_MONTH), 0, (int) (2*HOUR)));
		try {
			store(MainActivity.ZeroSecond_Set(now), true);
			prefs().edit().putBoolean(Constant.REPEAT_DAY[DateOperation.getDay(now)], false).commit();
			broadcast(new Intent(app(), PlayAlarm.class).setAction("initalarm_action"));
			runSetAlarm();
			// Tomorrow's 12:20 is only 23 hours away, since the clocks skip an hour overnight; a
			// fixed 24 hours would arm an hour late.
			assertEquals(now/MINUTE+23*60, pendingMinute());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void withTheAlarmOffFiringOnlyStopsSetAlarm() {
		store(System.currentTimeMillis(), false);
		// With the alarm off nothing rings and nothing is armed, but SetAlarm is still stopped.
		broadcast(new Intent(app(), PlayAlarm.class).setAction("initalarm_action"));
		assertNull(nextStartedActivity());
		assertNull(shadowOf(app()).getNextStartedService());
		assertEquals(SetAlarm.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void bootAndClockChangesArmTheNextAlarm() {
		long now=System.currentTimeMillis();
		for(String action : new String[] {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED,
				Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_DATE_CHANGED})
		{
			store(now+HOUR, true);
			// With the alarm on, each of the four broadcasts shows the notification and starts
			// SetAlarm; destroying the service cancels its alarm, so the next round starts with
			// none pending.
			broadcast(new Intent(action));
			assertTrue(action, notificationShows());
			runSetAlarm().destroy();
		}
		store(now-HOUR, true);
		// A time that has passed is armed for tomorrow after boot.
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		runSetAlarm();
		assertEquals((now-HOUR)/MINUTE+24*60, pendingMinute());
	}

	@Test
	public void whileTheAlarmIsOffNothingIsArmed() {
		store(System.currentTimeMillis()+HOUR, false);
		// Off means no service start, no notification and no alarm.
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNull(shadowOf(app()).getNextStartedService());
		assertFalse(notificationShows());
		assertTrue(pending().isEmpty());
	}

	@Test
	public void alarmDisplayRingsUntilStop() {
		long alarmTime=System.currentTimeMillis();
		store(alarmTime, true);
		// Registers a 30000 ms media entry for the default alarm sound, so the shadow player can
		// prepare and start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
				new ShadowMediaPlayer.MediaInfo(30000, 0));
		final MediaPlayer[] player=new MediaPlayer[1];
		// The create listener captures the player AlarmDisplay builds, since the activity keeps it
		// private.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0]=mediaPlayer);

		ActivityController<AlarmDisplay> controller=Robolectric.buildActivity(AlarmDisplay.class,
				new Intent(app(), AlarmDisplay.class).setAction("playalarm")).setup();
		AlarmDisplay display=controller.get();
		assertEquals(DateFormat.format("kk:mm", alarmTime).toString(),
				((TextView) display.findViewById(R.id.txtalaramtime)).getText().toString());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
		assertTrue(player[0].isLooping());
		assertEquals(android.media.AudioManager.STREAM_MUSIC, shadowOf(player[0]).getTheAudioStreamType());

		display.findViewById(R.id.btnStop).performClick();
		assertTrue(display.isFinishing());
		// Finishing alone does not destroy the activity here; the controller runs the rest of the
		// lifecycle, so onDestroy releases the player into END.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
	}
}
