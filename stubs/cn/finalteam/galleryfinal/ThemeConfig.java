/*
 * Stand-in for GalleryFinal's theme (cn.finalteam.galleryfinal), which no registry serves. The
 * stand-in gallery hands picking to Android's own screens, which bring their own look, so the
 * default theme is the only one.
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();

    private ThemeConfig() {
    }
}
