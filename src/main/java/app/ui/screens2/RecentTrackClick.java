/*
 * Click action for a recent-search track entry that passes the captured track item's id to the
 * click callback. The id is read when the click happens, not at construction.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.RecentSearchItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecentTrackClick implements Function0<Unit> {

    public final Function1 onClick;

    public final RecentSearchItem.TrackItem trackItem;

    public RecentTrackClick(Function1 onClick, RecentSearchItem.TrackItem trackItem) {
        this.onClick = onClick;
        this.trackItem = trackItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.onClick.invoke(this.trackItem.getId());
        return Unit.INSTANCE;
    }
}
