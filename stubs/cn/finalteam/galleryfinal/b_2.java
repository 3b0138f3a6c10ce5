/*
 * Stand-in for GalleryFinal's core configuration (cn.finalteam.galleryfinal), which no registry
 * serves, under the app's names: b_2 is the configuration, b_2.a_2 its builder taking the context
 * the gallery starts from, the image loader, the theme, then the function options (a(d)), the
 * pause-on-scroll listener (a(i)) and whether to skip the screen animation (a(boolean)).
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class b_2 {
    final Context context;
    final ImageLoader imageLoader;
    final ThemeConfig theme;
    final d functionConfig;
    final i pauseOnScrollListener;
    final boolean noAnimation;

    b_2(a_2 builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        theme = builder.theme;
        functionConfig = builder.functionConfig;
        pauseOnScrollListener = builder.pauseOnScrollListener;
        noAnimation = builder.noAnimation;
    }

    public static class a_2 {
        final Context context;
        final ImageLoader imageLoader;
        final ThemeConfig theme;
        d functionConfig;
        i pauseOnScrollListener;
        boolean noAnimation;

        public a_2(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.theme = theme;
        }

        public a_2 a(d functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public a_2 a(i pauseOnScrollListener) {
            this.pauseOnScrollListener = pauseOnScrollListener;
            return this;
        }

        public a_2 a(boolean noAnimation) {
            this.noAnimation = noAnimation;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
