/*
 * Passes the clicked tune's source path and file name to the activity's download method, with no
 * checks made here.
 */
package app.ringtone;

import android.view.View;

import com.valraro.setcallertune.RingtoneListActivity;

public class SetTuneListener implements View.OnClickListener {
    public final RingtoneListActivity.RingtoneAdapter adapter;
    public final TuneItem tuneItem;

    public SetTuneListener(RingtoneListActivity.RingtoneAdapter ringtoneAdapter, TuneItem tuneItem) {
        this.adapter = ringtoneAdapter;
        this.tuneItem = tuneItem;

    }

    @Override
    public void onClick(View view) {
        RingtoneListActivity.downloadTune(this.adapter.activity, this.tuneItem.sourcePath, this.tuneItem.fileName);
    }
}
