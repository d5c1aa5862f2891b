/*
 * Runnable that sets a shared AtomicBoolean to true when run. Both variants do the same thing, and
 * repeated runs leave the flag true.
 */
package work;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetterRunnable implements Runnable {
    public final AtomicBoolean flag;
    public final int variant;

    public FlagSetterRunnable(AtomicBoolean ref, int variant) {
        this.variant = variant;
        this.flag = ref;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                flag.set(true);
                break;
            default:
                flag.set(true);
                break;
        }
    }
}
