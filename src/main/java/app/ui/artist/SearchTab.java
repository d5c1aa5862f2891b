/*
 * Declares the shared search tab, with route "search", label "Cerca" and its normal and selected
 * icons, created once as a static field.
 */
package app.ui.artist;

import app.ui.screens.ScreensKt;
import f6.ResultKt;

public final class SearchTab extends TabDestination {
    public SearchTab(String route, String label, androidx.compose.ui.graphics.vector.ImageVector icon, androidx.compose.ui.graphics.vector.ImageVector selectedIcon) {
        super(route, label, icon, selectedIcon);
    }

    public static final SearchTab SEARCH = new SearchTab("search", "Cerca", ResultKt.searchIcon(), ScreensKt.searchSelectedIcon());
}
