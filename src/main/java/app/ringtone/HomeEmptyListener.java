/*
 * Video lifecycle callback whose video-end handler does nothing; its activity argument is not
 * kept.
 */
package app.ringtone;

import ads.VideoControl;

import com.valraro.setcallertune.HomeActivity;

public class HomeEmptyListener extends VideoControl.LifecycleCallbacks
{
	public HomeEmptyListener(HomeActivity homeActivity)
	{

	}

	@Override
	public void onVideoEnd()
	{

	}
}
