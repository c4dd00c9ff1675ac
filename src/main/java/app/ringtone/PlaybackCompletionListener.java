/*
 * When playback reaches its end, resets the activity's play/pause button to the play image; the
 * player itself is not touched here.
 */
package app.ringtone;

import android.media.MediaPlayer;

import com.valraro.setcallertune.MusicPlayerActivity;
import com.valraro.setcallertune.R;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
	public final MusicPlayerActivity activity;

	public PlaybackCompletionListener(MusicPlayerActivity musicPlayerActivity)
	{
		activity = musicPlayerActivity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer)
	{
		activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.play));
	}
}
