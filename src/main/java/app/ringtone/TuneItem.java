/*
 * Serializable holder for a tune's name and two paths; setSourcePath also logs the path at debug
 * level.
 */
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

	public void setSelected(boolean b) {}

	public void setCachePath(String s)
	{
		cachePath = s;
	}

	public void setSourcePath(String s)
	{
		Log.d("sdlkgh",s+"");
		sourcePath = s;
	}
}
