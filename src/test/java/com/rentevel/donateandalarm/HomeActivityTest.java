package com.rentevel.donateandalarm;

import static org.junit.Assert.*;

import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void startShowsFourTabsAndMainScreen() {
		HomeActivity home=Robolectric.buildActivity(HomeActivity.class).setup().get();
		TabWidget tabs=((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget();
		assertEquals(4, tabs.getChildCount());
		assertEquals("Alarm", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertNotNull(ViewGroupOrganizer.group);
		assertEquals(1, ViewGroupOrganizer.history.size());
		assertNotNull(MainActivity.txtalaramtime);
		System.out.println("TIME "+MainActivity.txtalaramtime.getText());
	}
}
