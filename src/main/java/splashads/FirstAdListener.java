/*
 * Ad listener for the first start screen that ignores load failures, so a failed ad leaves the
 * screen as it was.
 */
package splashads;

import ads.AdListener;

import com.valraro.setcallertune.Splash.FirstStartActivity;

public class FirstAdListener extends AdListener
{
	/**
	 * The activity argument is not kept.
	 */
	public FirstAdListener(FirstStartActivity startActivity)
	{

	}

	/**
	 * Load errors are ignored; errorCode is unused.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode)
	{
	}
}
