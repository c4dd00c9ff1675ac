package app.ringtone;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.valraro.setcallertune.CreationActivity;
import com.valraro.setcallertune.RingtoneListActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTask extends AsyncTask<Void, Void, Void>
{
	public final String url;
	public final RingtoneListActivity activity;
	public ProgressDialog progressDialog;
	public final File file;
	public boolean opened, downloaded;

	public DownloadTask(RingtoneListActivity ringtoneListActivity, String url, File file)
	{
		activity = ringtoneListActivity;
		this.url = url;
		this.file = file;
		// The dialog is built in the constructor, so the task must be created on a Looper thread,
		// normally the main one.
		progressDialog = new ProgressDialog(ringtoneListActivity);
	}

	@Override
	public void onPreExecute()
	{
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Tune is Downloading...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}


	@Override
	public Void doInBackground(Void... params)
	{
		String error = "security error";
		try
		{
			// url must include a scheme; otherwise MalformedURLException is thrown and only
			// logged.
			URL tuneUrl = new URL(url);

			InputStream inputStream = tuneUrl.openStream();

			byte[] buffer = new byte[1024];
			int length;

			// An existing file at this path is overwritten from the start. Both streams are closed
			// when the copy ends or fails.
			try (DataInputStream dataInputStream = new DataInputStream(inputStream);
					FileOutputStream fileOutputStream = new FileOutputStream(file))
			{
				opened = true;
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
		// Failures are logged; onPostExecute then drops the partial file and tells the user.
		return null;
	}

	@Override
	public void onPostExecute(Void aVoid)
	{
		progressDialog.dismiss();
		// CreationActivity opens once the download succeeded; the dialog is dismissed first.
		if (downloaded)
		{
			activity.startActivity(new Intent(activity, CreationActivity.class));
		} else
		{
			// A file is removed only when this run had started writing it.
			if (opened)
			{
				file.delete();
			}
			Toast.makeText(activity, "Download failed.", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(aVoid);
	}
}
