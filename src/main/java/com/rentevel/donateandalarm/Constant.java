package com.rentevel.donateandalarm;

/**
 * Preference keys shared by the screens and PlayAlarm.
 */
public class Constant {

	// Whether the alarm rings on a day, index 0 Sunday to 6 Saturday as DateOperation.getDay
	// gives them. A key that is not stored counts as true.
	public static final String[] REPEAT_DAY={"keyRepeatSunday", "keyRepeatMonday", "keyRepeatTuesday",
			"keyRepeatWednesday", "keyRepeatThursday", "keyRepeatFriday", "keyRepeatSaturday"};
}
