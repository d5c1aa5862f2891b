package layout;

import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider_androidKt;

/**
 * Obfuscated merged statics of compose foundation's context menu: {@code place} is alignPopupAxis
 * (a popup's start on one axis, kept inside the window, close to the position when
 * closeAffinity).
 */
public final class ShuffleIcons {
    private ShuffleIcons() {
    }

    public static int place(int position, int popupLength, int windowLength, boolean closeAffinity) {
        return ContextMenuPopupPositionProvider_androidKt.alignPopupAxis(position, popupLength, windowLength, closeAffinity);
    }
}
