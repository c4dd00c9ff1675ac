package app.ringtone;

import android.widget.Toast;

import com.valraro.setcallertune.RingtoneListActivity;

public class FetchResultCallback implements wb.c_2<Boolean>
{
	public final RingtoneListActivity activity;

	public FetchResultCallback(RingtoneListActivity ringtoneListActivity)
	{
		activity = ringtoneListActivity;
	}


	@Override
	public void a(wb.h_2<Boolean> result)
	{
		// When d() is true a new LoadListTask runs; otherwise only a toast appears.
		if (result.d())
		{
			activity.new LoadListTask().execute();

		} else
		{
			Toast.makeText(activity, "Fetch failed",
					Toast.LENGTH_SHORT).show();
		}
	}
}
