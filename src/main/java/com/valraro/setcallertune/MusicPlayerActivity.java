/*
 * Plays a list of tunes passed in by intent, one at a time, with previous, next, play-pause and a
 * seek bar. It can also set the current tune as ringtone, alarm or notification sound. onCreate
 * reads the list, the start position and the offline flag, then preparePlayer builds a MediaPlayer
 * for the current entry and starts DurationLoadTask. Offline tunes are set directly from their
 * source path through setAsRingtone, while online ones go through a download folder and
 * SetRingtoneTask. A Handler posts ProgressUpdater after 100 ms, and that update is removed while
 * the user drags the seek bar.
 */
package com.valraro.setcallertune;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.favorites.FavoriteDao;
import app.ringtone.DismissClickListener;
import app.ringtone.DurationLoadTask;
import app.ringtone.FavoriteClickListener;
import app.ringtone.PlaybackCompletionListener;
import app.ringtone.ProgressUpdater;
import app.ringtone.RingtoneFourClickListener;
import app.ringtone.RingtoneOneClickListener;
import app.ringtone.RingtoneTwoClickListener;
import app.ringtone.SetRingtoneTask;
import app.ringtone.TuneItem;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MusicPlayerActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Index into songs of the tune loaded in player. prev and next keep it within 0 to
     * songs.size() - 1.
     */
    public int position;
    public TextView titleView, currentTimeView, totalTimeView;
    public SeekBar progressBar;
    public MediaPlayer player;
    public ArrayList<TuneItem> songs;
    public ImageView previousButton, playPauseButton, downloadButton, nextButton;
    public FavoriteDao playlistHelper;
    /**
     * True when the intent marks the tunes as local files. It hides the download button and picks
     * the direct path in playOrDownload.
     */
    public boolean offline = false;
    public boolean autoStart = true;
    public Handler handler = new Handler();
    public Runnable progressUpdater = new ProgressUpdater(this);

    /**
     * type is passed unchanged to setAsRingtone or SetRingtoneTask. In setAsRingtone it is the
     * RingtoneManager type whose default is replaced.
     */
    public static void playOrDownload(MusicPlayerActivity activity, int position, int type) {
        if (activity.offline) {
            activity.setAsRingtone(activity.songs.get(position).sourcePath, type);
        } else {
            // Files go under a SetCallerTune folder at the root of external storage, created along
            // with its parents on first use.
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SetCallerTune/");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            String fileName = activity.songs.get(position).fileName;
            File file = new File(folder, fileName);
            // Any earlier copy with that name is removed before SetRingtoneTask receives the same
            // File.
            if (file.exists()) {
                file.delete();
            }
            new SetRingtoneTask(activity, position, file, type).execute();
        }
    }

    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
        setContentView(R.layout.activity_music);
        // Opened first, and onDestroy closes its helper, so the connection lasts for the whole
        // screen.
        this.playlistHelper = new FavoriteDao(this);
        this.playlistHelper.open();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.downloadButton = findViewById(R.id.play_list_btn);
        this.currentTimeView = findViewById(R.id.volume_progress1);
        this.totalTimeView = findViewById(R.id.volume_progress2);
        this.titleView = findViewById(R.id.song_name);
        this.titleView.setSelected(true);
        this.previousButton = findViewById(R.id.prev_btn);
        this.playPauseButton = findViewById(R.id.play_pause_btn);
        this.nextButton = findViewById(R.id.next_btn);
        this.progressBar = findViewById(R.id.vol_seekbar);
        this.previousButton.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.progressBar.setOnSeekBarChangeListener(this);
        // A missing extras bundle or a failed cast is caught here. That leaves songs null,
        // position 0 and offline false, and the null check below reports it with a toast.
        try {
			this.songs = (ArrayList<TuneItem>) getIntent().getExtras().getSerializable("Path");
            this.position = getIntent().getIntExtra("Position", 0);
            offline = getIntent().getBooleanExtra("setbooleanoffline", false);
        }
		catch (Exception e){
			e.printStackTrace();
		}
        if (this.offline){
        	downloadButton.setVisibility(View.GONE);
        }else{
			downloadButton.setVisibility(View.VISIBLE);
		}
        if(songs != null){
			preparePlayer();
		}else{
			Toast.makeText(this, "Url Null.", Toast.LENGTH_SHORT).show();
		}
        // Set after the offline check. The button is hidden for offline lists, so only online
        // lists reach this listener.
        downloadButton.setOnClickListener(new FavoriteClickListener(this));
    }

	/**
	 * Only acts on API 23 and above. With write-settings permission it shows a dialog whose three
	 * rows hand the position and the dialog to the RingtoneOne, RingtoneFour and RingtoneTwo
	 * listeners. Without that permission it opens the system screen where the user grants it for
	 * this package, and the user has to tap again after returning.
	 */
	public void option(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean check = android.provider.Settings.System.canWrite(this);
            if (check) {
                final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dv = inflater.inflate(R.layout.ringtone_dialog, null);
                Window w = dialog.getWindow();
                ColorDrawable dw = new ColorDrawable(0x00000000);
                w.setBackgroundDrawable(dw);
                dialog.setContentView(dv);
                dialog.create();
                LinearLayout rt = dv.findViewById(R.id.ringtone_one);
                LinearLayout alarmOption = dv.findViewById(R.id.ringtone_two);
                LinearLayout notificationOption = dv.findViewById(R.id.ringtone_three);
                ImageView dismiss = dv.findViewById(R.id.ringtone_dismiss);
                dismiss.setOnClickListener(new DismissClickListener(this, dialog));
                rt.setOnClickListener(new RingtoneOneClickListener(this, this.position, dialog));
                alarmOption.setOnClickListener(new RingtoneFourClickListener(this, this.position, dialog));
                notificationOption.setOnClickListener(new RingtoneTwoClickListener(this, this.position, dialog));
                dialog.show();
            } else {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
				Uri packageUri = Uri.parse("package:" + getPackageName());
                intent.setData(packageUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    public static Handler getHandler(MusicPlayerActivity activity) {
        return activity.handler;
    }

	/**
	 * The scan broadcast goes out first. The method then deletes any MediaStore row with the same
	 * DATA path, so no duplicate entry remains. It inserts the file as audio flagged for ringtone,
	 * notification, alarm and music, and sets the new row's Uri as the default for type.
	 */
	public void setAsRingtone(String path, int type) {
        File sourceFile = new File(path);
        File file = null;
        file = new File(sourceFile.getAbsolutePath());
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        //Insert it into the database
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.TITLE, file.getName());
        contentValues.put(MediaStore.MediaColumns.SIZE, 215454);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        contentValues.put(MediaStore.Audio.Media.DURATION, 230);
        contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        contentValues.put(MediaStore.Audio.Media.IS_ALARM, true);
        contentValues.put(MediaStore.Audio.Media.IS_MUSIC, true);
        //Delete pre-existing path
        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        getContentResolver().delete(contentUri, MediaStore.MediaColumns.DATA + "=?",
                new String[]{file.getAbsolutePath()});
        //Set the new file as ringtone
        Uri newUri = getContentResolver().insert(contentUri, contentValues);
        RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), type, newUri);
        Toast.makeText(this, "Set Successfully.", Toast.LENGTH_LONG).show();
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Play-pause swaps the icon. A playing tune is paused and falls through to the play icon.
        // Otherwise start is tried, and if a player exists the pause icon is shown.
        switch (v.getId()) {
            case R.id.play_pause_btn:
                if (player != null && player.isPlaying()) {
                    player.pause();
                } else {
					try{
						if (player != null) {
							player.start();
							playPauseButton.setImageResource(R.drawable.ic_pause_button);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
                    return;
                }
                playPauseButton.setImageResource(R.drawable.ic_play_button);
                return;
            case R.id.prev_btn:
                // At the first tune nothing happens. Otherwise the old player is stopped and
                // released before a new one is built, so only one MediaPlayer holds a source at a
                // time.
                if (position > 0) {
                    position -= 1;
                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                        preparePlayer();
                    }
                    else {
                        preparePlayer();
                    }
                }
                else {
                    return;
                }
                break;
            case R.id.next_btn:
                // Mirrors prev at the other end: nothing happens on the last tune.
                if (position < songs.size() - 1) {
                    position += 1;
                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                        preparePlayer();
                    }
                    else {
                        preparePlayer();
                    }
                }
                else {
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only by prev and next after a track change. The new player is not started in
        // this method, so the icon shows play.
        playPauseButton.setImageResource(R.drawable.ic_play_button);
    }

    @Override
    public void onDestroy() {
        // The player is null if songs never arrived, so preparePlayer never ran.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        playlistHelper.dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing when the screen is left stops audio from playing behind other screens and keeps
        // the icon in step with the paused state.
        if (player != null && player.isPlaying()) {
            player.pause();
            playPauseButton.setImageResource(R.drawable.ic_play_button);
        }
        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }

    /**
     * Removing pending updates stops the progress task from moving the thumb under the user's
     * finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        // The bar's progress is used directly as a position in milliseconds, which is what seekTo
        // expects.
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
        // Removing callbacks first means only this newly posted update is queued.
        scheduleProgressUpdate();
    }

    public final void preparePlayer() {
        // Replaces player without releasing it, so callers must release the old one first, as prev
        // and next do.
        player = new MediaPlayer();
        titleView.setText(songs.get(position).fileName);
        try{
            // A null source path leaves the player without data and only shows a toast.
            // setDataSource failures are printed and likewise not rethrown.
            if (this.songs.get(this.position).sourcePath != null) {
                player.setDataSource(this.songs.get(this.position).sourcePath);
            } else {
				Toast.makeText(this, "Url not Found.", Toast.LENGTH_SHORT).show();
			}
        }
        catch (IOException e) {
			e.printStackTrace();
        }
        // The duration task and the completion listener are attached whether or not the data
        // source was set.
        DurationLoadTask task = new DurationLoadTask(this);
        task.execute();
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
    }

    /**
     * Posts progressUpdater once, 100 ms from now, on the handler created with this activity.
     */
    public void scheduleProgressUpdate() {
        handler.postDelayed(progressUpdater, 100);
    }
}
