// Stand-in for Google Mobile Ads' banner: an ad service, not served here. It loads and shows no ad; it
// records the calls made on it (getCalls), so that its lifecycle can be followed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	private final StringBuilder calls = new StringBuilder();

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void loadAd(AdRequest request)
	{
		calls.append("loadAd ");
	}

	public void pause()
	{
		calls.append("pause ");
	}

	public void resume()
	{
		calls.append("resume ");
	}

	public void destroy()
	{
		calls.append("destroy ");
	}

	public String getCalls()
	{
		return calls.toString().trim();
	}
}
