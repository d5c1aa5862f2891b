/*
 * Passes one element of items to onItem, with kind choosing the index: kinds 0, 2 and 4 take
 * element 0, while kinds 1, 3 and any other value take element 1.
 */
package app.ui.screens2;

import java.util.List;

public final class ListItemAction implements X7.a_2 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onItem;
    public final List items;

    public ListItemAction(int kind, kotlin.jvm.functions.Function1 onItem, List items) {
        this.kind = kind;
        this.onItem = onItem;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Precondition: items holds at least one element for kinds 0, 2 and 4 and at least
                // two for the rest, since get is called without a size check and would throw
                // IndexOutOfBoundsException.
                Object obj = this.items.get(0);
                this.onItem.invoke(obj);
                return J7.q_2.a;
            case 1:
                Object obj2 = this.items.get(1);
                this.onItem.invoke(obj2);
                return J7.q_2.a;
            case 2:
                Object obj3 = this.items.get(0);
                this.onItem.invoke(obj3);
                return J7.q_2.a;
            case 3:
                Object obj4 = this.items.get(1);
                this.onItem.invoke(obj4);
                return J7.q_2.a;
            case 4:
                Object obj5 = this.items.get(0);
                this.onItem.invoke(obj5);
                return J7.q_2.a;
            default:
                Object obj6 = this.items.get(1);
                this.onItem.invoke(obj6);
                return J7.q_2.a;
        }
    }
}
