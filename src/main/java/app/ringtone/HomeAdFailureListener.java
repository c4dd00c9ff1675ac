/*
 * Ad listener whose load-failure handler does nothing; its home activity argument is not kept.
 */
package app.ringtone;

import ads.AdListener;

import com.valraro.setcallertune.HomeActivity;

public class HomeAdFailureListener extends AdListener
{
	public HomeAdFailureListener(HomeActivity homeActivity)
	{

	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
	}
}
