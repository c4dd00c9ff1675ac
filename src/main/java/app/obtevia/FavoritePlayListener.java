/*
 * On a thumbnail tap, opens MusicPlayerActivity with the whole favorites list under "Path" and the
 * tapped index under "Position". The player can therefore step through the list from that row.
 * Nothing happens when the tune has no source path. Unlike PlayTuneListener, it does not set the
 * "setbooleanoffline" extra.
 */
package app.obtevia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valraro.setcallertune.MusicPlayerActivity;

import app.ringtone.TuneItem;

public class FavoritePlayListener implements View.OnClickListener {
	
    public final FavoritesAdapter adapter;
	public final TuneItem tune;
	public final int position;
	
	public FavoritePlayListener(FavoritesAdapter adapter, TuneItem tune, int position) {
		this.adapter = adapter;
		this.tune = tune;
		this.position= position;
	}

	@Override
	public void onClick(View v) {
		if (tune.sourcePath != null) {
			Intent in = new Intent(adapter.context, MusicPlayerActivity.class);
            Bundle extras = new Bundle();
            // The list goes through as a Serializable, so the player works on its own copy rather
            // than the adapter's list.
            extras.putSerializable("Path", adapter.tunes);
            in.putExtras(extras);
			in.putExtra("Position",position);
            Log.d("skjgposition",""+position);

			adapter.context.startActivity(in);
		}
	}
}
