// Stand-in for the ad SDK's AdManager: an outside service that is not rebuilt here. It takes the
// app's id and secret and shows no real ad.
package net.youmi.android;

import android.content.Context;

public class AdManager {
	public static void init(Context context, String appId, String appSecret, int requestInterval, boolean testMode) {
	}
}
