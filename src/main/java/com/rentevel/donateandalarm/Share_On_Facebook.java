/*
 * Opens a web share page for the donation address in a WebView that fills the screen. onCreate
 * loads whatever getShareUrl returns, so a subclass picks another share page by overriding only
 * that method.
 */
package com.rentevel.donateandalarm;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

/**
 * Shares the donation page that Doneer loads: shows the network's web share page in a WebView,
 * which asks for the sign-in itself.
 */
public class Share_On_Facebook extends Activity {

	protected static final String DONEER_URL="https://www.charity.example/donatieformulier";

	private WebView mWebViewShare=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mWebViewShare=new WebView(this);
		mWebViewShare.getSettings().setJavaScriptEnabled(true);
		setContentView(mWebViewShare);
		mWebViewShare.loadUrl(getShareUrl());
	}

	protected String getShareUrl()
	{
		// Uri.encode percent-encodes the colon and slashes, so the whole address travels as one
		// query value.
		return "https://www.facebook.com/sharer/sharer.php?u="+Uri.encode(DONEER_URL);
	}
}
