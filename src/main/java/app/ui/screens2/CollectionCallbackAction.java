/*
 * Click handler that forwards items to callback. Kind 0 passes the whole list, and any other kind
 * passes only its first element.
 */
package app.ui.screens2;

import java.util.List;

public final class CollectionCallbackAction implements X7.a_2 {
    public final int kind;
    public final List items;
    public final kotlin.jvm.functions.Function1 callback;

    public CollectionCallbackAction(int kind, kotlin.jvm.functions.Function1 callback, List items) {
        this.kind = kind;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                List list = this.items;
                // An empty list skips the callback entirely.
                if (!list.isEmpty()) {
                    this.callback.invoke(list);
                }
                return J7.q_2.a;
            default:
                List first = this.items;
                // The emptiness check also keeps get(0) from throwing IndexOutOfBoundsException.
                if (!first.isEmpty()) {
                    this.callback.invoke(first.get(0));
                }
                return J7.q_2.a;
        }
    }
}
