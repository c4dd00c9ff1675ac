/*
 * On a thumbnail tap in the creations list, opens MusicPlayerActivity with the whole list under
 * "Path" and the tapped index under "Position". Nothing happens when the tune has no source path.
 */
package app.obtevia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valraro.setcallertune.MusicPlayerActivity;

import app.ringtone.TuneItem;

public class PlayTuneListener implements View.OnClickListener {
    public final CreationAdapter adapter;
	public final TuneItem tune;
	public final int position;
	
	public PlayTuneListener(CreationAdapter adapter, TuneItem tune, int position) {
		this.adapter = adapter;
		this.tune = tune;
		this.position= position;
	}

	@Override
	public void onClick(View v) {
		if (tune.sourcePath != null) {
			Intent in = new Intent(adapter.context, MusicPlayerActivity.class);
            Bundle extras = new Bundle();
            extras.putSerializable("Path", adapter.tunes);
            in.putExtras(extras);
            in.putExtra("Position",position);
			// Set to true here but not by FavoritePlayListener, so the player can tell a creations
			// launch from a favorites launch.
			in.putExtra("setbooleanoffline",true);
			Log.d("skjgposition",""+position);

			adapter.context.startActivity(in);
		}
	}
}
