/*
 * Closes the more-menu dialog without touching the tune, its file or the list.
 */
package app.obtevia;

import android.app.Dialog;
import android.view.View;

public class CancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelListener(MoreMenuListener moreMenu, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
