package com.callevex.torvaren.screendesing;

import android.support.v4.app.Fragment;

// this is not running significant
public class ThirdFragment extends Fragment {
    public ThirdFragment(){

    }

}
