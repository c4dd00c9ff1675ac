package app.ringtone;

import android.view.View;

import com.valraro.setcallertune.RingtoneListActivity;

/**
 * Hands this row's source path and file name to the activity's downloadTune. The item fields are
 * read at click time.
 */
public class SetTuneListener implements View.OnClickListener {
    public final RingtoneListActivity.RingtoneAdapter this$RingtoneAdapter;
    public final TuneItem tuneItem;

    public SetTuneListener(RingtoneListActivity.RingtoneAdapter ringtoneAdapter, TuneItem TuneItem) {
        this.this$RingtoneAdapter = ringtoneAdapter;
        this.tuneItem = TuneItem;

    }

    @Override
    public void onClick(View view) {
        RingtoneListActivity.RingtoneAdapter ringtoneAdapter = this.this$RingtoneAdapter;
        RingtoneListActivity.downloadTune(ringtoneAdapter.activity, this.tuneItem.sourcePath, this.tuneItem.fileName);
    }
}
