/*
 * Shows a dialog listing two video sources and reports the tapped entry's label to a listener.
 * onCreateDialog builds the list from videoMode, and the click handler reads whatever callback
 * setiPicModeSelectListener stored at the moment of the tap. With no listener set, a tap only
 * closes the dialog.
 */
package com.callevex.torvaren.image.croper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class VideoModeSelectDialogFragment extends DialogFragment {

    public interface IVideoModeSelectListener {

        public void onVideoModeSelected(String picMode);
    }
    private IVideoModeSelectListener iVideoModeSelectListener;

    /**
     * Listeners receive these exact strings, so any matching on the result depends on this text.
     */
    private String[] videoMode = { "Video From Gallary",
            "Record Video"};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(videoMode, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (iVideoModeSelectListener != null) {
                    iVideoModeSelectListener.onVideoModeSelected(videoMode[which]);
                }
            }
        });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    public void setiPicModeSelectListener(IVideoModeSelectListener iVideoModeSelectListener) {

        this.iVideoModeSelectListener = iVideoModeSelectListener;
    }
}
