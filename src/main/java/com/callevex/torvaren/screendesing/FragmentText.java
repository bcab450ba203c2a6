/*
 * A page that shows only the app's name, centred in a TextView built in code.
 */
package com.callevex.torvaren.screendesing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvaren.apps.R;

/**
 * Placeholder page of the prototype drawer (CustomDrawerHeader): a centred line of text.
 */
public class FragmentText extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout is inflated and the container is ignored. The hosting activity is the view's
        // context, so this must run while the fragment is attached.
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.app_name);
        return text;
    }
}
