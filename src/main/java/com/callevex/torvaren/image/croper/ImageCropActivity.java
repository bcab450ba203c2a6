package com.callevex.torvaren.image.croper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Gets a picture for a post. The "ACTION" extra says where from: "action-camera" takes a photo,
 * "action-gallery" picks one. The picture is scaled down to at most MAX_SIZE pixels a side and
 * saved as a JPEG in the app's pictures folder. The result is RESULT_OK with the file path in
 * "image-path", RESULT_CANCELED when the user backs out, or RESULT_FIRST_USER with "error_msg".
 */
public class ImageCropActivity extends Activity {

    private static final String TAG = ImageCropActivity.class.getSimpleName();

    private static final String ACTION_CAMERA = "action-camera";
    private static final String ACTION_GALLERY = "action-gallery";

    private static final int REQUEST_CODE_TAKE_PICTURE = 1;
    private static final int REQUEST_CODE_PICK_GALLERY = 2;

    private static final int MAX_SIZE = 1024;

    /**
     * The file the camera writes to. Kept across a restart, because the camera may push this
     * activity out of memory.
     */
    private String mCapturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera or gallery is already open; its result comes to onActivityResult.
            mCapturePath = savedInstanceState.getString("capture-path");
            return;
        }
        String action = getIntent().getStringExtra("ACTION");
        if (ACTION_CAMERA.equals(action)) {
            takePicture();
        } else if (ACTION_GALLERY.equals(action)) {
            pickFromGallery();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capture-path", mCapturePath);
    }

    private void takePicture() {
        File dir = getPicturesDir();
        if (dir == null) {
            finishWithError("No storage for the picture");
            return;
        }
        mCapturePath = new File(dir, "CAPTURE_" + timeStamp() + ".jpg").getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getImageUri(mCapturePath));
        try {
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            finishWithError("No camera app found");
        }
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(intent, REQUEST_CODE_PICK_GALLERY);
        } catch (ActivityNotFoundException e) {
            finishWithError("No gallery app found");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri source;
        if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
            source = Utils.getImageUri(mCapturePath);
        } else if (requestCode == REQUEST_CODE_PICK_GALLERY && data != null && data.getData() != null) {
            source = data.getData();
        } else {
            finishWithError("No picture was returned");
            return;
        }
        try {
            String imagePath = saveScaledCopy(source);
            // The camera's full-size file is no longer needed once the scaled copy exists.
            if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
                new File(mCapturePath).delete();
            }
            Intent result = new Intent();
            result.putExtra("image-path", imagePath);
            setResult(RESULT_OK, result);
            finish();
        } catch (IOException e) {
            Log.d(TAG, "Could not copy the picture", e);
            finishWithError("Could not read the picture");
        }
    }

    /**
     * Decodes the picture at source, scaled down by a power of two until both sides are at most
     * MAX_SIZE, and writes it as a JPEG. Returns the new file's path.
     */
    private String saveScaledCopy(Uri source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a picture: " + source);
        }
        int sampleSize = 1;
        while (bounds.outWidth / sampleSize > MAX_SIZE || bounds.outHeight / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("Not a picture: " + source);
        }
        File dir = getPicturesDir();
        if (dir == null) {
            throw new IOException("No storage for the picture");
        }
        File out = new File(dir, "IMG_" + timeStamp() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out.getPath();
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot open " + source);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * The app's own pictures folder on external storage, or null when that storage is missing.
     */
    private File getPicturesDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    }

    private void finishWithError(String message) {
        Intent result = new Intent();
        result.putExtra("error_msg", message);
        setResult(RESULT_FIRST_USER, result);
        finish();
    }
}
