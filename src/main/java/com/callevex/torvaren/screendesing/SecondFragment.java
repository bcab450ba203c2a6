package com.callevex.torvaren.screendesing;

import android.support.v4.app.Fragment;

//this class is rough in nature not running significantly
public class SecondFragment extends Fragment {
    public SecondFragment(){

    }
}
