/*
 * Acts on a shared MutableIntState counter, with kind choosing one of two behaviours.
 */
package app.ui.screens2;

public final class CounterDecrementAction implements X7.a_2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 next;
    public final androidx.compose.runtime.MutableIntState counter;

    public CounterDecrementAction(kotlin.jvm.functions.Function0 next, androidx.compose.runtime.MutableIntState counter, int kind) {
        this.kind = kind;
        this.next = next;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        androidx.compose.runtime.MutableIntState counter = this.counter;
        switch (i) {
            case 0:
                // Kind 0 calls next only when the value before the decrement is 2, then lowers the
                // counter by one: 2 becomes 1 with next run, 3 becomes 2 without it. No lower
                // bound is applied here, so 0 becomes -1.
                if (counter.getIntValue() == 2) {
                    this.next.invoke();
                }
                counter.setIntValue(counter.getIntValue() - 1);
                return J7.q_2.a;
            default:
                // Any other kind runs next first and then sets the counter back to 3, whatever it
                // held.
                this.next.invoke();
                counter.setIntValue(3);
                return J7.q_2.a;
        }
    }
}
