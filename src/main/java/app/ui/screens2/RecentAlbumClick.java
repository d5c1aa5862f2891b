/*
 * Click action for a recent-search album entry that passes the captured album item's id to the
 * click callback. The id is read when the click happens, not at construction.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.RecentSearchItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecentAlbumClick implements Function0<Unit> {

    public final Function1 onClick;

    public final RecentSearchItem.AlbumItem albumItem;

    public RecentAlbumClick(Function1 onClick, RecentSearchItem.AlbumItem albumItem) {
        this.onClick = onClick;
        this.albumItem = albumItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.onClick.invoke(this.albumItem.getId());
        return Unit.INSTANCE;
    }
}
