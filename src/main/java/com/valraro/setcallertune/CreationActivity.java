/*
 * Builds a full-screen view with an adaptive banner ad sized to the display width, then collects
 * the saved tune names and starts LoadTunesTask with this activity. songs starts empty and
 * recyclerView is looked up, while adapter is not set here. getDurationText reads a file's length
 * with a throwaway MediaPlayer and formats it as minutes and seconds.
 */
package com.valraro.setcallertune;

import ads.AdRequestData;
import ads.BannerSize;
import ads.BannerView;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.obtevia.CreationAdapter;
import app.ringtone.LoadTunesTask;
import app.ringtone.TuneItem;

import androidx.appcompat.app.AppCompatActivity;

import db.SavedTunes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class CreationActivity extends AppCompatActivity {

    public BannerView adView;
    public RecyclerView recyclerView;
    public FrameLayout adContainer;
    public ArrayList<TuneItem> songs;
    public ArrayList<String> names;
    public CreationAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_creation);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.adContainer = findViewById(R.id.adContainer);
        this.adView = new BannerView(this);
        this.adView.setAdUnitId(this.getString(R.string.banner_ad_unit_id));
        this.adContainer.addView(this.adView);
        AdRequestData.Builder ab = new AdRequestData.Builder();
        String mDeviceId = "YOUR_TEST_DEVICE_ID";
        ab.requestBuilder.addTestDevice(mDeviceId);
        AdRequestData adRequest = ab.build();
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        float density  = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts the screen width from pixels to density-independent units for the adaptive
        // size, e.g. 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        BannerSize adSize = BannerSize.anchoredAdaptive(this, adWidth);
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.songs = new ArrayList<>();
        this.names = new ArrayList<>();
        // Replaces the empty list created just above with whatever SavedTunes.list returns.
        this.names = SavedTunes.list();
        LoadTunesTask task = new LoadTunesTask(this);
        task.execute();
	}

    public void onBack(View view)
    {
        onBackPressed();
    }

    /**
     * Returns the file's duration as mm:ss, e.g. 125000 ms gives "02:05". Minutes are not wrapped
     * into hours, so 3725 s gives "62:05". A file that can't be read gives "00:00".
     */
    public String getDurationText(String path){
		int minutes = 0;
		int seconds = 0;
		int dur = 0;
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(path);
			mp.prepare();
			dur = mp.getDuration();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached after both a successful read and a caught IOException, so the player is released
		// in either case.
		mp.release();
		// Integer division drops leftover milliseconds: 125999 ms gives 125 s, which is 2 minutes
		// and 5 seconds.
		minutes = (dur/1000)/60;
		seconds = (dur/1000)%60;
		return (String.format(Locale.getDefault(), "%02d",minutes)) + ":" + (String.format(Locale.getDefault(), "%02d",seconds));
	}
}
