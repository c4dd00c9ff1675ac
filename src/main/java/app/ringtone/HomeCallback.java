/*
 * Ad listener that acts only on close, calling the home activity's loadInterstitial; load and open
 * events are ignored.
 */
package app.ringtone;

import ads.AdListener;

import com.valraro.setcallertune.HomeActivity;

public class HomeCallback extends AdListener
{
	public final HomeActivity activity;

	public HomeCallback(HomeActivity homeActivity)
	{
		activity = homeActivity;
	}

	@Override
	public void onAdLoaded()
	{
	}

	@Override
	public void onAdClosed()
	{
		activity.loadInterstitial();
	}

	@Override
	public void onAdOpened()
	{
	}
}
