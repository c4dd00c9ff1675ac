/*
 * Keeps the first start screen's activity so that, when an interstitial closes, the activity loads
 * the next one; the loaded and opened events do nothing.
 */
package splashads;

import ads.AdListener;

import com.valraro.setcallertune.Splash.FirstStartActivity;

public class FirstInterstitialListener extends AdListener
{
	public final FirstStartActivity activity;

	public FirstInterstitialListener(FirstStartActivity startActivity)
	{
		activity = startActivity;
	}

	@Override
	public void onAdLoaded()
	{
	}

	/**
	 * Of the three callbacks, only this one acts, loading the next interstitial.
	 */
	@Override
	public void onAdClosed()
	{
		activity.loadInterstitialAd();
	}

	@Override
	public void onAdOpened()
	{
	}
}
