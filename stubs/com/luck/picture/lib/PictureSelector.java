// Stand-in for the image picker library: forResult opens the system's image picker for the request
// code; the crop, compress and view options are taken and not applied.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) { return this; }

    public PictureSelector selectionMode(int mode) { return this; }

    public PictureSelector enableCrop(boolean enable) { return this; }

    public PictureSelector compress(boolean enable) { return this; }

    public PictureSelector scaleEnabled(boolean enable) { return this; }

    public PictureSelector withAspectRatio(int x, int y) { return this; }

    public PictureSelector freeStyleCropEnabled(boolean enable) { return this; }

    public PictureSelector rotateEnabled(boolean enable) { return this; }

    public PictureSelector previewImage(boolean enable) { return this; }

    public PictureSelector isCamera(boolean enable) { return this; }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /**
     * The picked image's file: a file: Uri names it, a content: Uri is asked for its data column.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Holds at most one item, taken from the result's data Uri, unlike the library, which
        // reads every selected item from the result's extras.
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return result;
        }
        String path = uri.getPath();
        if ("content".equals(uri.getScheme())) {
            // Uses the application context kept by the latest create, so create must have run
            // first; if the query returns no row, the Uri's own path is kept.
            Cursor cursor = appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        result.add(new LocalMedia(path));
        return result;
    }
}
