/*
 * Runnable that refreshes the activity's elapsed-time text and progress bar from the player's
 * position, then reposts itself on the activity's handler every 100 ms.
 */
package app.ringtone;

import com.valraro.setcallertune.MusicPlayerActivity;

import java.util.Locale;

public class ProgressUpdater implements Runnable
{
	public final MusicPlayerActivity activity;

	public ProgressUpdater(MusicPlayerActivity musicPlayerActivity)
	{
		activity = musicPlayerActivity;
	}

	@Override
	public void run()
	{
		// Once the activity's player is null the runnable stops reposting, which ends the update
		// loop.
		if (activity.player != null)
		{

			int currentDuration = activity.player.getCurrentPosition();

			// For example, 61500 ms becomes 61 s, shown as 01:01.
			int durationInSeconds = currentDuration / 1000;

			int minutes = durationInSeconds / 60;
			int seconds = durationInSeconds % 60;

			String minutesText = String.format(Locale.getDefault(), "%02d", minutes);
			String secondsText = String.format(Locale.getDefault(), "%02d", seconds);

			String durationText = minutesText + ":" + secondsText;
			activity.currentTimeView.setText(durationText);

			activity.progressBar.setProgress(activity.player.getCurrentPosition());

			MusicPlayerActivity.getHandler(activity).postDelayed(this, 100);
		}
	}
}
