/*
 * Overrides only getShareUrl, putting a fixed text and the donation address, encoded together,
 * into the tweet page's text parameter.
 */
package com.rentevel.donateandalarm;

import android.net.Uri;

/**
 * Shares the donation page on Twitter's tweet page, the same way as Share_On_Facebook.
 */
public class Share_On_Twitter extends Share_On_Facebook {

	@Override
	protected String getShareUrl()
	{
		return "https://twitter.com/intent/tweet?text="+Uri.encode("Steun dit goede doel: "+DONEER_URL);
	}
}
