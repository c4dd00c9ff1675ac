/*
 * Click handler that dismisses the dialog passed to its constructor; the activity argument is
 * accepted but not kept.
 */
package app.ringtone;

import android.app.Dialog;
import android.view.View;

import com.valraro.setcallertune.MusicPlayerActivity;

public class DismissClickListener implements View.OnClickListener
{
	public final Dialog dialog;

	public DismissClickListener(MusicPlayerActivity musicPlayerActivity, Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
