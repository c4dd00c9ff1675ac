/*
 * Handles a click on a category row. The click rebuilds the activity's ringtone list from the
 * category at that position in the activity's JSON data, refreshes the ringtone list and marks
 * only the clicked category as selected.
 */
package app.ringtone;

import android.util.Log;
import android.view.View;

import com.valraro.setcallertune.RingtoneListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectTuneListener implements View.OnClickListener {
    public final RingtoneListActivity.TuneAdapter adapter;
    public final int position;

    public SelectTuneListener(RingtoneListActivity.TuneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // The list is replaced before parsing. If parsing fails, the tunes added before the
        // failure stay and the refresh below still runs.
        adapter.activity.ringtones = new ArrayList<>();
        try {
            // The category is found by its index in the "callretune" array, so the adapter's row
            // order must match the order of that array.
            JSONArray categories = new JSONObject(adapter.activity.jsonData).getJSONArray("callretune");
            JSONObject category = categories.getJSONObject(position);
            Log.d("askjhf", category.getString("name"));
            JSONArray links = category.getJSONArray("Link");
            for (int i = 0; i < links.length(); i++) {
                TuneItem tune = new TuneItem();
                String link = links.getString(i);
                // The file name is the text after the last slash: ".../tunes/a.mp3" gives "a.mp3",
                // and a link with no slash keeps the whole string.
                String fileName = link.substring(link.lastIndexOf('/') + 1);
                tune.setSourcePath(link);
                tune.fileName = fileName;
                adapter.activity.ringtones.add(tune);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RingtoneListActivity.refreshRingtoneList(adapter.activity);
        // Every row is cleared first, so after this loop only the clicked row is selected.
        for (int i = 0; i < adapter.tunes.size(); i++) {
            adapter.tunes.get(i).selected = false;
        }
        adapter.tunes.get(position).selected = true;
        adapter.notifyDataSetChanged();
    }
}
