/*
 * Downloads the selected song to a given file in the background. On success it registers that file
 * with the media store and makes it the system default for the requested ringtone type.
 * doInBackground copies the song's sourcePath URL into the file and sets downloaded. onPostExecute
 * reads that flag on the main thread and either deletes the file with a failure toast or inserts a
 * media row and calls RingtoneManager.
 */
package app.ringtone;

import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.valraro.setcallertune.MusicPlayerActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class SetRingtoneTask extends AsyncTask<Void, Void, Void>
{
	public final MusicPlayerActivity activity;
	public final int ringtoneType;
	public final int position;
	public final File file;
	public boolean downloaded;

	public SetRingtoneTask(MusicPlayerActivity musicPlayerActivity, int position, File file, int ringtoneType)
	{
		activity = musicPlayerActivity;
		this.position = position;
		this.file = file;
		this.ringtoneType = ringtoneType;
	}

	@Override
	public Void doInBackground(Void... params)
	{
		String error = "security error";
		try
		{
			// The song's sourcePath is treated as a URL; a value that can't be parsed lands in the
			// MalformedURLException branch.
			URL url = new URL(activity.songs.get(position).sourcePath);

			InputStream inputStream = url.openStream();

			byte[] buffer = new byte[1024];
			int length;

			// An existing file at this path is overwritten from the start. Both streams are closed
			// when the copy ends or fails.
			try (DataInputStream dataInputStream = new DataInputStream(inputStream);
					FileOutputStream fileOutputStream = new FileOutputStream(file))
			{
				// Copies in 1024-byte chunks until read reports the end of the stream.
				while ((length = dataInputStream.read(buffer)) > 0)
				{
					fileOutputStream.write(buffer, 0, length);
				}
			}
			downloaded = true;

			return null;

		} catch (MalformedURLException mue)
		{
			error = "malformed url error";
			Log.e("SYNC getUpdate", error, mue);
		} catch (IOException ioe)
		{
			error = "io error";
			Log.e("SYNC getUpdate", error, ioe);
		} catch (SecurityException se)
		{
			Log.e("SYNC getUpdate", error, se);
		}

		// Every failure is logged; onPostExecute then drops the partial file and sets nothing.
		return null;
	}

	@Override
	public void onPostExecute(Void aVoid)
	{
		// On failure the file is deleted even if writing never started, unlike DownloadTask, which
		// checks an opened flag.
		if (!downloaded)
		{
			file.delete();
			Toast.makeText(activity, "Download failed.", Toast.LENGTH_SHORT).show();
			return;
		}
		File newSoundFile = new File(file.getAbsolutePath());
		File soundFile = new File(newSoundFile.getAbsolutePath());

		// A scan broadcast asks the media scanner to index the new file.
		activity.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(soundFile)));

		ContentValues content = new ContentValues();
		content.put(MediaStore.MediaColumns.DATA, soundFile.getAbsolutePath());
		content.put(MediaStore.MediaColumns.TITLE, soundFile.getName());
		// Size and duration are fixed numbers here, not values read from the file.
		content.put(MediaStore.MediaColumns.SIZE, 215454);
		content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		content.put(MediaStore.Audio.Media.DURATION, 230);
		content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		content.put(MediaStore.Audio.Media.IS_ALARM, true);
		content.put(MediaStore.Audio.Media.IS_MUSIC, true);

		Uri newUri = MediaStore.Audio.Media.getContentUriForPath(soundFile
				.getAbsolutePath());

		// Any existing media row for the same path is deleted before the insert, so repeated sets
		// leave one row for the file.
		activity.getContentResolver()
				.delete(newUri,
						MediaStore.MediaColumns.DATA + "=?",
						new String[]{soundFile.getAbsolutePath()});

		Uri newSoundUri = activity.getContentResolver()
				.insert(newUri,
						content);
		// ringtoneType is passed straight to RingtoneManager, so it must be one of that class's
		// type constants.
		RingtoneManager.setActualDefaultRingtoneUri(activity.getApplicationContext(),
				ringtoneType, newSoundUri);

		Toast.makeText(activity, "Set Successfully.",

				Toast.LENGTH_LONG)
				.show();

		super.onPostExecute(aVoid);
	}
}
