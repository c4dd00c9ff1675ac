/*
 * Ad listener for the second start screen that ignores load failures, so a failed ad leaves the
 * screen as it was.
 */
package splashads;

import ads.AdListener;

import com.valraro.setcallertune.Splash.SecoundStartActivity;

public class SecondAdListener extends AdListener
{
	/**
	 * The activity argument is not kept.
	 */
	public SecondAdListener(SecoundStartActivity startActivity)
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
