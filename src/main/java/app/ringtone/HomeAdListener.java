/*
 * When a native ad loads, shows it in the home activity's ad container, but only when
 * isNetworkConnected returns true.
 */
package app.ringtone;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valraro.setcallertune.HomeActivity;
import com.valraro.setcallertune.R;

import nativeads.NativeAdContent;

public class HomeAdListener implements NativeAdContent.OnLoadedListener
{
	public final HomeActivity activity;

	public HomeAdListener(HomeActivity homeActivity)
	{
		activity = homeActivity;
	}

	@Override
	public void onNativeAdLoaded(NativeAdContent nativeAd)
	{
		if (activity.isNetworkConnected())
		{
			// The container is made visible before the new ad view is filled and attached.
			HomeActivity.getNativeAdContainer(activity).setVisibility(View.VISIBLE);
			@SuppressLint("InflateParams") UnifiedNativeAdView adView =
					(UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
			HomeActivity.populateNativeAdView(activity, nativeAd, adView);
			// Clearing the container first means each loaded ad replaces the previous view instead
			// of stacking below it.
			HomeActivity.getNativeAdContainer(activity).removeAllViews();
			HomeActivity.getNativeAdContainer(activity).addView(adView);
		}
	}
}
