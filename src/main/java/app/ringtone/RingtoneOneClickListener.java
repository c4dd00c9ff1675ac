/*
 * Click handler for a choice dialog: it calls playOrDownload for its stored song position with
 * type code 1, then dismisses the dialog.
 */
package app.ringtone;

import android.app.Dialog;
import android.view.View;

import com.valraro.setcallertune.MusicPlayerActivity;

public class RingtoneOneClickListener implements View.OnClickListener
{
	public final MusicPlayerActivity activity;
	public final int position;
	public final Dialog dialog;

	public RingtoneOneClickListener(MusicPlayerActivity musicPlayerActivity, int position, Dialog dialog)
	{
		activity = musicPlayerActivity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		// The dialog is dismissed only after playOrDownload returns.
		MusicPlayerActivity.playOrDownload(activity, position, 1);
		dialog.dismiss();
	}
}
