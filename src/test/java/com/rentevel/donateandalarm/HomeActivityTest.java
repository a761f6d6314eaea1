/*
 * Starts HomeActivity fresh before each test and works the tab host through its indicator views,
 * reading the tab activities from the local activity manager. HostShadows must be active, or the
 * tabs' activities are never started. The network is switched off through the ConnectivityManager
 * shadow, and started activities are read through AlarmTest's queue helper.
 */
package com.rentevel.donateandalarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app from its launcher: the tabs, their styles, sharing, the donation page and the about page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private HomeActivity home;
	private TabHost tabHost;

	@Before
	public void start() {
		// setup runs create, start and resume, so the tabs and the Alarm group are already built.
		home=Robolectric.buildActivity(HomeActivity.class).setup().get();
		tabHost=(TabHost) home.findViewById(android.R.id.tabhost);
	}

	private TextView indicator(int index) {
		// Each tab's indicator is a single TextView, so its text, color and background can be read
		// straight off it.
		return (TextView) tabHost.getTabWidget().getChildAt(index);
	}

	private static Activity mainScreen() {
		return ViewGroupOrganizer.group.getLocalActivityManager().getActivity("MainActivity");
	}

	private static void networkOff() {
		// With no active network, CommanClass.CheckNetwork returns false.
		shadowOf((ConnectivityManager) AlarmTest.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void startShowsFourTabsWithAlarmSelectedAndTheMainScreen() {
		String[] names={"Alarm", "Delen", "Doneer", "Over"};
		for(int i=0; i<4; i++)
			assertEquals(names[i], indicator(i).getText().toString());
		assertEquals(0, tabHost.getCurrentTab());
		// The selected tab has white text and the others black.
		assertEquals(Color.WHITE, indicator(0).getCurrentTextColor());
		assertEquals(Color.BLACK, indicator(2).getCurrentTextColor());
		assertTrue(home.getLocalActivityManager().getActivity("Alarm") instanceof ViewGroupOrganizer);
		assertEquals(1, ViewGroupOrganizer.history.size());
		assertSame(mainScreen().getWindow().getDecorView(), ViewGroupOrganizer.history.get(0));
	}

	@Test
	public void tabChangeRestylesEveryIndicator() {
		tabHost.setCurrentTab(3);
		assertEquals(Color.WHITE, indicator(3).getCurrentTextColor());
		assertEquals(Color.BLACK, indicator(0).getCurrentTextColor());
		// The backgrounds follow the selection too: the selected tab uses its selected drawable,
		// the others their plain one.
		assertEquals(R.drawable.img_tab_over_selected, shadowOf(indicator(3).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.img_tab_home, shadowOf(indicator(0).getBackground()).getCreatedFromResId());
		// Clicking the indicator must select the tab and restyle it, not only setCurrentTab.
		indicator(0).performClick();
		assertEquals(0, tabHost.getCurrentTab());
		assertEquals(Color.WHITE, indicator(0).getCurrentTextColor());
		assertEquals(Color.BLACK, indicator(3).getCurrentTextColor());
	}

	@Test
	public void alarmTabRewindsToTheMainScreen() {
		AlarmTest.openEdit();
		assertEquals(2, ViewGroupOrganizer.history.size());
		// Clicking the Alarm tab while it is shown drops EditAlarm's view from the history and
		// shows the main screen's window view again.
		indicator(0).performClick();
		assertEquals(1, ViewGroupOrganizer.history.size());
		ViewGroup content=(ViewGroup) ViewGroupOrganizer.group.findViewById(android.R.id.content);
		assertSame(ViewGroupOrganizer.history.get(0), content.getChildAt(0));
		assertSame(mainScreen().getWindow().getDecorView(), content.getChildAt(0));
	}

	@Test
	public void delenSharesOnFacebookAndTwitterWithANetwork() {
		indicator(1).performClick();
		// Delen opens a chooser dialog instead of switching tabs, so tab 0 stays selected.
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delen via", shadowOf(dialog).getTitle().toString());
		assertEquals("Annuleer", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals(0, tabHost.getCurrentTab());

		// Item 0 is Facebook and item 1 Twitter.
		shadowOf(dialog).clickOnItem(0);
		Intent facebook=AlarmTest.nextStartedActivity();
		assertEquals(Share_On_Facebook.class.getName(), facebook.getComponent().getClassName());
		assertEquals("FaceBookFromDelen", facebook.getAction());
		// The share page is started from the recorded intent to check the address it loads, with
		// the donation address percent-encoded inside it.
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fwww.charity.example%2Fdonatieformulier",
				loadedUrl(Robolectric.buildActivity(Share_On_Facebook.class, facebook).setup().get()));

		indicator(1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent twitter=AlarmTest.nextStartedActivity();
		assertEquals(Share_On_Twitter.class.getName(), twitter.getComponent().getClassName());
		assertEquals("https://twitter.com/intent/tweet?text=Steun%20dit%20goede%20doel%3A%20https%3A%2F%2Fwww.charity.example%2Fdonatieformulier",
				loadedUrl(Robolectric.buildActivity(Share_On_Twitter.class, twitter).setup().get()));
	}

	// The share pages show a WebView as their whole content.
	private static String loadedUrl(Activity page) {
		return shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void withoutNetworkNothingIsSharedOrOpened() {
		// Each share item and the Over buttons must start nothing without a network, while Cancel
		// still closes the dialog.
		networkOff();
		indicator(1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		indicator(1).performClick();
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The dismissal is posted to the main looper, so the looper is idled before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		tabHost.setCurrentTab(3);
		Activity over=home.getLocalActivityManager().getActivity("Over");
		over.findViewById(R.id.facebook).performClick();
		over.findViewById(R.id.twitter).performClick();
		assertNull(AlarmTest.nextStartedActivity());
		tabHost.setCurrentTab(2);
		WebView page=(WebView) home.getLocalActivityManager().getActivity("Doneer").findViewById(R.id.webview_doneear);
		// Without a network the donation page loads nothing.
		assertNull(shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void doneerLoadsTheDonationPage() {
		tabHost.setCurrentTab(2);
		Activity doneer=home.getLocalActivityManager().getActivity("Doneer");
		// The same address as Share_On_Facebook.DONEER_URL.
		assertEquals("https://www.charity.example/donatieformulier",
				shadowOf((WebView) doneer.findViewById(R.id.webview_doneear)).getLastLoadedUrl());
	}

	@Test
	public void overShowsItsTextsAndOpensTheSocialPages() {
		tabHost.setCurrentTab(3);
		Activity over=home.getLocalActivityManager().getActivity("Over");
		TextView title=(TextView) over.findViewById(R.id.txt_title);
		// assertSame holds because CommanClass hands out one cached instance per typeface.
		assertSame(CommanClass.SetCustomFontBold(over.getResources()), title.getTypeface());
		assertSame(CommanClass.SetCustomFont(over.getResources()), ((TextView) over.findViewById(R.id.txtContent14)).getTypeface());

		over.findViewById(R.id.facebook).performClick();
		Intent facebook=AlarmTest.nextStartedActivity();
		// The Over buttons open the organisation's pages as plain VIEW intents.
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("http://www.facebook.com/ExampleCharity", facebook.getDataString());
		over.findViewById(R.id.twitter).performClick();
		assertEquals("http://twitter.com/ExampleCharity", AlarmTest.nextStartedActivity().getDataString());
	}
}
