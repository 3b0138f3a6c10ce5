/*
 * Stand-in for GalleryFinal's gallery and camera screens (cn.finalteam.galleryfinal), which no
 * registry serves: a screen without a view of its own that starts Android's picker
 * (ACTION_GET_CONTENT, image/*) or camera (ACTION_IMAGE_CAPTURE, whose result carries the picture
 * as the "data" Bitmap) for result, copies what comes back into a new file under
 * cacheDir/galleryfinal and hands it to f's waiting callback.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class GalleryPickActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (f.config != null && f.config.pauseOnScrollListener != null) {
            f.config.pauseOnScrollListener.activity = this;
        }
        if (savedInstanceState != null) {
            // Android's screen is already up: its result comes back to onActivityResult
            return;
        }
        Intent pick;
        if (isCamera()) {
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException | SecurityException e) {
            f.fail("No app can " + (isCamera() ? "take a photo" : "pick an image") + ": " + e.getMessage());
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            try {
                f.deliver(Collections.singletonList(new PhotoInfo(save(data).getPath())));
            } catch (IOException e) {
                f.fail(e.getMessage());
            }
        }
        finish();
    }

    private boolean isCamera() {
        return getIntent().getBooleanExtra(EXTRA_CAMERA, false);
    }

    private File save(Intent data) throws IOException {
        File dir = new File(getCacheDir(), "galleryfinal");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String name = "IMG_" + System.currentTimeMillis();
        if (isCamera()) {
            // Without MediaStore.EXTRA_OUTPUT, Android's camera returns only a small thumbnail
            // Bitmap in "data", so this stub saves that thumbnail as a JPEG, unlike GalleryFinal,
            // which has the camera write the full-size photo to a file.
            Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (bitmap == null) {
                throw new IOException("The camera returned no photo");
            }
            File file = new File(dir, name + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            throw new IOException("The gallery returned no image");
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(dir, name + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    @Override
    public void finish() {
        super.finish();
        if (f.config != null && f.config.noAnimation) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (f.config != null) {
            if (f.config.imageLoader != null) {
                f.config.imageLoader.clearMemoryCache();
            }
            if (f.config.pauseOnScrollListener != null && f.config.pauseOnScrollListener.activity == this) {
                f.config.pauseOnScrollListener.activity = null;
            }
        }
    }
}
