/*
 * Lets the user choose the alarm's hour and minute and set the music stream volume. onCreate reads
 * the stored alarm timestamp from shared preferences, or falls back to the current time. It copies
 * the hour and minute into fields, shows them on the picker and on MainActivity's label, and the
 * picker listener keeps them current. Save turns them into a timestamp on today's date and stores
 * it, then refreshes the label and calls MainActivity.AlarmDisable and then AlarmEnable; Save and
 * Cancel both call ViewGroupOrganizer.group.back().
 */
package com.rentevel.donateandalarm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Date;

public class EditAlarm extends Activity {
	
	// keys for ringtone settings.
    private static final String RINGTONE = "keyRingtone";
    private static final String RINGTONEPOS = "keyRingtonePos";

	private Button btnSave;
	private Button btnCancel;
	private TextView txtZetAlarm;
	private TextView txtVolume;
	private FrameLayout frmlayout;	
	/**
	 * The chosen time: seeded in onCreate, updated by the picker listener, and read by setTime and
	 * Save.
	 */
	private int mMinute,mHour;
	private TextView txtringtonetext;
    int volume=0;
    
	private TextView txtsnoozetime=null;
	private TextView txtrepeatday=null;
	private TextView txtRingTone=null;


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.xedit_alarm);
		
		frmlayout=(FrameLayout)findViewById(R.id.frmLayout);
		
		// The picker is built in code and placed into the frame layout, not inflated from the
		// layout file.
		CustomTimePicker mCustomTimePicke=new CustomTimePicker(this);
		frmlayout.addView(mCustomTimePicke);
		
		txtZetAlarm=(TextView) findViewById(R.id.txtZetAlarm);
		txtZetAlarm.setTypeface(CommanClass.SetCustomFontBold(getResources()));
		
		txtVolume=(TextView) findViewById(R.id.txtVolume);
		txtVolume.setTypeface(CommanClass.SetCustomFont(getResources()));
		
		// Called now so the seek bar starts at the current music volume; the row's click listener
		// below calls it again to re-read the level.
		Ringvolumeset();
		
		// Read Alarm Time using shared preferences.
		SharedPreferences mSharedPreferences = getSharedPreferences("sleepclock_sharedpreferences",MODE_PRIVATE);
		// A value of 0, the default when the key is missing, means no alarm time has been saved.
		long alarmtime_stamp = mSharedPreferences.getLong("keyAlarmTime",0);
		
		//If no Alarm Time is stored than set default time
		if(alarmtime_stamp==0)
		{
			alarmtime_stamp=System.currentTimeMillis();
			// Both branches take hour and minute the same way; only the source timestamp differs.
			// A stored time of 07:30 gives mHour 7 and mMinute 30.
			mHour = DateOperation.getHour(alarmtime_stamp);
	        mMinute = DateOperation.getMinute(alarmtime_stamp);
		}
		else
		{
			//Otherwise take hour and minute from the stored Alarm Time.
			mHour = DateOperation.getHour(alarmtime_stamp);
	        mMinute = DateOperation.getMinute(alarmtime_stamp);
		}
		
		setTime();
        
        mCustomTimePicke.setCurrentHour(mHour);
        mCustomTimePicke.setCurrentMinute(mMinute);
                    
        // Set an OnTimeChangedListener callback to remember the chosen time
        mCustomTimePicke.setOnTimeChangedListener(new CustomTimePicker.OnTimeChangedListener() {
			
			@Override
			public void onTimeChanged(CustomTimePicker view, int hourOfDay,int minute)
			{
				// Only the fields change here; nothing is stored until Save is pressed.
				mHour=hourOfDay;
	            mMinute=minute;	            
	                               
			}
		});
		
        setAlarmDialog();
        
        LinearLayout llayringvolumeset=(LinearLayout)findViewById(R.id.llayringvolumeset);
        llayringvolumeset.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Ringvolumeset();
			}
		});
	}
	
	/**
	 * This function is used to set time on the button.
	 */
	private void setTime()
	{		
		// setCalendar places the hour and minute on today's date with second 0; only the clock
		// part is formatted.
		Date mDate = new Date(DateOperation.setCalendar(mHour, mMinute, 0));
		// The static label may be null, in which case the update is skipped.
		if(MainActivity.txtalaramtime!=null)
			MainActivity.txtalaramtime.setText(""+DateFormat.format("kk:mm", mDate));
		
	}
	
	/**
	 * This function takes all values and store into variables after that variables store into shared preferences 
	 * and don't forget to set time to button.
	 */
	public void setAlarmDialog()
	{
		btnSave=(Button)findViewById(R.id.btnSave);
    	btnSave.setTypeface(CommanClass.SetCustomFont(getResources()));
    	btnSave.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View view1)
			{
				// get the values from views and store into according place
				ViewGroupOrganizer.group.back();
				// With mHour 6 and mMinute 45 this is today at 06:45:00 plus the current
				// millisecond, whatever the present time of day.
				long lngdatetime=DateOperation.setCalendar(mHour, mMinute, 0);
				
				SharedPreferences mSharedPreferences=getSharedPreferences("sleepclock_sharedpreferences",MODE_PRIVATE);
				SharedPreferences.Editor mEditor=mSharedPreferences.edit();					
				mEditor.putLong("keyAlarmTime", lngdatetime);					
				// commit writes synchronously, so the new time is stored before the alarm is
				// disabled and enabled below.
				mEditor.commit();					
								
								
				setTime();
				Date mDate = new Date(lngdatetime);
				if(MainActivity.txtalaramtime!=null)
					MainActivity.txtalaramtime.setText(""+DateFormat.format("kk:mm", mDate).toString());

				// Disable runs before enable, both with this activity as context; the toggle is
				// then shown as on if MainActivity has built it.
				MainActivity.AlarmDisable(EditAlarm.this);
				MainActivity.AlarmEnable(EditAlarm.this);
				if(MainActivity.toggleButtonAlarm!=null)
					MainActivity.toggleButtonAlarm.setChecked(true);
			}
		});
    	
    	btnCancel=(Button)findViewById(R.id.btnCancel);
    	btnCancel.setTypeface(CommanClass.SetCustomFont(getResources()));
    	btnCancel.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				 ViewGroupOrganizer.group.back();
			}
		});
	}
	
	/**
	 * This function is used to set Ring Volume.
	 */
	private void Ringvolumeset()
	{		
		// Get the AudioManager
	    try
	    {
			final AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		    
			//Set Volume to SeekBar
	    	SeekBar seekbarringtone=(SeekBar)findViewById(R.id.seekbarringtone);
	
	    	// The bar runs from 0 to the stream's maximum and starts at the current level. The
	    	// listener is attached only after this, so on the first call filling the bar does not
	    	// write the volume back.
	    	seekbarringtone.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
	    	seekbarringtone.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	    	volume=mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	    	
	    	
	    	//Set change listner to seekbar
	    	seekbarringtone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
			{
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) 
				{
					
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) 
				{
					
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser)
				{
					// Every progress change is applied at once, whether or not it came from the
					// user, and FLAG_PLAY_SOUND plays a tone at the new level.
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,AudioManager.FLAG_PLAY_SOUND );
				}
			});
	    }
	    catch(Exception ex)
	    {
	    	System.out.println("Error"+ex.getMessage().toString());
	    }
	    
	}

}
