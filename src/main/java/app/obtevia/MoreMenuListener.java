/*
 * On a menu tap, shows a full-height dialog with delete and cancel icons for one created tune.
 * This listener is handed to DeleteConfirmListener, which reads its adapter, tune and bind-time
 * position to delete the file and remove the row. Both actions dismiss the dialog.
 */
package app.obtevia;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valraro.setcallertune.R;

import app.ringtone.TuneItem;

public class MoreMenuListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final TuneItem tune;
    public final int position;

    public MoreMenuListener(CreationAdapter adapter, TuneItem item, int position) {
        this.adapter = adapter;
        this.tune = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        Dialog dialog = new Dialog(adapter.context, R.style.FullHeightDialog);
        View v = LayoutInflater.from(adapter.context).inflate(R.layout.dialog, null);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(v);
        dialog.create();
        ImageView delete = dialog.findViewById(R.id.delete);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        // Passing this listener gives the delete action the adapter, tune and position it needs.
        delete.setOnClickListener(new DeleteConfirmListener(MoreMenuListener.this, dialog));
        cancel.setOnClickListener(new CancelListener(MoreMenuListener.this, dialog));

        dialog.show();
    }
}
