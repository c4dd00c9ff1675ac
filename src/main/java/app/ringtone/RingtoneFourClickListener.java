/*
 * Click handler for a choice dialog: it calls playOrDownload for its stored song position with
 * type code 4, then dismisses the dialog.
 */
package app.ringtone;

import android.app.Dialog;
import android.view.View;

import com.valraro.setcallertune.MusicPlayerActivity;

public class RingtoneFourClickListener implements View.OnClickListener
{
	public final MusicPlayerActivity activity;
	public final int position;
	public final Dialog dialog;

	public RingtoneFourClickListener(MusicPlayerActivity musicPlayerActivity, int position, Dialog dialog)
	{
		activity = musicPlayerActivity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		// The dialog is dismissed only after playOrDownload returns.
		MusicPlayerActivity.playOrDownload(activity, position, 4);
		dialog.dismiss();
	}
}
