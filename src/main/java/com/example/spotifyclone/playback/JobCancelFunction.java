/*
 * Callback with two behaviors chosen by the constructor. Built with a RealCall, it cancels that
 * call when invoked and ignores the Throwable. Built without arguments, it passes the Boolean
 * input to setDisallowIntercept on the PointerInteropFilter in target. Both branches return q_2.a.
 */
package com.example.spotifyclone.playback;

import J7.q_2;

public final class JobCancelFunction implements X7.c_2 {
    public final int kind;
    public Object target;

    public JobCancelFunction() {
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable throwable = (Throwable) obj;
                ((okhttp3.internal.connection.RealCall) this.target).cancel();
                return q_2.a;
            default:
                // A null input throws NullPointerException when unboxed.
                boolean booleanValue = (Boolean) obj;
                // target is public and not final, so it can be assigned after construction. While
                // it is null, this branch does nothing.
                androidx.compose.ui.input.pointer.PointerInteropFilter y_2Var = (androidx.compose.ui.input.pointer.PointerInteropFilter) this.target;
                if (y_2Var != null) {
                    y_2Var.setDisallowIntercept$ui_release(booleanValue);
                }
                return q_2.a;
        }
    }

    public JobCancelFunction(okhttp3.internal.connection.RealCall h_2Var) {
        this.kind = 0;
        this.target = h_2Var;
    }
}
