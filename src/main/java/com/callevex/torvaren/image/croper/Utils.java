package com.callevex.torvaren.image.croper;

import android.net.Uri;

import java.io.File;

public class Utils {
    //filepath is file path from where image will be picked.

    public static Uri getImageUri( String filepath) {

        // Builds a file-scheme Uri; the path is not checked for existence.
        return Uri.fromFile(new File(filepath));
    }
}
