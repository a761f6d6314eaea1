/*
 * Caches the app's two typefaces in static fields on first use and answers whether the device is
 * online. The font getters use the Resources only on their first call; later calls return the same
 * instance, which lets callers compare typefaces by identity.
 */
package com.rentevel.donateandalarm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shared by every screen: the app's regular and bold fonts from assets/fonts, and the network
 * check that guards each page that needs the internet.
 */
public class CommanClass {

	// Loaded once and reused, since the screens ask for them on every create and tab change.
	private static Typeface mTypeface=null;
	private static Typeface mTypefaceBold=null;

	public static Typeface SetCustomFont(Resources resources)
	{
		if(mTypeface==null)
			mTypeface=Typeface.createFromAsset(resources.getAssets(), "fonts/DejaVuSans.ttf");
		return mTypeface;
	}

	public static Typeface SetCustomFontBold(Resources resources)
	{
		if(mTypefaceBold==null)
			mTypefaceBold=Typeface.createFromAsset(resources.getAssets(), "fonts/DejaVuSans-Bold.ttf");
		return mTypefaceBold;
	}

	/**
	 * True only when the active network is connected. It shows no message.
	 */
	public static boolean CheckNetwork(Context context)
	{
		ConnectivityManager mConnectivityManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo=mConnectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no network at all, which counts as offline
		// just like a network that is still connecting.
		return mNetworkInfo!=null && mNetworkInfo.isConnected();
	}
}
