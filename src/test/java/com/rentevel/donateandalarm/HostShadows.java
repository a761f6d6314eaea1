/*
 * Each nested class replaces a Robolectric shadow: a class with @Implements but no @Implementation
 * methods lets the real framework methods run, while NoSdkSandbox replaces one static method.
 */
package com.rentevel.donateandalarm;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up for Robolectric, registered in robolectric.properties. Robolectric's own TabHost
 * shadows never start a tab's activity; these empty ones bring back the framework's code, and the
 * sandbox check that LocalActivityManager makes is answered with false.
 */
public class HostShadows {

	@Implements(TabHost.class)
	public static class FrameworkTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class FrameworkTabSpec {
	}

	@Implements(value=SdkSandboxActivityAuthority.class, isInAndroidSdk=false)
	public static class NoSdkSandbox {

		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Every intent counts as not a sandbox activity intent, so local activities start
			// normally.
			return false;
		}
	}
}
