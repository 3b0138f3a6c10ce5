/*
 * Stand-in for the SDK's volley image loader (com.talvefen.sdk.volley.toolbox.ImageLoader), which no
 * registry serves. It reads the URL's bytes on a background thread (an AsyncTask on
 * AsyncTask.THREAD_POOL_EXECUTOR; http: and file: URLs alike), decodes them with BitmapFactory,
 * shrunk to fit maxWidth x maxHeight when those are above 0, keeps the bitmap in a memory cache and
 * answers the listener on the main thread.
 */
package com.talvefen.sdk.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;

import com.talvefen.sdk.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoader {
    private static final int TIMEOUT_MS = 15000;

    private final LruCache<String, Bitmap> cache;

    public ImageLoader() {
        // Volley's ImageLoader takes its ImageCache from the caller, but this stub builds its own
        // LruCache, sized to an eighth of the heap and counted in kilobytes.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public interface ImageListener {
        void onErrorResponse(VolleyError error);

        /**
         * isImmediate is true for the answer given inside get(): the cached bitmap, or null while
         * the image is loading. The loaded bitmap comes later with isImmediate false.
         */
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public class ImageContainer {
        private final String requestUrl;
        private Bitmap bitmap;
        private ImageListener listener;

        ImageContainer(String requestUrl, Bitmap bitmap, ImageListener listener) {
            this.requestUrl = requestUrl;
            this.bitmap = bitmap;
            this.listener = listener;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        /** The load goes on and fills the cache, but this container's listener hears no more. */
        public void cancelRequest() {
            // Volley's ImageContainer.cancelRequest also cancels the underlying request once no
            // other container waits on it, while this stub only drops the listener.
            listener = null;
        }
    }

    public Bitmap getCachedBitmap(String url, int maxWidth, int maxHeight) {
        return cache.get(cacheKey(url, maxWidth, maxHeight));
    }

    /** Call on the main thread. */
    public ImageContainer get(String url, ImageListener listener, int maxWidth, int maxHeight) {
        // Nothing here checks the thread, unlike Volley's ImageLoader, which throws
        // IllegalStateException when get is called off the main thread.
        String key = cacheKey(url, maxWidth, maxHeight);
        Bitmap cached = cache.get(key);
        ImageContainer container = new ImageContainer(url, cached, listener);
        listener.onResponse(container, true);
        if (cached == null) {
            // Each uncached get starts its own load, even while one for the same key is running,
            // whereas Volley's ImageLoader joins such calls to the request already in flight.
            new LoadTask(container, key, maxWidth, maxHeight).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return container;
    }

    private static String cacheKey(String url, int maxWidth, int maxHeight) {
        return "#W" + maxWidth + "#H" + maxHeight + url;
    }

    static Bitmap decode(byte[] data, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxWidth > 0 || maxHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while ((maxWidth <= 0 || options.outWidth / (sample * 2) >= maxWidth)
                    && (maxHeight <= 0 || options.outHeight / (sample * 2) >= maxHeight)) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, (float) maxWidth / bitmap.getWidth());
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (float) maxHeight / bitmap.getHeight());
        }
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    static byte[] read(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Result: the Bitmap, or the Exception that stopped it. */
    private class LoadTask extends AsyncTask<Void, Void, Object> {
        private final ImageContainer container;
        private final String key;
        private final int maxWidth;
        private final int maxHeight;

        LoadTask(ImageContainer container, String key, int maxWidth, int maxHeight) {
            this.container = container;
            this.key = key;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                Bitmap bitmap = decode(read(container.requestUrl), maxWidth, maxHeight);
                return bitmap != null ? bitmap : new IOException("not an image: " + container.requestUrl);
            } catch (IOException e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof Bitmap) {
                cache.put(key, (Bitmap) result);
                container.bitmap = (Bitmap) result;
            }
            ImageListener listener = container.listener;
            if (listener == null) {
                return;
            }
            if (result instanceof Bitmap) {
                listener.onResponse(container, false);
            } else {
                listener.onErrorResponse(new VolleyError((Throwable) result));
            }
        }
    }
}
