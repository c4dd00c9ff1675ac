/*
 * Shows a two-level ringtone catalogue fetched from remote config. onCreate puts up a blocking
 * progress dialog and starts the fetch, and the fetch callbacks lead to LoadListTask, which parses
 * category names off the main thread and fills the horizontal category list. Tapping a category
 * runs SelectTuneListener, which rereads jsonData and replaces ringtones, and refreshRingtoneList
 * shows whatever ringtones then holds in the vertical tune list. Tune rows pass their taps to
 * PlayTuneListener and SetTuneListener, and downloadTune saves a tune through DownloadTask.
 */
package com.valraro.setcallertune;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.DownloadTask;
import app.ringtone.FetchErrorCallback;
import app.ringtone.FetchResultCallback;
import app.ringtone.PlayTuneListener;
import app.ringtone.SelectTuneListener;
import app.ringtone.SetTuneListener;
import app.ringtone.TuneItem;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import remoteconfig.RemoteConfig;

/**
 * Ringtone catalogue. The catalogue is one remote-config value,
 * {"callretune":[{"name":..., "Link":[url, ...]}, ...]}: its categories are listed on top, and
 * tapping one lists its tunes below (SelectTuneListener). A tune plays on tap, and its set button
 * downloads it into SetCallerTune.
 */
public class RingtoneListActivity extends AppCompatActivity {

    /** The remote-config key holding the catalogue. */
    public static final String CATALOGUE_KEY = "ringtone_catalogue";

