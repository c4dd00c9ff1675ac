package app.ringtone;

import com.valraro.setcallertune.HomeActivity;

public class HomeEmptyListener extends Ha.k_2.a_2
{
	/**
	 * The activity argument is not kept.
	 */
	public HomeEmptyListener(HomeActivity homeActivity)
	{

	}

	/**
	 * This callback does nothing.
	 */
	@Override
	public void a()
	{

	}
}
