package app.ui.screens2;

import androidx.compose.foundation.layout.a_2;
import androidx.compose.ui.Modifier;

/** PaddingKt under the name AlbumCoverContent gives it: padding(horizontal, vertical) in dp (a_2.l). */
final class LayoutModifiers {
    private LayoutModifiers() {
    }

    static Modifier padding(Modifier modifier, int horizontal, int vertical) {
        return a_2.l(modifier, horizontal, vertical);
    }
}
