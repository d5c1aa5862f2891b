/*
 * Click action for a recent-search query entry that passes the captured query's id, not its text
 * field, to the click callback when invoked.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.RecentSearchItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecentQueryClick implements Function0<Unit> {

    public final Function1 onClick;

    public final RecentSearchItem.Query query;

    public RecentQueryClick(Function1 onClick, RecentSearchItem.Query query) {
        this.onClick = onClick;
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.onClick.invoke(this.query.getId());
        return Unit.INSTANCE;
    }
}
