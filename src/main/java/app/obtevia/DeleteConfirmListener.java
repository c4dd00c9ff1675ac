package app.obtevia;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Runs when the user confirms delete in the more-menu dialog; the row is removed only if the file
 * existed and was deleted.
 */
public class DeleteConfirmListener implements View.OnClickListener {
    public final MoreMenuListener moreMenu;
    public final Dialog dialog;


    public DeleteConfirmListener(MoreMenuListener moreMenu, Dialog dialog) {
        this.moreMenu = moreMenu;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        File delFile = new File(moreMenu.tune.sourcePath);
        if (delFile.exists() && delFile.delete()) {
            Toast.makeText(moreMenu.adapter.context, "Delete Successfully.", Toast.LENGTH_SHORT).show();
            moreMenu.adapter.tunes.remove(moreMenu.position);
            moreMenu.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(moreMenu.adapter.context, "File is not Delete Successfully.", Toast.LENGTH_SHORT).show();

        }
        // The dialog closes on both branches.
        dialog.dismiss();
    }
}
