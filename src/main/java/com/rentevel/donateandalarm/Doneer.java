/*
 * Shows a donation web page in this tab without a title bar. The heading gets the bold custom
 * font. Only when CommanClass.CheckNetwork returns true is the WebView found, given JavaScript,
 * zoom controls and a transparent background, and pointed at a fixed page; otherwise the view
 * stays blank.
 */
package com.rentevel.donateandalarm;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

public class Doneer extends Activity {

	/**
	 * Stays null unless the network check in onCreate passes.
	 */
	private WebView mWebViewDoneer = null;
	private TextView txtDoneerTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.xdoneer);
		
		txtDoneerTitle = (TextView)findViewById(R.id.txtDoneerTitle);
		txtDoneerTitle.setTypeface(CommanClass.SetCustomFontBold(getResources()));
		
		//Check Network Connection
		if (CommanClass.CheckNetwork(Doneer.this)==true)
		{
			mWebViewDoneer = (WebView) findViewById(R.id.webview_doneear);
			mWebViewDoneer.getSettings().setJavaScriptEnabled(true);
			mWebViewDoneer.getSettings().setSupportZoom(true);
			mWebViewDoneer.getSettings().setBuiltInZoomControls(true); 
			mWebViewDoneer.setBackgroundColor(Color.TRANSPARENT);
			
			mWebViewDoneer.loadUrl("https://www.charity.example/donatieformulier");      
		}	
	}
}
