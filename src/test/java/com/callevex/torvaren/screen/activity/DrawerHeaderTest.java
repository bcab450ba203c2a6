/*
 * Signs in as anna, opens the drawer and compares its header with the store: the first and last
 * name on two lines, the photo's loading URI on the media bucket, and the package's version name.
 * It then closes the drawer with its close button and expects the dashboard to fill the container
 * again.
 */
package com.callevex.torvaren.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.apps.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;

/** The drawer's header shows the signed-in user's name and photo and the app's version. */
public class DrawerHeaderTest extends MainScreenSteps {

    @Test
    public void headerShowsNamePhotoAndVersion() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        JSONObject anna = server.store().user("anna");
        Dialog drawer = openDrawer(home);

        assertEquals(anna.getString("firstName") + "\n" + anna.getString("lastName"),
                ((TextView) drawer.findViewById(R.id.user_image_name)).getText().toString());
        ImageView photo = drawer.findViewById(R.id.userimage_icon_navigationmenu);
        // The photo URL is rebuilt from the store's media prefix and the user's picture path. The
        // loader's URI has more text after an underscore, so only its start is compared.
        String url = "https://" + server.store().config().getString("mediaPrefix") + ".s3.amazonaws.com/" + anna.getString("userPic");
        String loading = ImageLoader.getInstance().getLoadingUriForView(photo);
        assertTrue(loading, loading.startsWith(url + "_"));
        // The view already holds a drawable while the photo is still loading.
        assertNotNull("the default picture until it loads", photo.getDrawable());
        String version = ((TextView) drawer.findViewById(R.id.versionname_text)).getText().toString();
        assertEquals(home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName, version);
        assertFalse(version.isEmpty());

        drawer.findViewById(R.id.close_button_dialog).performClick();
        // Idling the main looper lets the dismissal and the screen change run before they are
        // checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isShowing());
        assertEquals("DASH_BOARD_SCREEN", NavigationDrawerActivity.CURRENT_SCREEN);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof DashBoardFragmentDateTab);
    }
}
