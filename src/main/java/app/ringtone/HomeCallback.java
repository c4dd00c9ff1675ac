package app.ringtone;

import com.valraro.setcallertune.HomeActivity;

public class HomeCallback extends Ha.b_2
{
	public final HomeActivity activity;

	public HomeCallback(HomeActivity homeActivity)
	{
		activity = homeActivity;
	}

	@Override
	public void d()
	{
	}

	/**
	 * Of the three callbacks, only this one acts, loading an interstitial.
	 */
	@Override
	public void a()
	{
		activity.loadInterstitial();
	}

	@Override
	public void e()
	{
	}
}
