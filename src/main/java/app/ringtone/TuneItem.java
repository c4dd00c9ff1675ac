package app.ringtone;

import android.util.Log;

import java.io.Serializable;

public class TuneItem implements Serializable
{
	public String fileName;
	public String cachePath;
	public String sourcePath;

	public TuneItem()
	{
	}

	/**
	 * Selection is not stored; the argument is ignored.
	 */
	public void setSelected(boolean selected) {}

	public void setCachePath(String path)
	{
		cachePath = path;
	}

	public void setSourcePath(String path)
	{
		Log.d("sdlkgh",path+"");
		sourcePath = path;
	}
}
