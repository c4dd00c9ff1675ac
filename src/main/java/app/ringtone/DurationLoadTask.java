/*
 * Prepares the activity's media player off the main thread, then shows its length and starts
 * progress updates. onPreExecute shows a non-cancelable spinner dialog and sets the favorite icon
 * for the current song. doInBackground prepares the player and formats its duration as mm:ss.
 * onPostExecute writes that text, sets the progress bar range and calls scheduleProgressUpdate.
 * The task reads and writes the activity's player, song list, position and views directly.
 */
package app.ringtone;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.valraro.setcallertune.MusicPlayerActivity;
import com.valraro.setcallertune.R;

import java.util.Locale;

public class DurationLoadTask extends AsyncTask<Void, Void, Void>
{
	public final MusicPlayerActivity activity;
	public int durationMillis;
	public String durationText;
	public Dialog dialog;

	public DurationLoadTask(MusicPlayerActivity musicPlayerActivity)
	{
		activity = musicPlayerActivity;
	}

	@Override
	public void onPreExecute()
	{
		dialog = new Dialog(activity);
		@SuppressLint("InflateParams") View view = LayoutInflater.from(activity).inflate(R.layout.progress_bar, null);
		// A transparent window background leaves only the inflated progress layout visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();

		// The icon shows whether the current song's sourcePath is already saved as a favorite.
		if (activity.playlistHelper.isFavorite(activity.songs.get(activity.position).sourcePath))
			activity.downloadButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.available_fav));
		else
			activity.downloadButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.add_to_fav));

		super.onPreExecute();
	}

	@Override
	public Void doInBackground(Void... params)
	{
		try
		{
			activity.player.prepare();
			durationMillis = activity.player.getDuration();

			// Integer division drops the sub-second part: 125999 ms gives 125 s, so 2 minutes and
			// 5 seconds, shown as 02:05; minutes are not capped, so an hour shows as 60:00.
			int durationInSeconds = durationMillis / 1000;

			int minutes = durationInSeconds / 60;
			int seconds = durationInSeconds % 60;

			String minutesText = String.format(Locale.getDefault(), "%02d", minutes);
			String secondsText = String.format(Locale.getDefault(), "%02d", seconds);

			durationText = minutesText + ":" + secondsText;
		} catch (Exception e)
		{
			// On failure durationText stays null; onPostExecute still runs, dismisses the dialog
			// again and schedules no updates.
			dialog.dismiss();
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void onPostExecute(Void aVoid)
	{
		activity.totalTimeView.setText(durationText);
		// A player that failed to prepare gets no progress bar range and no updates.
		if (durationText != null)
		{
			activity.progressBar.setProgress(0);
			// The range is the duration in milliseconds, the same unit ProgressUpdater uses when
			// it sets the bar's progress.
			activity.progressBar.setMax(activity.player.getDuration());

			activity.scheduleProgressUpdate();
		}
		dialog.dismiss();

		super.onPostExecute(aVoid);
	}
}
