/*
 * Callback for a row's switch toggle, giving its position and new state.
 */
package com.callevex.torvaren.screen.fragment.appanddev;

import android.view.View;

public interface HandleClick 
{
	public void onClick(View v, int position, Boolean state);	
	
}
