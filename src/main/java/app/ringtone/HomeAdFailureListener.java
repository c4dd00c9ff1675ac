package app.ringtone;

import com.valraro.setcallertune.HomeActivity;

public class HomeAdFailureListener extends Ha.b_2
{
	/**
	 * The activity argument is not kept.
	 */
	public HomeAdFailureListener(HomeActivity homeActivity)
	{

	}

	/**
	 * Load errors are ignored; errorCode is unused.
	 */
	@Override
	public void a(int errorCode)
	{
	}
}
