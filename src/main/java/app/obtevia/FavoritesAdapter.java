/*
 * Feeds a RecyclerView with favorite tunes, using the same row layout and view IDs as
 * CreationAdapter. Tapping the thumbnail plays the list through FavoritePlayListener. The menu
 * button unfavorites the tune through UnfavoriteListener, which removes it from the favorites
 * store and, on success, from this adapter's list.
 */
package app.obtevia;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valraro.setcallertune.R;

import java.util.ArrayList;

import app.favorites.FavoriteDao;
import app.ringtone.TuneItem;

public class FavoritesAdapter extends RecyclerView.Adapter {

    public ArrayList<TuneItem> tunes;
    public Context context;

    /**
     * Used by UnfavoriteListener to drop a tune's source path from the favorites; the row is
     * removed only if that call returns true.
     */
    public FavoriteDao favoritesStore;

    public FavoritesAdapter(Activity activity, ArrayList<TuneItem> tunes, FavoriteDao favoritesStore) {
        this.tunes = tunes;
        this.context = activity;
        this.favoritesStore = favoritesStore;
    }

    @Override
    public int getItemCount() {
        return this.tunes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        final TuneItem tune = tunes.get(position);

        vh.title.setText(tune.fileName);
        vh.subtitle.setText(tune.cachePath);

        // The position is captured at bind time and stays correct because each removal calls
        // notifyDataSetChanged, which rebinds every row.
        vh.thumbnail.setOnClickListener(new FavoritePlayListener(this, tune, position));

        vh.menuButton.setImageResource(R.drawable.ic_three_dots);

        // Unfavoriting happens straight away, with no confirmation dialog, unlike the delete menu
        // in CreationAdapter.
        vh.menuButton.setOnClickListener(new UnfavoriteListener(this, tune, position));

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView menuButton;
        public TextView title;
        public TextView subtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.tuneImage);
            this.title = itemView.findViewById(R.id.tuneName);
            this.subtitle = itemView.findViewById(R.id.subTitle);
            this.menuButton = itemView.findViewById(R.id.ivMenu);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.row_recent_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

}
