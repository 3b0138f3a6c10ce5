/*
 * Stand-in for GalleryFinal's pause-on-scroll listener (cn.finalteam.galleryfinal), which no
 * registry serves, under the app's names: the gallery calls c() to pause and b() to resume image
 * loading while its photo list scrolls (first flag) or flings (second flag); a() is the gallery
 * screen. The stand-in gallery's list is Android's own picker, so it sets a() and never scrolls.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;

public abstract class i {
    final boolean pauseOnScroll;
    final boolean pauseOnFling;
    Activity activity;

    public i(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public Activity a() {
        return activity;
    }

    public abstract void b();

    public abstract void c();
}
