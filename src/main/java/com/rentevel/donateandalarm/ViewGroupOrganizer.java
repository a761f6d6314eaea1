/*
 * Keeps a stack of window views in the static history list and always shows its top one;
 * replaceView pushes and back pops, never below the first view. Both statics belong to whichever
 * group was created last.
 */
package com.rentevel.donateandalarm;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * Content of the Alarm tab. It starts MainActivity and shows the window views of the activities
 * started inside it, keeping the views shown in history, oldest first.
 */
public class ViewGroupOrganizer extends ActivityGroup {

	// The running group; MainActivity and EditAlarm start and close their screens through it.
	public static ViewGroupOrganizer group=null;
	public static ArrayList<View> history=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both statics are reset on each create, so a new group starts with an empty history.
		history=new ArrayList<View>();
		group=this;

		View view=getLocalActivityManager()
				.startActivity("MainActivity", new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
				.getDecorView();
		replaceView(view);
	}

	/**
	 * Adds the view to the history and shows it.
	 */
	public void replaceView(View view)
	{
		history.add(view);
		setContentView(view);
	}

	/**
	 * Drops the last view and shows the one before it; the first view always stays.
	 */
	public void back()
	{
		if(history.size()>1)
		{
			history.remove(history.size()-1);
			// Only the shown view changes; the dropped view's activity is not finished here.
			setContentView(history.get(history.size()-1));
		}
	}
}
