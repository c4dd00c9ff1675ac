/*
 * Opens the music player when a tune row is clicked. It passes the adapter's whole ringtone list
 * and this row's position, so the player can start at this tune and still reach the others.
 */
package app.ringtone;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valraro.setcallertune.MusicPlayerActivity;
import com.valraro.setcallertune.RingtoneListActivity;

public class PlayTuneListener implements View.OnClickListener {
    public final RingtoneListActivity.RingtoneAdapter adapter;
    public final TuneItem tuneItem;
    public final int position;

    public PlayTuneListener(RingtoneListActivity.RingtoneAdapter ringtoneAdapter, TuneItem tuneItem, int position) {
        this.adapter = ringtoneAdapter;
        this.tuneItem = tuneItem;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // A tune with no source path ignores the click.
        if (this.tuneItem.sourcePath != null) {
            Intent intent = new Intent(this.adapter.context, MusicPlayerActivity.class);
            Bundle bundle = new Bundle();
            // The whole list goes in under the key "Path" and the index under "Position", so the
            // player has to read both keys.
            bundle.putSerializable("Path", this.adapter.ringtones);
            intent.putExtras(bundle);
            intent.putExtra("Position", this.position);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(this.position);
            Log.d("skjgposition", sb.toString());
            this.adapter.context.startActivity(intent);
        }
    }
}
