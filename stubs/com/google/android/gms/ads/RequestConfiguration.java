// Stand-in for Google Mobile Ads: an ad service, not served here. No ad is requested, so the test device
// ids are not kept.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration
{
	public static class Builder
	{
		public Builder setTestDeviceIds(List<String> testDeviceIds)
		{
			return this;
		}

		public RequestConfiguration build()
		{
			return new RequestConfiguration();
		}
	}
}
