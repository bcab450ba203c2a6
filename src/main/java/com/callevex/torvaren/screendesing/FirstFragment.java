/*
 * Declares no members, so it adds no view or behavior to Fragment.
 */
package com.callevex.torvaren.screendesing;

import android.support.v4.app.Fragment;

public class FirstFragment extends Fragment
{

}
