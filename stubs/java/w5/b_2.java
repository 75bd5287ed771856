// Stand-in for the carrier one-key login SDK's login-page configuration (the app names it w5.b_2; the SDK
// is not served). b_2.b_3 is its builder: the app sets the page's logo, button, privacy text and links, and
// custom views (a_3 is the click callback of a custom view); K1() builds the configuration.
package w5;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public interface a_3 {
        void a(Context context, View view);
    }

    /** The custom views of the page, each with its click callback. */
    public final List<View> customViews = new ArrayList<>();
    public final List<a_3> customClicks = new ArrayList<>();

    public static class b_3 {
        private final b_2 config = new b_2();

        public b_3 J1(View view, boolean finishOnClick, boolean inNavBar, a_3 onClick) {
            config.customViews.add(view);
            config.customClicks.add(onClick);
            return this;
        }

        public b_3 O1(boolean v) { return this; }
        public b_3 b2(Drawable logo) { return this; }
        public b_3 d2(int v) { return this; }
        public b_3 a2(int v) { return this; }
        public b_3 c2(int v) { return this; }
        public b_3 e2(int v) { return this; }
        public b_3 h2(int v) { return this; }
        public b_3 f2(boolean v) { return this; }
        public b_3 g2(int v) { return this; }
        public b_3 s2(boolean v) { return this; }
        public b_3 p2(boolean v) { return this; }
        public b_3 V1(int v) { return this; }
        public b_3 Y1(int v) { return this; }
        public b_3 W1(String text) { return this; }
        public b_3 Z1(int v) { return this; }
        public b_3 X1(int v) { return this; }
        public b_3 T1(int v) { return this; }
        public b_3 U1(Drawable background) { return this; }
        public b_3 P1(boolean v) { return this; }
        public b_3 Q1(int a, int b, int c, int d) { return this; }
        public b_3 R1(int a, int b) { return this; }
        public b_3 u2(int a, int b) { return this; }
        public b_3 m2(int v) { return this; }
        public b_3 n2(int v) { return this; }
        public b_3 l2(boolean v) { return this; }
        public b_3 i2(boolean v) { return this; }
        public b_3 r2(int v) { return this; }
        public b_3 t2(Drawable checked) { return this; }
        public b_3 S1(Drawable background) { return this; }
        public b_3 j2(Toast toast) { return this; }
        public b_3 L1(int textColor, int linkColor) { return this; }
        public b_3 M1(String name, String url) { return this; }
        public b_3 N1(String name, String url) { return this; }
        public b_3 o2(boolean v) { return this; }
        public b_3 k2(boolean v) { return this; }
        public b_3 q2(String a, String b, String c, String d, String e) { return this; }

        public b_2 K1() {
            return config;
        }
    }
}
