/*
 * Stand-in for GalleryFinal's function options (cn.finalteam.galleryfinal), which no registry
 * serves, under the app's names: d is the options, d.a_2 their builder. The app switches five of
 * them on (f, b, i, c, e). The stand-in hands picking to Android's own screens, which offer no
 * such options, so they are kept and not acted on.
 */
package cn.finalteam.galleryfinal;

public class d {
    final boolean f, b, i, c, e;

    d(a_2 builder) {
        f = builder.f;
        b = builder.b;
        i = builder.i;
        c = builder.c;
        e = builder.e;
    }

    public static class a_2 {
        boolean f, b, i, c, e;

        public a_2 f(boolean on) {
            f = on;
            return this;
        }

        public a_2 b(boolean on) {
            b = on;
            return this;
        }

        public a_2 i(boolean on) {
            i = on;
            return this;
        }

        public a_2 c(boolean on) {
            c = on;
            return this;
        }

        public a_2 e(boolean on) {
            e = on;
            return this;
        }

        public d a() {
            return new d(this);
        }
    }
}
