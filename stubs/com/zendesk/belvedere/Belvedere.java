// Stand-in for Zendesk Belvedere 1.x (com.zendesk.belvedere.Belvedere), not served here. Like the library: offers an
// intent per source (camera, gallery), and turns the picker's activity result into a list of
// BelvedereResult (each picked file copied into the app's cache dir) handed to the callback; an
// unknown request code or a cancelled pick gives an empty list. A camera picture is the camera
// app's thumbnail ("data" extra).
package com.zendesk.belvedere;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Belvedere {

    private final Context context;
    private final BelvedereConfig config;

    Belvedere(Context context, BelvedereConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    public static BelvedereConfig.Builder from(Context context) {
        return new BelvedereConfig.Builder(context);
    }

    /** One intent per source: the camera and the gallery. */
    public List<BelvedereIntent> getBelvedereIntents() {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(config.contentType)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.allowMultiple);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return Arrays.asList(
                new BelvedereIntent(camera, BelvedereConfig.CAMERA_REQUEST_CODE, BelvedereSource.Camera),
                new BelvedereIntent(gallery, BelvedereConfig.GALLERY_REQUEST_CODE, BelvedereSource.Gallery));
    }

    /** Hands [callback] the files picked with one of this Belvedere's intents. */
    public void getFilesFromActivityOnResult(int requestCode, int resultCode, @Nullable Intent data,
                                             BelvedereCallback<List<BelvedereResult>> callback) {
        List<BelvedereResult> results = new ArrayList<>();
        if (resultCode == android.app.Activity.RESULT_OK && data != null) {
            if (requestCode == BelvedereConfig.GALLERY_REQUEST_CODE) {
                List<Uri> uris = new ArrayList<>();
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    File file = copy(uri);
                    if (file != null) results.add(new BelvedereResult(file, Uri.fromFile(file)));
                }
            } else if (requestCode == BelvedereConfig.CAMERA_REQUEST_CODE
                    && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File file = new File(dir(), "camera_image_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    results.add(new BelvedereResult(file, Uri.fromFile(file)));
                } catch (IOException e) {
                    // not kept: not in the list
                }
            }
        }
        if (callback != null) callback.success(results);
    }

    private File dir() {
        File dir = new File(context.getCacheDir(), "belvedere-data");
        dir.mkdirs();
        return dir;
    }

    @Nullable
    private File copy(Uri uri) {
        String name = null;
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (RuntimeException e) {
            // no name from the provider
        }
        if (name == null) name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "attachment";
        File file = new File(dir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file;
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }
}
