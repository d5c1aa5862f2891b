/*
 * Derives a value from a LazyListState's first visible item each time it is invoked, choosing the
 * formula by the kind fixed at construction. The state is read at call time, so successive calls
 * follow the scroll position. Kinds 0 and 2 return a Float, while kind 1 and every other kind
 * return a Boolean.
 */
package app.ui.screens2;

public final class StorageLimitCheck implements X7.a_2 {
    public final int kind;
    public final androidx.compose.foundation.lazy.LazyListState listState;

    public StorageLimitCheck(androidx.compose.foundation.lazy.LazyListState listState, int kind) {
        this.kind = kind;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Even kinds give 600 once past the first item, else the scroll offset;
            // odd kinds tell whether the list is past the first item or 240 px into it.
            case 0:
                androidx.compose.foundation.lazy.LazyListState lazyListState = this.listState;
                // Example: index 0 with offset 150 gives 150f, and index 3 gives 600f whatever the
                // offset is. At index 0 the raw offset is returned even when it is above 600.
                return lazyListState.getFirstVisibleItemIndex() > 0 ? Float.valueOf(600.0f) : Float.valueOf(lazyListState.getFirstVisibleItemScrollOffset());
            case 1:
                androidx.compose.foundation.lazy.LazyListState lazyListState2 = this.listState;
                // Example: index 0 with offset 240 gives false, and offset 241 gives true. Any
                // index above 0 gives true without reading the offset, since || short-circuits.
                return Boolean.valueOf(lazyListState2.getFirstVisibleItemIndex() > 0 || lazyListState2.getFirstVisibleItemScrollOffset() > 240);
            case 2:
                androidx.compose.foundation.lazy.LazyListState lazyListState3 = this.listState;
                return lazyListState3.getFirstVisibleItemIndex() > 0 ? Float.valueOf(600.0f) : Float.valueOf(lazyListState3.getFirstVisibleItemScrollOffset());
            default:
                androidx.compose.foundation.lazy.LazyListState lazyListState4 = this.listState;
                return Boolean.valueOf(lazyListState4.getFirstVisibleItemIndex() > 0 || lazyListState4.getFirstVisibleItemScrollOffset() > 240);
        }
    }
}
