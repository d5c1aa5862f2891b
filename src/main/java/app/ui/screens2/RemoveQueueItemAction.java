/*
 * Removes a party queue item: it hides the item through a shared visibility state, then passes the
 * item's queue item id to the remove callback.
 */
package app.ui.screens2;

import com.example.spotifyclone.party.PartyQueueItem;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RemoveQueueItemAction implements Function0<Unit> {

    /**
     * Both branches do the same work, so this value does not change behavior.
     */
    public final int variant;

    public final Function1 onRemove;

    public final PartyQueueItem item;

    public final MutableState visible;

    public RemoveQueueItemAction(Function1 onRemove, PartyQueueItem item, MutableState visible, int variant) {
        this.variant = variant;
        this.onRemove = onRemove;
        this.item = item;
        this.visible = visible;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // Visibility is set to false before the callback runs, so the row is already
                // hidden even if onRemove throws.
                this.visible.setValue(Boolean.FALSE);
                this.onRemove.invoke(this.item.getQueueItemId());
                return Unit.INSTANCE;
            default:
                this.visible.setValue(Boolean.FALSE);
                this.onRemove.invoke(this.item.getQueueItemId());
                return Unit.INSTANCE;
        }
    }
}
