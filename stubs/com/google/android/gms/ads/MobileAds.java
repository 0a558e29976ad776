// Stand-in for Google Mobile Ads: an ad service, not served here. It loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
	public static void initialize(Context context)
	{
	}

	public static void setRequestConfiguration(RequestConfiguration configuration)
	{
	}
}
