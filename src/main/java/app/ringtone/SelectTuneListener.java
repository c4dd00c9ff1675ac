package app.ringtone;

import android.util.Log;
import android.view.View;

import com.valraro.setcallertune.RingtoneListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Click handler for one category row: it rebuilds the activity's ringtone list from that entry's
 * "Link" array and marks only this row as selected.
 */
public class SelectTuneListener implements View.OnClickListener {
    public final RingtoneListActivity.TuneAdapter this$TuneAdapter;
    public final int position;

    public SelectTuneListener(RingtoneListActivity.TuneAdapter TuneAdapter, int i) {
        this.this$TuneAdapter = TuneAdapter;
        this.position = i;

    }

    @Override
    public void onClick(View view) {
        // The list is replaced before parsing, so a JSON failure partway through leaves only the
        // items added before it.
        this.this$TuneAdapter.activity.ringtones = new ArrayList<>();
        try {
            RingtoneListActivity.TuneAdapter TuneAdapter = this.this$TuneAdapter;
            JSONArray jSONArray = new JSONObject(TuneAdapter.activity.jsonData).getJSONArray("callretune");
            JSONObject jSONObject = jSONArray.getJSONObject(this.position);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(jSONObject.getString("name"));
            Log.d("askjhf", sb.toString());
            JSONArray jSONArray2 = jSONObject.getJSONArray("Link");
            for (int i = 0; i < jSONArray2.length(); i++) {
                TuneItem TuneItem = new TuneItem();
                String string = jSONArray2.getString(i);
                // 47 is '/', so the file name is the text after the last slash: ".../tunes/a.mp3"
                // gives "a.mp3", and a link with no slash keeps the whole string.
                String substring = string.substring(string.lastIndexOf(47) + 1);
                TuneItem.setSourcePath(string);
                TuneItem.fileName = substring;
                RingtoneListActivity.TuneAdapter TuneAdapter2 = this.this$TuneAdapter;
                TuneAdapter2.activity.ringtones.add(TuneItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The refresh runs even after a parse failure and shows whatever was collected.
        RingtoneListActivity.refreshRingtoneList(this.this$TuneAdapter.activity);
        // Every flag is cleared first so that exactly one row ends up selected.
        for (int i2 = 0; i2 < this.this$TuneAdapter.tunes.size(); i2++) {
            this.this$TuneAdapter.tunes.get(i2).selected = false;
        }
        this.this$TuneAdapter.tunes.get(this.position).selected = true;
        this.this$TuneAdapter.observable.notifyChanged();
    }
}
