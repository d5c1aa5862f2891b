package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** SizeKt under the name the download icon gives it: its one call is size(dp), named padding there (see d_2.m). */
public final class SizeModifiers {
    private SizeModifiers() {
    }

    public static Modifier padding(Modifier modifier, float size) {
        return d_2.m(modifier, size);
    }
}
