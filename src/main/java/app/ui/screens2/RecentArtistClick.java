/*
 * Click action for a recent-search artist entry that passes the captured artist item's id to the
 * click callback. The id is read when the click happens, not at construction.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.RecentSearchItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecentArtistClick implements Function0<Unit> {

    public final Function1 onClick;

    public final RecentSearchItem.ArtistItem artistItem;

    public RecentArtistClick(Function1 onClick, RecentSearchItem.ArtistItem artistItem) {
        this.onClick = onClick;
        this.artistItem = artistItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.onClick.invoke(this.artistItem.getId());
        return Unit.INSTANCE;
    }
}
