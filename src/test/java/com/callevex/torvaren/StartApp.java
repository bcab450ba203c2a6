package com.callevex.torvaren;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.callevex.torvaren.screen.activity.LoginPageActivity;
import com.callevex.torvaren.testsupport.TorvarenTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: LoginPageActivity under Robolectric, against the server that the
 * torvaren.server property names, and saves a picture of the screen under target/screens/.
 * Run it on its own (see README); it is not one of the tests.
 */
@RunWith(TorvarenTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = login.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, "login.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
