/*
 * Removes one tune from the favorites store, keyed by its source path. The row is dropped only
 * when the store reports success; otherwise a toast is shown and the list is left unchanged.
 */
package app.obtevia;

import android.view.View;
import android.widget.Toast;

import app.ringtone.TuneItem;

public class UnfavoriteListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
	public final TuneItem tune;
	public final int position;
	
	public UnfavoriteListener(FavoritesAdapter adapter, TuneItem tune, int position) {
        this.adapter = adapter;
		this.tune = tune;
		this.position= position;
	}
	
	@Override
	public void onClick(View v) {
		
		boolean res = adapter.favoritesStore.removeFavorite(tune.sourcePath);
		if (res) {
		    // Uses the bind-time position; notifyDataSetChanged then rebinds the rows so the
		    // remaining listeners get fresh indexes.
		    adapter.tunes.remove(position);
		    adapter.notifyDataSetChanged();
		} else
            Toast.makeText(adapter.context, "File is not UnFavorite Successfully.", Toast.LENGTH_SHORT).show();
		
	}
}
