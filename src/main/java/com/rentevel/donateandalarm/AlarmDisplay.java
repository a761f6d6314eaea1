/*
 * Shows the stored alarm time and keeps a looping alarm sound playing from onCreate until the
 * activity is destroyed. Stop and leaving the screen both only call finish, so the sound ends in
 * onDestroy, where the player made in onCreate is released. The time shown comes from the same
 * "keyAlarmTime" preference that SetAlarm arms from.
 */
package com.rentevel.donateandalarm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Date;

/**
 * Ringing screen started by PlayAlarm: shows the alarm time and plays the default alarm sound
 * over and over on the music stream, whose volume EditAlarm sets, until Stop or the screen is
 * left.
 */
public class AlarmDisplay extends Activity implements View.OnClickListener {

	private TextView txtalaramtime=null;
	private Button btnStop=null;
	private MediaPlayer mMediaPlayer=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xalarm_display);

		SharedPreferences mSharedPreferences_Read=getSharedPreferences("sleepclock_sharedpreferences", Context.MODE_PRIVATE);
		// With no stored time the current time is shown, and only its hour and minute appear.
		Date mDate=new Date(mSharedPreferences_Read.getLong("keyAlarmTime", System.currentTimeMillis()));

		txtalaramtime=(TextView) findViewById(R.id.txtalaramtime);
		txtalaramtime.setTypeface(CommanClass.SetCustomFontBold(getResources()));
		txtalaramtime.setText(DateFormat.format("kk:mm", mDate).toString());

		btnStop=(Button) findViewById(R.id.btnStop);
		btnStop.setTypeface(CommanClass.SetCustomFont(getResources()));
		btnStop.setOnClickListener(this);

		try
		{
			mMediaPlayer=new MediaPlayer();
			mMediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setLooping(true);
			// prepare runs synchronously and must come before start; any failure, such as an
			// unreadable default sound, is caught and the screen stays up without sound.
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		}
		catch(Exception ex)
		{
			System.out.println("Error"+ex.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		if(v==btnStop)
			finish();
	}

	// Leaving the screen (Home, another app) closes it as Stop does.
	@Override
	protected void onUserLeaveHint() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// The field is non-null even when prepare failed, so a half-set-up player is released too;
		// clearing it keeps a second release from happening.
		if(mMediaPlayer!=null)
		{
			mMediaPlayer.release();
			mMediaPlayer=null;
		}
		super.onDestroy();
	}
}
