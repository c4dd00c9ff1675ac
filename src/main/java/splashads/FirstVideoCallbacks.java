/*
 * Video lifecycle callbacks for the first start screen's ads, whose end-of-video event has no
 * effect.
 */
package splashads;

import ads.VideoControl;

import com.valraro.setcallertune.Splash.FirstStartActivity;

public class FirstVideoCallbacks extends VideoControl.LifecycleCallbacks
{
	/**
	 * The activity argument is not kept.
	 */
	public FirstVideoCallbacks(FirstStartActivity startActivity)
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
