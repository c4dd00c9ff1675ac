/*
 * Click listener bound to one thank-you activity; any view it is set on finishes that activity
 * when clicked.
 */
package splashads;

import android.view.View;

import com.valraro.setcallertune.Splash.ThankYouActivity;

public class ThankYouCloseListener implements View.OnClickListener
{
	public final ThankYouActivity activity;

	public ThankYouCloseListener(ThankYouActivity thankYouActivity)
	{
		activity = thankYouActivity;
	}

	/**
	 * Closes the thank-you screen.
	 */
	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
