/*
 * Failure callback for a fetch started from the list activity: it dismisses the activity's loading
 * dialog and shows the exception's string form in a short toast.
 */
package app.ringtone;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.valraro.setcallertune.RingtoneListActivity;

public class FetchErrorCallback implements OnFailureListener
{
	public final RingtoneListActivity activity;

	public FetchErrorCallback(RingtoneListActivity ringtoneListActivity)
	{
		activity = ringtoneListActivity;
	}

	@Override
	public void onFailure(Exception e)
	{
		activity.loadingDialog.dismiss();
		Toast.makeText(activity, "" + e,
				Toast.LENGTH_SHORT).show();

	}
}
