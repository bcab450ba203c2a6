// Stand-in for FadingActionBar's actionbarcompat helper (not served by any registry). The app only
// declares fields of this type and calls none of its members, so the class is empty.
package com.manuelpeinado.fadingactionbar.extras.actionbarcompat;

public class FadingActionBarHelper {
}
