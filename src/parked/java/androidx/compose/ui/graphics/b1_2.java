package androidx.compose.ui.graphics;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.unit.DpRect;
import androidx.compose.ui.unit.a_2;

// Default member bodies of GraphicsLayerScope and forwarders to the unit conversions.
public final class b1_2 {
    /**
     * Each forwarder passes scope and value through unchanged and returns whatever the matching
     * a_2 method returns.
     */
    public static int j(GraphicsLayerScope scope, long value) {
        return a_2.a(scope, value);
    }

    public static int k(GraphicsLayerScope scope, float value) {
        return a_2.b(scope, value);
    }

    public static float o(GraphicsLayerScope scope, long value) {
        return a_2.c(scope, value);
    }

    public static float p(GraphicsLayerScope scope, float value) {
        return a_2.d(scope, value);
    }

    public static float q(GraphicsLayerScope scope, int value) {
        return a_2.e(scope, value);
    }

    public static long r(GraphicsLayerScope scope, long value) {
        return a_2.f(scope, value);
    }

    public static float s(GraphicsLayerScope scope, long value) {
        return a_2.g(scope, value);
    }

    public static float t(GraphicsLayerScope scope, float value) {
        return a_2.h(scope, value);
    }

    public static Rect u(GraphicsLayerScope scope, DpRect rect) {
        return a_2.i(scope, rect);
    }

    public static long v(GraphicsLayerScope scope, long value) {
        return a_2.j(scope, value);
    }

    public static long w(GraphicsLayerScope scope, float value) {
        return a_2.k(scope, value);
    }

    public static long x(GraphicsLayerScope scope, float value) {
        return a_2.l(scope, value);
    }

    public static long y(GraphicsLayerScope scope, int value) {
        return a_2.m(scope, value);
    }

    /**
     * a and c return the same value, so both shadow getters share one default.
     */
    public static long a(GraphicsLayerScope scope) {
        // Default: the standard shadow color
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    public static long c(GraphicsLayerScope scope) {
        // Default: the standard shadow color
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    /**
     * Null here means no render effect is applied by default.
     */
    public static RenderEffect b(GraphicsLayerScope scope) {
        return null;
    }

    /**
     * g, i and h alias a, c and b, so changing one of those defaults changes its alias as well.
     */
    public static long g(GraphicsLayerScope scope) {
        return a(scope);
    }

    public static long i(GraphicsLayerScope scope) {
        return c(scope);
    }

    public static RenderEffect h(GraphicsLayerScope scope) {
        return b(scope);
    }

    /**
     * The default setters drop the value, so a scope without its own override keeps reporting the
     * default color.
     */
    public static void d(GraphicsLayerScope scope, long color) {
        // Default: no-op
    }

    /**
     * l, n and m forward to d, f and e, so they stay no-ops unless those change.
     */
    public static void l(GraphicsLayerScope scope, long value) {
        d(scope, value);
    }

    public static void n(GraphicsLayerScope scope, long color) {
        f(scope, color);
    }

    public static void f(GraphicsLayerScope scope, long color) {
        // Default: no-op
    }

    public static void e(GraphicsLayerScope scope, RenderEffect value) {
        // Default: no-op
    }

    public static void m(GraphicsLayerScope scope, RenderEffect effect) {
        e(scope, effect);
    }
}
