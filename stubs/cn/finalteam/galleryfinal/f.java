/*
 * Stand-in for GalleryFinal's entry point (cn.finalteam.galleryfinal), which no registry serves,
 * under the app's names: a(config) keeps the configuration; a(code, callback) picks one image from
 * the gallery and b(code, callback) takes one with the camera, both through Android's own screens
 * (GalleryPickActivity). The callback f.a_2 gets a(code, photos) with the picked image copied to
 * a file of its own, or a(code, message) when that fails; a cancelled pick calls neither.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class f {
    public interface a_2 {
        void a(int requestCode, List<PhotoInfo> photos);

        void a(int requestCode, String errorMsg);
    }

    static b_2 config;
    private static int requestCode;
    private static a_2 callback;

    public static void a(b_2 config) {
        f.config = config;
    }

    public static void a(int requestCode, a_2 callback) {
        open(requestCode, callback, false);
    }

    public static void b(int requestCode, a_2 callback) {
        open(requestCode, callback, true);
    }

    private static void open(int code, a_2 cb, boolean camera) {
        if (config == null) {
            if (cb != null) {
                cb.a(code, "GalleryFinal is not initialised");
            }
            return;
        }
        requestCode = code;
        callback = cb;
        Intent intent = new Intent(config.context, GalleryPickActivity.class)
                .putExtra(GalleryPickActivity.EXTRA_CAMERA, camera);
        if (!(config.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        config.context.startActivity(intent);
        if (config.noAnimation && config.context instanceof Activity) {
            ((Activity) config.context).overridePendingTransition(0, 0);
        }
    }

    /** Hands the picked photos to the waiting callback, once. */
    static void deliver(List<PhotoInfo> photos) {
        a_2 cb = callback;
        callback = null;
        if (cb != null) {
            cb.a(requestCode, photos);
        }
    }

    /** Hands a failure to the waiting callback, once. */
    static void fail(String message) {
        a_2 cb = callback;
        callback = null;
        if (cb != null) {
            cb.a(requestCode, message);
        }
    }
}
