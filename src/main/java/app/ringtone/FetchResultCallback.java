package app.ringtone;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.valraro.setcallertune.RingtoneListActivity;

public class FetchResultCallback implements OnCompleteListener<Boolean>
{
	public final RingtoneListActivity activity;

	public FetchResultCallback(RingtoneListActivity ringtoneListActivity)
	{
		activity = ringtoneListActivity;
	}


	@Override
	public void onComplete(Task<Boolean> result)
	{
		// When the task is successful a new LoadListTask runs; otherwise only a toast appears.
		if (result.isSuccessful())
		{
			activity.new LoadListTask().execute();

		} else
		{
			Toast.makeText(activity, "Fetch failed",
					Toast.LENGTH_SHORT).show();
		}
	}
}
