/*
 * Toggles the current song's favorite state. The activity's autoStart flag chooses between adding
 * and removing, and the flag is flipped after each click.
 */
package app.ringtone;

import android.content.ContentValues;
import android.view.View;

import app.favorites.FavoriteDao;

import com.valraro.setcallertune.MusicPlayerActivity;
import com.valraro.setcallertune.R;

public class FavoriteClickListener implements View.OnClickListener
{
	public final MusicPlayerActivity activity;

	public FavoriteClickListener(MusicPlayerActivity musicPlayerActivity)
	{
		activity = musicPlayerActivity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.autoStart)
		{
			FavoriteDao dao = activity.playlistHelper;
			String name = activity.songs.get(activity.position).fileName;
			String path = activity.songs.get(activity.position).sourcePath;
			// The stored duration is whatever text the total-time view shows at click time.
			String duration = activity.totalTimeView.getText().toString();
			// A row goes into the Favorite table only when the path is not already present, so
			// repeated adds create no duplicate; the icon updates either way.
			if (!dao.isFavorite(path))
			{
				ContentValues values = new ContentValues();
				values.put("TuneName", name);
				values.put("TunePath", path);
				values.put("TuneDuration", duration);
				dao.database.insert("Favorite", null, values);
			}
			activity.downloadButton.setImageResource(R.drawable.available_fav);
		} else
		{
			activity.playlistHelper.removeFavorite(activity.songs.get(activity.position).sourcePath);
			activity.downloadButton.setImageResource(R.drawable.add_to_fav);
		}

		activity.autoStart = !(activity.autoStart);
	}
}
