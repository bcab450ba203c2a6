/*
 * Offers "Camera" or "Gallery" in a list dialog and hands the tapped label to the listener given
 * through setiPicModeSelectListener; without a listener, a choice does nothing.
 */
package com.callevex.torvaren.image.croper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class PicModeSelectDialogFragment extends DialogFragment {

    public interface IPicModeSelectListener {

        public void onPicModeSelected(String mode);
    }
    private IPicModeSelectListener iPicModeSelectListener;

    private String[] picMode = { "Camera",
            "Gallery"};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(picMode, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (iPicModeSelectListener != null) {
                    // which is the tapped row's index in picMode, so row 0 sends "Camera" and row
                    // 1 sends "Gallery"; listeners compare against these labels.
                    iPicModeSelectListener.onPicModeSelected(picMode[which]);
                }
            }
        });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Read at tap time, so it may be set before or after the dialog is shown.
     */
    public void setiPicModeSelectListener(IPicModeSelectListener iPicModeSelectListener) {

        this.iPicModeSelectListener = iPicModeSelectListener;
    }
}
