// Stand-in for gun0912.ted:tedbottompicker 1.x (gun0912.tedbottompicker.TedBottomPicker), not
// served here. Like the library: a bottom-sheet dialog fragment offering the camera, the gallery
// and the device's recent images (MediaStore); the picked image's Uri goes to the
// OnImageSelectedListener and the sheet closes. Thumbnails are drawn by the ImageProvider when one
// is given. A camera picture is taken from the camera app's thumbnail and saved in the cache dir.
package gun0912.tedbottompicker;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TedBottomPicker extends BottomSheetDialogFragment {

    /** Told which image was picked. */
    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    /** Draws the image at [imageUri] into [imageView] (e.g. with Glide). */
    public interface ImageProvider {
        void onProvideImage(ImageView imageView, Uri imageUri);
    }

    private static final int REQ_CAMERA = 2001;
    private static final int REQ_GALLERY = 2002;
    private static final int RECENT_IMAGES = 25;

    @Nullable Builder builder;

    /** Shows the picker. */
    public void show(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(this, getTag()).commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        grid.addView(tile(context, "Camera", size, v -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA)));
        grid.addView(tile(context, "Gallery", size, v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), REQ_GALLERY)));
        for (final Uri uri : recentImages(context)) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            if (builder != null && builder.imageProvider != null) {
                builder.imageProvider.onProvideImage(image, uri);
            } else {
                image.setImageURI(uri);
            }
            image.setOnClickListener(v -> complete(uri));
            grid.addView(image);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(grid);
        return scroll;
    }

    private static View tile(Context context, String label, int size, View.OnClickListener onClick) {
        TextView t = new TextView(context);
        t.setText(label);
        t.setGravity(Gravity.CENTER);
        t.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        t.setOnClickListener(onClick);
        return t;
    }

    private static List<Uri> recentImages(Context context) {
        List<Uri> uris = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext() && uris.size() < RECENT_IMAGES) {
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)));
            }
        } catch (RuntimeException e) {
            // no media store (or no permission): only camera and gallery are offered
        }
        return uris;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQ_GALLERY && data.getData() != null) {
            complete(data.getData());
        } else if (requestCode == REQ_CAMERA && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            File file = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                complete(Uri.fromFile(file));
            } catch (IOException e) {
                // the picture could not be kept: nothing is picked
            }
        }
    }

    private void complete(Uri uri) {
        if (builder != null && builder.onImageSelectedListener != null) {
            builder.onImageSelectedListener.onImageSelected(uri);
        }
        dismissAllowingStateLoss();
    }

    /** Configures and creates a TedBottomPicker. */
    public static class Builder {
        final Context context;
        @Nullable OnImageSelectedListener onImageSelectedListener;
        @Nullable ImageProvider imageProvider;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            this.onImageSelectedListener = listener;
            return this;
        }

        public Builder setImageProvider(ImageProvider imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        /**
         * Only the selection listener and the image provider reach the picker here, whereas the
         * library's Builder also offers settings such as peek height and title, which this stub
         * does not have.
         */
        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.builder = this;
            return picker;
        }
    }
}
