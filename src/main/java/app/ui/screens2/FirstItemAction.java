/*
 * Starts playback from a list held in Compose state by passing its first element and the list
 * itself to the play callback.
 */
package app.ui.screens2;

import app.util.CloseIcons;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

public final class FirstItemAction implements Function0<Unit> {

    /**
     * 0 plays the state's list as it is; any other value first runs it through
     * CloseIcons.filterList.
     */
    public final int variant;

    public final Function2 onPlay;

    public final MutableState state;

    public FirstItemAction(Function2 onPlay, MutableState state, int variant) {
        this.variant = variant;
        this.onPlay = onPlay;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.state;
                // CollectionsKt.first throws NoSuchElementException on an empty list, so this
                // variant needs a non-empty list in the state.
                this.onPlay.invoke(CollectionsKt.first((List) mutableState.getValue()), (List) mutableState.getValue());
                return Unit.INSTANCE;
            default:
                List list = CloseIcons.filterList((List) this.state.getValue());
                // The filtered result is cast to ArrayList, and nothing is played when it comes
                // back empty.
                if (!((ArrayList) list).isEmpty()) {
                    this.onPlay.invoke(CollectionsKt.first(list), list);
                }
                return Unit.INSTANCE;
        }
    }
}
