/*
 * Fixes the picker to 24-hour mode in its constructor, so listeners get hours 0 to 23, and adapts
 * the framework's change callback into one that passes the CustomTimePicker itself.
 */
package com.rentevel.donateandalarm;

import android.content.Context;
import android.widget.TimePicker;

/**
 * The 24-hour time picker of EditAlarm: Android's TimePicker, which reports every change of the
 * hour or the minute to its own OnTimeChangedListener.
 */
public class CustomTimePicker extends TimePicker {

	public interface OnTimeChangedListener {
		void onTimeChanged(CustomTimePicker view, int hourOfDay, int minute);
	}

	public CustomTimePicker(Context context) {
		super(context);
		setIs24HourView(true);
	}

	public void setOnTimeChangedListener(final OnTimeChangedListener listener)
	{
		super.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
			{
				// The listener is only called on a change, so a null listener fails at that moment
				// rather than when it is set.
				listener.onTimeChanged(CustomTimePicker.this, hourOfDay, minute);
			}
		});
	}
}
