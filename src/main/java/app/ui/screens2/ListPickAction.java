/*
 * Calls scope.a(0) and, when items is non-empty, passes the element K7.o_2.I0 takes from the list
 * to onItem, returning J7.q_2.a. Both kind branches are the same.
 */
package app.ui.screens2;

import java.util.List;

public final class ListPickAction implements X7.a_2 {
    public final int kind;
    public final b1.a_2 scope;
    public final List items;
    public final kotlin.jvm.functions.Function1 onItem;

    public ListPickAction(b1.a_2 scope, List items, kotlin.jvm.functions.Function1 onItem, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.items = items;
        this.onItem = onItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // scope.a(0) runs even for an empty list; only the onItem call is skipped.
                this.scope.a(0);
                List list = this.items;
                if (!list.isEmpty()) {
                    Object item = K7.o_2.I0(list);
                    this.onItem.invoke(item);
                }
                return J7.q_2.a;
            default:
                this.scope.a(0);
                List list2 = this.items;
                if (!list2.isEmpty()) {
                    Object item2 = K7.o_2.I0(list2);
                    this.onItem.invoke(item2);
                }
                return J7.q_2.a;
        }
    }
}
