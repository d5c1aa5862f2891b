/*
 * Runs two stored actions one after the other and returns the unit value.
 */
package app.ui.artist;

public final class SequentialAction implements X7.a_2 {
    public final int index;
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;

    public SequentialAction(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {

        // All three branches are identical: first is invoked, then second, whatever the index
        // holds. If first throws, second is not run.
        switch (this.index) {
            case 0: {
                first.invoke();
                second.invoke();
                return J7.q_2.a;
            }
            case 1: {
                first.invoke();
                second.invoke();
                return J7.q_2.a;
            }
            default: {
                first.invoke();
                second.invoke();
                return J7.q_2.a;
            }
        }
    }
}