    public ProgressDialog loadingDialog;
    /** The catalogue's JSON text, read by LoadListTask and again by SelectTuneListener. */
    public String jsonData;
    /** The tunes of the selected category, replaced by SelectTuneListener. */
    public ArrayList<TuneItem> ringtones;
    /**
     * Horizontal category list, filled by LoadListTask.
     */
    public RecyclerView categoryList;
    /**
     * Vertical tune list, rebuilt by refreshRingtoneList.
     */
    public RecyclerView ringtoneList;
    /**
     * Both adapters are replaced rather than updated each time their list is rebuilt.
     */
    public TuneAdapter tuneAdapter;
    public RingtoneAdapter ringtoneAdapter;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_ringtone_list);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.categoryList = findViewById(R.id.category_recycler_view);
        this.ringtoneList = findViewById(R.id.ringtone_recycler_view);
        // Starts empty so code reading ringtones before any category is chosen sees no tunes
        // rather than null.
        this.ringtones = new ArrayList<>();
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setMessage(getString(R.string.ringtone_list_loading));
        // The user cannot close the dialog while the catalogue loads; it goes away only through
        // dismiss once loading ends or fails.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.show();
        // On success FetchResultCallback starts LoadListTask, which dismisses the dialog; a failed
        // fetch reaches both callbacks, and FetchErrorCallback dismisses it.
        RemoteConfig.getInstance().fetchAndActivate()
                .addOnCompleteListener(new FetchResultCallback(this))
                .addOnFailureListener(new FetchErrorCallback(this));
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /** Shows activity.ringtones in the tune list. */
    public static void refreshRingtoneList(RingtoneListActivity activity) {
        // A new adapter and layout manager on every call make the list show the current ringtones
        // object even after SelectTuneListener swaps in another list; the old adapter still points
        // at the old list.
        activity.ringtoneAdapter = new RingtoneAdapter(activity, activity.ringtones);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.ringtoneList.setLayoutManager(layoutManager);
        activity.ringtoneList.setAdapter(activity.ringtoneAdapter);
    }

    /**
     * Downloads url into <external storage>/SetCallerTune/fileName, replacing a file of that name;
     * DownloadTask then opens CreationActivity.
     */
    public static void downloadTune(RingtoneListActivity activity, String url, String fileName) {
        // The folder path is built from the external storage root, and mkdirs also creates any
        // missing parent folders.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SetCallerTune/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // DownloadTask receives the target File, so the caller's fileName alone decides the saved
        // name inside the folder.
        new DownloadTask(activity, url, new File(folder, fileName)).execute();
    }

    /** One category row: its name, and whether it is the selected one. */
    public static class Category {
        public String name;
        /**
         * False when created; TuneAdapter shows a true value with the selected background colour.
         */
        public boolean selected;

        public Category(String name) {
            this.name = name;
        }
    }

    /** Reads the catalogue from the remote config and lists its categories. */
    public class LoadListTask extends AsyncTask<Void, Void, ArrayList<Category>> {

        /**
         * Runs on a background thread; besides returning the names, it stores the raw catalogue in
         * jsonData, which SelectTuneListener relies on later.
         */
        @Override
        public ArrayList<Category> doInBackground(Void... params) {
            ArrayList<Category> categories = new ArrayList<>();
            jsonData = RemoteConfig.getInstance().getString(CATALOGUE_KEY);
            try {
                JSONArray entries = new JSONObject(jsonData).getJSONArray("callretune");
                for (int i = 0; i < entries.length(); i++) {
                    // For {"callretune":[{"name":"A"},{"name":"B"}]} this yields categories A and
                    // B, in array order, none selected.
                    categories.add(new Category(entries.getJSONObject(i).getString("name")));
                }
            } catch (Exception e) {
                // A missing or malformed catalogue lists the categories read before the fault.
                e.printStackTrace();
            }
            return categories;
        }

        @Override
        public void onPostExecute(ArrayList<Category> categories) {
            // Runs on the main thread after doInBackground, so views may be touched here; the
            // dialog is dismissed only after the adapter is set.
            tuneAdapter = new TuneAdapter(RingtoneListActivity.this, categories);
            LinearLayoutManager layoutManager = new LinearLayoutManager(RingtoneListActivity.this,
                    LinearLayoutManager.HORIZONTAL, false);
            categoryList.setLayoutManager(layoutManager);
            categoryList.setAdapter(tuneAdapter);
            loadingDialog.dismiss();
        }
    }

    /** The category list; a tap shows that category's tunes and selects its row. */
    public static class TuneAdapter extends RecyclerView.Adapter {
        public RingtoneListActivity activity;
        /**
         * The same list LoadListTask returned; each row's selection is stored in these Category
         * objects.
         */
        public ArrayList<Category> tunes;

        public TuneAdapter(RingtoneListActivity activity, ArrayList<Category> tunes) {
            this.activity = activity;
            this.tunes = tunes;
        }

        @Override
        public int getItemCount() {
            return this.tunes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            Category category = this.tunes.get(position);
            vh.name.setText(category.name);
            // State and background are both set on every bind because rows are recycled: a row
            // reused from a selected category would otherwise keep its highlight.
            vh.itemView.setSelected(category.selected);
            vh.itemView.setBackgroundResource(category.selected
                    ? R.color.ringtone_list_selected : R.color.ringtone_list_row);
            // A fresh listener per bind carries the position of the category this row now shows.
            vh.itemView.setOnClickListener(new SelectTuneListener(this, position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(this.activity).inflate(R.layout.row_category, parent, false);
            return new ViewHolder(v);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView name;

            /**
             * If row_category's root view is not a TextView, the cast in this constructor throws
             * ClassCastException.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                // The row is the name itself.
                this.name = (TextView) itemView;
            }
        }
    }

    /**
     * The tunes of one category; tapping a name, which fills its row, plays the list from that
     * row, and the set button downloads the tune.
     */
    public static class RingtoneAdapter extends RecyclerView.Adapter {
        /**
         * The same object as activity, kept as a Context for inflation.
         */
        public Context context;
        public ArrayList<TuneItem> ringtones;
        public RingtoneListActivity activity;

        public RingtoneAdapter(RingtoneListActivity activity, ArrayList<TuneItem> ringtones) {
            this.activity = activity;
            this.context = activity;
            this.ringtones = ringtones;
        }

        @Override
        public int getItemCount() {
            return this.ringtones.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            TuneItem tune = this.ringtones.get(position);
            vh.name.setText(tune.fileName);
            // The listener is attached to the name view rather than itemView, and gets this
            // adapter and the position along with the tune.
            vh.name.setOnClickListener(new PlayTuneListener(this, tune, position));
            // Rebuilt on every bind so a recycled row acts on the tune it now shows.
            vh.setButton.setOnClickListener(new SetTuneListener(this, tune));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(this.context).inflate(R.layout.row_ringtone, parent, false);
            return new ViewHolder(v);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public ImageView setButton;

            public ViewHolder(View itemView) {
                super(itemView);
                // row_ringtone must contain views with ids tune_name and set_button; otherwise
                // these fields are null and binding fails.
                this.name = itemView.findViewById(R.id.tune_name);
                this.setButton = itemView.findViewById(R.id.set_button);
            }
        }
    }
}
