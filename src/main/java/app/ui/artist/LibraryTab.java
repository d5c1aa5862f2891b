/*
 * Declares the shared library tab, with route "library", label "Libreria" and its normal and
 * selected icons, created once as a static field.
 */
package app.ui.artist;

import app.ui.screens.AlbumScreensKt;
import z8.FloatMath;

public final class LibraryTab extends TabDestination {
    public LibraryTab(String route, String label, androidx.compose.ui.graphics.vector.ImageVector icon, androidx.compose.ui.graphics.vector.ImageVector selectedIcon) {
        super(route, label, icon, selectedIcon);
    }

    public static final LibraryTab LIBRARY = new LibraryTab("library", "Libreria", FloatMath.libraryIcon(), AlbumScreensKt.librarySelectedIcon());
}
