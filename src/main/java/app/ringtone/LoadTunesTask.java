/*
 * Builds TuneItem entries from the creation activity's names list in the background, then binds
 * the activity's songs to its recycler view through a new CreationAdapter with a vertical linear
 * layout.
 */
package app.ringtone;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.obtevia.CreationAdapter;

import com.valraro.setcallertune.CreationActivity;

public class LoadTunesTask extends AsyncTask<Void, String, Void>
{
	public final CreationActivity activity;

	public LoadTunesTask(CreationActivity creationActivity)
	{
		activity = creationActivity;
	}

	@Override
	public Void doInBackground(Void... voids)
	{
		for (int i = 0; i < activity.names.size(); i++)
		{
			TuneItem song = new TuneItem();
			// The file name is the text after the last slash; a name with no slash is kept whole,
			// since lastIndexOf returns -1 and the substring starts at 0.
			song.fileName = activity.names.get(i).substring(activity.names.get(i).lastIndexOf('/') + 1);

			song.setSourcePath(activity.names.get(i));

			song.setCachePath(activity.getDurationText(activity.names.get(i)).toString());

			activity.songs.add(song);
		}

		return null;
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onPostExecute(Void aVoid)
	{
		activity.adapter = new CreationAdapter(activity, activity.songs);

		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		activity.recyclerView.setLayoutManager(layoutManager);
		activity.recyclerView.setAdapter(activity.adapter);
		super.onPostExecute(aVoid);
	}
}
