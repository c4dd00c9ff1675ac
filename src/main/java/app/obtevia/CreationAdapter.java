/*
 * Feeds a RecyclerView with created tunes, one row each, showing the file name and cache path.
 * Tapping the thumbnail opens the player through PlayTuneListener. The menu button opens a delete
 * dialog through MoreMenuListener. Both listeners read this adapter's list and context, and a
 * confirmed delete removes entries from the list.
 */
package app.obtevia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valraro.setcallertune.CreationActivity;
import com.valraro.setcallertune.R;

import java.util.ArrayList;

import app.ringtone.TuneItem;

public class CreationAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the listeners: PlayTuneListener sends the whole list to the player, and
     * DeleteConfirmListener removes entries by position.
     */
    public ArrayList<TuneItem> tunes;
    public Context context;

    public CreationAdapter(CreationActivity activity, ArrayList<TuneItem> tunes) {
        this.tunes = tunes;
        this.context = activity;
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

        // The position is captured at bind time; after a removal, notifyDataSetChanged rebinds the
        // rows, so their listeners get current positions.
        vh.thumbnail.setOnClickListener(new PlayTuneListener(this, tune, position));

        vh.menuButton.setImageResource(R.drawable.ic_three_dots);

        vh.menuButton.setOnClickListener(new MoreMenuListener(this, tune, position));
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
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params resolve.
        View v = LayoutInflater.from(context).inflate(R.layout.row_recent_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


}
