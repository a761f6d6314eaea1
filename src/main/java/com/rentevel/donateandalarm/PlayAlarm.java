/*
 * Broadcast receiver that drives the alarm from alarm and system broadcasts, using the same
 * preferences file as MainActivity. When keyAlarmStatus is off, every broadcast only stops the
 * SetAlarm service. When it is on, initalarm_action either opens AlarmDisplay, if today's
 * repeat-day flag is set, or moves the stored alarm one day ahead and restarts SetAlarm. Boot,
 * time-zone, time-set and date-changed broadcasts go to SetChange, which works out today's or
 * tomorrow's alarm time and restarts the service.
 */
package com.rentevel.donateandalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class PlayAlarm extends BroadcastReceiver {
	

	/**
	 * Assigned at the start of every onReceive. SetChange reads them, so it must only be called
	 * after that assignment.
	 */
	private  SharedPreferences mSharedPreferences_Read=null;
	private  SharedPreferences mSharedPreferences_Write=null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		System.out.println("Alarm Call BroadcastReceiver");
		
		// Both handles refer to the same private preferences file.
		mSharedPreferences_Read=context.getSharedPreferences("sleepclock_sharedpreferences", Context.MODE_PRIVATE);
		mSharedPreferences_Write=context.getSharedPreferences("sleepclock_sharedpreferences", Context.MODE_PRIVATE);
		
		// A missing flag reads as false, so the receiver only stops the service until the alarm
		// has been enabled.
		boolean Alarm_Status=mSharedPreferences_Read.getBoolean("keyAlarmStatus", false);
		
		if(Alarm_Status)
		{
		
		//Checking For Play Alarm
		
			if (intent.getAction().equals("initalarm_action")) 
			{
		

				 // The result is used directly as an index into Constant.REPEAT_DAY, so it must
				 // stay within that array's bounds.
				 int dayindex=DateOperation.getDay(System.currentTimeMillis());
				 
				 System.out.println("Day Index = "+dayindex);
				 
				 
				 // The default is true, so a day whose flag was never stored counts as an alarm
				 // day.
				 boolean boolDay=mSharedPreferences_Read.getBoolean(Constant.REPEAT_DAY[dayindex], true);
				 
				
				 if(boolDay)
				 {

						//*************For Stopping Alarm Service...********************************
					 	context.stopService(new Intent(context,SetAlarm.class));
					 	//**************************************************************************
				 	
					 
						System.out.println("Play Alarm");
						
				 		
						// The alarm screen is started with action playalarm and screen_off set to
						// false.
						Intent mIntent = new Intent(context, AlarmDisplay.class);
						mIntent.setAction("playalarm");
						mIntent.putExtra("screen_off", false);
						
						// The receiver's context is not an Activity, and Android requires NEW_TASK
						// to start an activity from such a context.
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(mIntent);
						

				 }
			 else
				{
				 	//*************For Stopping Alarm Service...********************************
				 		context.stopService(new Intent(context,SetAlarm.class));
				 	//**************************************************************************

					//Setting Alarm On Next Day At The Same Time
					//******************************************************************************
				 		long Current_Time=MainActivity.ZeroSecond_Set(System.currentTimeMillis());
					
					
				 		// On a day that is switched off, the alarm moves a day ahead and the
				 		// service restarts, so the next day is checked again.
				 		long AlarmTime_Stamp=MainActivity.ZeroSecond_Set(mSharedPreferences_Read.getLong("keyAlarmTime", Current_Time));
					
					//Adding One Day In Alarm Time
					
				 		AlarmTime_Stamp=DateOperation.addDay(AlarmTime_Stamp);
				 	//************************************************************************************
					
					
				 	//Writing In Shared Preference
					//******************************************************************************
					
				 		SharedPreferences.Editor mEditor=mSharedPreferences_Write.edit();
				 		// The next-day time is committed before the service is restarted.
				 		mEditor.putLong("keyAlarmTime", AlarmTime_Stamp);
				 		mEditor.commit();
				 	//*******************************************************************************
					
					//Setting Next Alarm With Next Day
				 	//*********************************************************************************	
				 	
				 		Intent mIntent1=new Intent(context, SetAlarm.class);
				 		// Uses the same start action as MainActivity.AlarmEnable.
				 		mIntent1.setAction("start_action");
				 		context.startService(mIntent1);
					//*********************************************************************************	
				 		System.out.println("Alarm For Next Day");
					
				}		

			}
			
		else if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) 
		{

			// All four system broadcasts run the same recalculation, because each can change where
			// the stored time falls relative to now.
			SetChange(context);

		} 
			
		else if("android.intent.action.TIMEZONE_CHANGED".equals(intent.getAction())) 
		{
			SetChange(context);
		} 
		else if("android.intent.action.TIME_SET".equals(intent.getAction())) 
		{
			SetChange(context);
		} 
		else if("android.intent.action.DATE_CHANGED".equals(intent.getAction())) 
		{
			SetChange(context);
		} 
	
			
		}
		else
		{
			//*************For Stopping Alarm Service...********************************
		 	context.stopService(new Intent(context,SetAlarm.class));
		 	//**************************************************************************
		}
		
		
		
		
	}
	
	
	/**
	 * Re-plans the alarm after a reboot or a clock change. It repeats AlarmEnable's
	 * today-or-tomorrow choice without the toast. It also hides the icon when the alarm is off.
	 */
	private void SetChange(Context context)
	{
		//Stop service And restart
			System.out.println("Alarm Time Change");
		
			// Stop and restart alarm service in case alarm time was changed
			context.stopService(new Intent(context, SetAlarm.class));
		
			// Re-read here even though onReceive only calls this method after finding the flag
			// true.
			boolean Alarm_Status=mSharedPreferences_Read.getBoolean("keyAlarmStatus", false);

			if(Alarm_Status)
			{
				
			
				// Start the alarm service
				
				SetAlarm.setStatusBarIcon(context, Alarm_Status);
			
				
				// Both times are cut to today's hour and minute, so a stored date from before a
				// reboot or clock change does not matter.
				long Current_Time=MainActivity.ZeroSecond_Set(System.currentTimeMillis());
		
				long AlarmTime_Stamp=MainActivity.ZeroSecond_Set(mSharedPreferences_Read.getLong("keyAlarmTime", Current_Time));

				
				// A positive result keeps the alarm for today. Zero or negative moves it to
				// tomorrow, the same as in MainActivity.AlarmEnable.
				int Date_Result=DateOperation.LongTimeCompare(AlarmTime_Stamp, Current_Time);
				
				//If Alarm Time Is Greater Then Current Time
				if(Date_Result>0)
				{
					// The time is not changed in this branch, so the service starts with the
					// stored value.
					Intent mIntent=new Intent(context, SetAlarm.class);
					mIntent.setAction("start_action");
					context.startService(mIntent);
					
					System.out.println("Alarm For Today");
				}
				else if(Date_Result<0 || Date_Result==0)
				{
					//Adding One Day In Alarm Time
					AlarmTime_Stamp=DateOperation.addDay(AlarmTime_Stamp);
					
					// The stored time is overwritten with tomorrow's timestamp before the service
					// starts.
					SharedPreferences.Editor mEditor=mSharedPreferences_Write.edit();
					mEditor.putLong("keyAlarmTime", AlarmTime_Stamp);
					mEditor.commit();
		
					
					Intent mIntent=new Intent(context, SetAlarm.class);
					mIntent.setAction("start_action");
					context.startService(mIntent);
					
					System.out.println("Alarm For Next Day");
				}
				
	
		
			}
			else
			{
				// Alarm_Status is false here, so this hides the icon while the service stays
				// stopped.
				SetAlarm.setStatusBarIcon(context, Alarm_Status);
		
			}
	
	}

	

	

}
