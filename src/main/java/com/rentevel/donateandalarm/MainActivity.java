/*
 * Main alarm screen, plus the enable and disable logic for one daily alarm. onCreate shows the
 * stored alarm time as hour and minute. When no time is stored, it first saves the current hour
 * and minute as the alarm. It then sets the toggle and status-bar icon from the stored on/off
 * flag. AlarmEnable and AlarmDisable are static and take a Context. They write that flag, update
 * the icon, and stop or start the SetAlarm service. When enabling, an alarm time that is not later
 * than now is moved one day ahead before the service starts, and a toast reports the time left.
 */
package com.rentevel.donateandalarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Date;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Key under which EditAlarm is started in the group's local activity manager.
	 */
	private static String EDITALARM = "EditAlarm";
	
	/**
	 * Static fields, so they hold the views of the most recently created instance and can be read
	 * from anywhere in the package.
	 */
	public static TextView txtIkSlaapNowTitle=null;
	public static TextView txtxZetjeAlarm=null;
	public static TextView txtIkSlappNow=null;
	public static TextView txtLogoText=null;
	public static TextView txtContent=null;
	public static TextView txtContent1=null;
	
	/**
	 * Kept in step with keyAlarmStatus: it is set from that flag in onCreate, and its clicks call
	 * AlarmEnable or AlarmDisable.
	 */
	public static ToggleButton toggleButtonAlarm=null;
	public static TextView 	txtalaramtime=null;

	
	private Button btnEdit=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window features requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xmainactivity);
		
		txtIkSlaapNowTitle=(TextView) findViewById(R.id.txtIkSlaapNowTitle);
		// Title-style labels get the bold custom font; body text and the button get the regular
		// one.
		txtIkSlaapNowTitle.setTypeface(CommanClass.SetCustomFontBold(getResources()));
		
		txtxZetjeAlarm=(TextView) findViewById(R.id.txtZetjeAlarm);
		txtxZetjeAlarm.setTypeface(CommanClass.SetCustomFontBold(getResources()));
		
		txtIkSlappNow=(TextView) findViewById(R.id.txtIkSlaapNow);
		txtIkSlappNow.setTypeface(CommanClass.SetCustomFont(getResources()));
		
		txtLogoText=(TextView) findViewById(R.id.txt_logo_text);
		txtLogoText.setTypeface(CommanClass.SetCustomFont(getResources()));
		
		txtContent=(TextView) findViewById(R.id.txtContent);
		txtContent.setTypeface(CommanClass.SetCustomFont(getResources()));
		
		txtContent1=(TextView) findViewById(R.id.txtContent1);
		txtContent1.setTypeface(CommanClass.SetCustomFont(getResources()));
		
		btnEdit=(Button) findViewById(R.id.btnEdit);
		btnEdit.setTypeface(CommanClass.SetCustomFont(getResources()));
		// The activity itself is the listener, and its onClick reacts only to this button.
		btnEdit.setOnClickListener(this);

		
		toggleButtonAlarm=(ToggleButton) findViewById(R.id.toggleButtonAlarm);
		
		txtalaramtime=(TextView) findViewById(R.id.txtalaramtime);
		
		// Both handles come from the same private preferences file, so a write through one is seen
		// through the other.
		SharedPreferences mSharedPreferences_Write=getSharedPreferences("sleepclock_sharedpreferences", Context.MODE_PRIVATE);
		SharedPreferences mSharedPreferences_Read=getSharedPreferences("sleepclock_sharedpreferences", Context.MODE_PRIVATE);
		
		
		// 0 is the default for a missing key and is taken to mean that no alarm time was ever
		// saved.
		long AlarmTime_Stamp=mSharedPreferences_Read.getLong("keyAlarmTime", 0);
		
		
		//Check If Alarm Time Not Set
		
		if(AlarmTime_Stamp==0)
		{
			// Example: at 14:37:52 the hour 14 and minute 37 are kept, giving a timestamp for
			// 14:37 with zero seconds.
			AlarmTime_Stamp=ZeroSecond_Set(System.currentTimeMillis());
			
			//Wrting In Shared Preferences
			
			
			SharedPreferences.Editor mEditor=mSharedPreferences_Write.edit();
			mEditor.putLong("keyAlarmTime", AlarmTime_Stamp);
			// commit writes synchronously, so the time is stored before the label is set from it.
			mEditor.commit();
			
			//Setting Label
			
			Date mDate=new Date(AlarmTime_Stamp);
			txtalaramtime.setText(DateFormat.format("kk:mm", mDate).toString());
		
		}
		else
		{
		
		//Setting Label
			Date mDate=new Date(AlarmTime_Stamp);
			txtalaramtime.setText(DateFormat.format("kk:mm", mDate).toString());
		
		}
		
		
		 // The default is false, so when the flag has never been written the toggle starts
		 // unchecked and the icon is off.
		 if (mSharedPreferences_Read.getBoolean("keyAlarmStatus", false) == true) {
			 	toggleButtonAlarm.setChecked(true);
	            SetAlarm.setStatusBarIcon(MainActivity.this, true);
	        } else {
	        	toggleButtonAlarm.setChecked(false);
				SetAlarm.setStatusBarIcon(MainActivity.this, false);

	        }

		 // The ToggleButton has already flipped its state when onClick runs, so isChecked gives
		 // the state the user just chose.
		 toggleButtonAlarm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				
				if (toggleButtonAlarm.isChecked()) {
					AlarmEnable(MainActivity.this);
				} else {
					AlarmDisable(MainActivity.this);
				}
					
				}
			});

	}
	
	
	 // Returns today's timestamp at the hour and minute of the given time, with zero seconds
	 public static long ZeroSecond_Set(long Time)
	 {
		 // Only the hour and minute of Time are passed on, so the date and seconds of the input do
		 // not affect the result.
		 int Hour=DateOperation.getHour(Time);
	    int Minute=DateOperation.getMinute(Time);
	    
	    return DateOperation.setCalendar(Hour,Minute,0);
	 }
	
	
	@Override
	public void onClick(View v) {

		// Buttons are compared by reference, so only the exact btnEdit view opens the editor.
		if (v == btnEdit) {
			Intent mIntentEdit = new Intent(this, EditAlarm.class);
			// EditAlarm is started inside ViewGroupOrganizer.group's local activity manager under
			// the EDITALARM id, with CLEAR_TOP set. Its decor view then replaces the current view
			// in that group rather than opening a separate screen.
			View view = ViewGroupOrganizer.group
					.getLocalActivityManager()
					.startActivity(
							EDITALARM,
							mIntentEdit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView();

			ViewGroupOrganizer.group.replaceView(view);
		}
	}
	 /**
	  * Turns the alarm on. The service is stopped first, so the start below runs with the time
	  * computed here. The flag and icon are updated next, and then the alarm is placed later today
	  * or tomorrow.
	  */
	 public static void AlarmEnable(Context context)
	    {
		 SharedPreferences mSharedPreferences_Write=context.getSharedPreferences("sleepclock_sharedpreferences", Context.MODE_PRIVATE);
			SharedPreferences mSharedPreferences_Read=context.getSharedPreferences("sleepclock_sharedpreferences", Context.MODE_PRIVATE);
		 
		 
		 
		 
	        // Stop and restart alarm service in case alarm time was changed
	        context.stopService(new Intent(context, SetAlarm.class));
	        
		 	
	        // Mark the alarm as enabled
	        SharedPreferences.Editor mEditor1=mSharedPreferences_Write.edit();
			mEditor1.putBoolean("keyAlarmStatus", true);
			mEditor1.commit();
			// The icon is turned on even when the service start below ends up in the next-day
			// branch.
			SetAlarm.setStatusBarIcon(context, true);
        
	        
	    

	        // Both values go through ZeroSecond_Set, so the comparison depends only on the hour
	        // and minute of each, not on the stored date.
	        long Current_Time=ZeroSecond_Set(System.currentTimeMillis());
	        

		    //Getting Current Alarm Time
			
	        long AlarmTime_Stamp=ZeroSecond_Set(mSharedPreferences_Read.getLong("keyAlarmTime", Current_Time));
	        
	        
	        // The branches below read a positive result as the alarm being later than now. Any
	        // other result, including an alarm set for this exact minute, is moved to tomorrow.
	        int Date_Result=DateOperation.LongTimeCompare(AlarmTime_Stamp, Current_Time);
	        
	        
	        //If Alarm Time Is Greater Then Current Time
			if(Date_Result>0)
			{
				Intent mIntent=new Intent(context, SetAlarm.class);
				mIntent.setAction("start_action");
				context.startService(mIntent);
				
				
	//Showing Toast Time Left For Alarm	
	//*************************************************************************************
				long Time_Diff_Minutes =(AlarmTime_Stamp - Current_Time)/(1000 * 60);
		
				// Time_Diff_Minutes is a long, so /60 already drops the remainder; the %60 on the
				// next line supplies the leftover minutes.
				double Hours=Math.floor(Time_Diff_Minutes/ 60);
				double Minutes = Time_Diff_Minutes % 60;
		
				String Alarm_Time_Text = String.format("Deze wekker wekt u op% d uur en% d minuten op zijn vroegst.",(int) Math.round(Hours),(int) Math.round(Minutes));
		
				
				Toast.makeText(context.getApplicationContext(), Alarm_Time_Text, Toast.LENGTH_LONG).show();
	//*************************************************************************************
				
				System.out.println("Alarm For Today");
			}
			else if(Date_Result<0 || Date_Result==0)
			{
				//Adding One Day In Alarm Time
				AlarmTime_Stamp=DateOperation.addDay(AlarmTime_Stamp);
				
				// The next-day time is committed before the service is started.
				SharedPreferences.Editor mEditor3=mSharedPreferences_Write.edit();
				mEditor3.putLong("keyAlarmTime", AlarmTime_Stamp);
				mEditor3.commit();
				
		
				
				
	//Showing Toast Time Left For Alarm	
	//*************************************************************************************		
				long Time_Diff_Minutes =(AlarmTime_Stamp - Current_Time)/(1000 * 60);
		
				double Hours=Math.floor(Time_Diff_Minutes/ 60);
				double Minutes = Time_Diff_Minutes % 60;
		
				String Alarm_Time_Text = String.format("Deze wekker wekt u op% d uur en% d minuten op zijn vroegst.",(int) Math.round(Hours),(int) Math.round(Minutes));
		
				Toast.makeText(context.getApplicationContext(), Alarm_Time_Text, Toast.LENGTH_LONG).show();
	//*************************************************************************************
			
				Intent mIntent=new Intent(context, SetAlarm.class);
				mIntent.setAction("start_action");
				context.startService(mIntent);
				
				System.out.println("Alarm For Next Day");
			}
	        
	    }

	    /**
	     * Turns the alarm off: the flag is cleared and committed, the icon is hidden, and the
	     * service is stopped. The stored alarm time is left unchanged.
	     */
	    public static void AlarmDisable(Context context) {

	    	  SharedPreferences mSharedPreferences_Write=context.getSharedPreferences("sleepclock_sharedpreferences", Context.MODE_PRIVATE);
				SharedPreferences.Editor mEditor=mSharedPreferences_Write.edit();
				mEditor.putBoolean("keyAlarmStatus", false);
				mEditor.commit();

				SetAlarm.setStatusBarIcon(context, false);
				
				// Stop the alarm service
				context.stopService(new Intent(context, SetAlarm.class));
	
	}



}
