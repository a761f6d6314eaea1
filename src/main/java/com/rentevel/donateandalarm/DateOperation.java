package com.rentevel.donateandalarm;

import android.text.format.DateFormat;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
* @ This class has some functionility to operate date time utility
 */
public class DateOperation 
{
	public final static String Clock12 = "hh:mm:ss aa";
	public final static String Clock24 = "kk:mm:ss";
	public final static String Clock12NoSecond = "hh:mm aa";
	public final static String Clock24NoSecond = "kk:mm";
	public final static String Clock12NoSecondAnd12Format = "hh:mm";
	
	/*
	 * This function is used to compare two long values by date only
	 * this function is return 0 if lhs = rhs, Less than 0 if this is chronologically
	   less than rhs, **Greater than 0 if this is chronologically greater than rhs
	 */
	public static int LongDateCompare(long first, long second) 
	{
		// Formatting to "dd/MM/yyyy" and parsing back drops the time of day, so only the local
		// calendar day is compared. For example, 08:00 and 23:30 on the same day give 0, and 23:59
		// versus 00:01 the next day gives less than 0.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date firstdate= new Date(first); 
		Date seconddate= new Date(second);
		
		String strfirstdate= DateFormat.format("dd/MM/yyyy", firstdate).toString();
		String strseconddate= DateFormat.format("dd/MM/yyyy", seconddate).toString();
		
		try 
		{
			firstdate = mSimpleDateFormat.parse(strfirstdate);
			seconddate = mSimpleDateFormat.parse(strseconddate);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		//compare two dates
		return firstdate.compareTo(seconddate);
	}
	
	/*
	 * This function is used to compare two long values 
	 * this function is return 0 if lhs = rhs, Less than 0 if this is chronologically
	  less than rhs, **Greater than 0 if this is chronologically greater than rhs
	 */
	public static int LongTimeCompare(long first, long second) 
	{
		Time firsttime= new Time();
		Time secondtime= new Time();
		
		// Unlike LongDateCompare, the full instant including time of day is compared, converted
		// into Time fields of the default time zone.
		firsttime.set(first);
		secondtime.set(second);
		
		//compare two times
		return Time.compare(firsttime, secondtime);
	}
	
	/**
	 * setCalendar ( int HourOfDay, int Minute, int Second )
	 * date time setup by Hour of day, minute and second
	 */
	public static long setCalendar(int hour, int minute, int second)
	{
		// Keeps today's date and the current millisecond field. Only hour, minute and second are
		// replaced, so the result can already be in the past.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour); 
		c.set(Calendar.MINUTE, minute); 
		c.set(Calendar.SECOND, second);
		return  c.getTimeInMillis();
	}	

	/**
	 * addDay ( long date )
	 * the same clock time one calendar day later, also across a daylight saving change
	 */
	public static long addDay(long date)
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date);
		c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTimeInMillis();
	}

	/**
	 * get Calendar HOUR_OF_DAY from date
	 */
	public static int getHour(long date)
	{
		//wrap the timestamp in a Date
		Date mDate = new Date(date);		
		//get hour of the day.
		return Integer.parseInt(DateFormat.format("kk", mDate).toString());
	}
	/**
	 * get Calendar MINUTE from date
	 */
	public static int getMinute(long date)
	{
		//wrap the timestamp in a Date
		Date mDate = new Date(date);
		//get minute.
		return Integer.parseInt(DateFormat.format("mm", mDate).toString());
	}


	/**
	 * get Calendar SECOND from date
	 */
	public static int getSecond(long date)
	{
		//wrap the timestamp in a Date
		Date mDate = new Date(date);		
		//get second.
		return Integer.parseInt(DateFormat.format("ss", mDate).toString());		
	}
	/**
	 * get Calendar DAY_OF_WEEK from date
	 */	
	public static int getDay(long date)
	{
		//wrap the timestamp in a Date
		Date mDate = new Date(date);
		// Date.getDay() returns 0 for Sunday through 6 for Saturday, one less than
		// Calendar.DAY_OF_WEEK.
		return mDate.getDay();
	}


}
