/*
 * Video lifecycle callbacks for the second start screen's ads, whose end-of-video event has no
 * effect.
 */
package splashads;

import ads.VideoControl;

import com.valraro.setcallertune.Splash.SecoundStartActivity;

public class SecondVideoCallbacks extends VideoControl.LifecycleCallbacks
{
	/**
	 * The activity argument is not kept.
	 */
	public SecondVideoCallbacks(SecoundStartActivity startActivity)
	{

	}

	/**
	 * This callback does nothing.
	 */
	@Override
	public void onVideoEnd()
	{

	}
}
