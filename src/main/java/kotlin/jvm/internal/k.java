package kotlin.jvm.internal;

import A4.p_2;
import androidx.compose.runtime.Composer;

/**
 * Obfuscated outlined sequences (R8 moved code shared by several compiled composables and icon
 * builders here): path-building runs on A4.p_2 (PathBuilder) and a colour read inside a replace
 * group.
 */
public final class k {
    private k() {}

    /** A new path: moveTo(x, y), lineTo(toX, toY). */
    public static p_2 e(float x, float y, float toX, float toY) {
        p_2 path = new p_2(4);
        path.v(x, y);
        path.t(toX, toY);
        return path;
    }

    /** lineTo(x1, y1), lineTo(x2, y2), close(). */
    public static void u(p_2 path, float x1, float y1, float x2, float y2) {
        path.t(x1, y1);
        path.t(x2, y2);
        path.l();
    }

    /** moveTo(x, y), horizontalLineToRelative(dx), verticalLineToRelative(dy). */
    public static void s(p_2 path, float x, float y, float dx, float dy) {
        path.v(x, y);
        path.s(dx);
        path.C(dy);
    }

    /** lineTo(x, y), verticalLineToRelative(dy), close(). */
    public static void r(p_2 path, float x, float y, float dy) {
        path.t(x, y);
        path.C(dy);
        path.l();
    }

    /**
     * A row's rounded clip, then the replace group its remembered click action goes in:
     * modifier.clip(RoundedCornerShape(radius dp)), startReplaceGroup(key) on composer (the caller
     * closes it once the action is remembered).
     */
    public static androidx.compose.ui.Modifier f(Number radius, int key, Composer composer, androidx.compose.ui.Modifier modifier) {
        androidx.compose.ui.Modifier clipped = androidx.compose.ui.draw.ClipKt.clip(modifier, l0.e_2.a(radius));
        composer.startReplaceGroup(key);
        return clipped;
    }

    /**
     * The primary text colour of the theme read in a replace group of its own: startReplaceGroup
     * on [group], the read through [reader], then end(isNode) (endReplaceGroup for a group).
     */
    public static long c(Composer group, int key, Composer reader, boolean isNode) {
        group.startReplaceGroup(key);
        long color = app.theme.AuroraColors.textPrimary(reader);
        if (isNode) {
            reader.endNode();
        } else {
            reader.endReplaceGroup();
        }
        return color;
    }

    /**
     * A spacer of [height] dp below the previous child (Spacer(modifier.height(height)) on
     * [spacerComposer]), then the composition local [local] read through [reader].
     */
    public static Object j(androidx.compose.ui.Modifier modifier, float height, Composer spacerComposer, Composer reader,
                           androidx.compose.runtime.CompositionLocal<?> local) {
        f0.c_2.b(spacerComposer, androidx.compose.foundation.layout.d_2.g(modifier, height));
        return reader.consume(local);
    }

    /**
     * A spacer of [height] dp under the block above, then the next row's modifier:
     * Spacer(spacerBase.height(height dp)) on composer, base.fillMaxWidth(fraction).
     */
    public static androidx.compose.ui.Modifier g(androidx.compose.ui.Modifier spacerBase, Number height, Composer composer, androidx.compose.ui.Modifier base, float fraction) {
        f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(spacerBase, height));
        return androidx.compose.foundation.layout.d_2.e(base, fraction);
    }

    /** A new path: moveTo(x, y). */
    public static p_2 d(float x, float y) {
        p_2 path = new p_2(4);
        path.v(x, y);
        return path;
    }
}
