/*
 * Puts each loaded native ad on the second start screen: it inflates the unified ad layout, lets
 * the activity fill it from the ad content, and swaps it into the activity's ad container, which
 * it makes visible.
 */
package splashads;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valraro.setcallertune.R;
import com.valraro.setcallertune.Splash.SecoundStartActivity;

import nativeads.NativeAdContent;

public class SecondNativeAdLoadedListener implements NativeAdContent.OnLoadedListener
{
	public final SecoundStartActivity activity;

	public SecondNativeAdLoadedListener(SecoundStartActivity startActivity)
	{
		activity = startActivity;
	}

	/**
	 * The ad is shown only while a network connection is reported; otherwise the container stays
	 * as it was.
	 */
	@Override
	public void onNativeAdLoaded(NativeAdContent nativeAd)
	{
		if (activity.isNetworkAvailable())
		{
			SecoundStartActivity.getAdContainer(activity).setVisibility(View.VISIBLE);
			// The view is inflated with no parent because it is added to the container by hand
			// below; the lint warning about a null root is suppressed for that reason.
			@SuppressLint("InflateParams") UnifiedNativeAdView adView =
					(UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
			SecoundStartActivity.populateNativeAd(activity, nativeAd, adView);
			// Clearing first makes each new ad replace the previous one.
			SecoundStartActivity.getAdContainer(activity).removeAllViews();
			SecoundStartActivity.getAdContainer(activity).addView(adView);
		}
	}
}
