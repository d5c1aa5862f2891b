package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** Obfuscated BoxScopeInstance holder: {@code a} is the BoxScope the inlined Box bodies use. */
public final class b_2 {
    private b_2() {}

    public static final Scope a = new Scope();

    /** BoxScopeInstance, with align under the name R8 gave it ({@code a}). */
    public static final class Scope implements BoxScope {
        private Scope() {}

        @Override
        public Modifier align(Modifier modifier, Alignment alignment) {
            return BoxScopeInstance.INSTANCE.align(modifier, alignment);
        }

        @Override
        public Modifier matchParentSize(Modifier modifier) {
            return BoxScopeInstance.INSTANCE.matchParentSize(modifier);
        }

        /** align(modifier, alignment) */
        public Modifier a(Modifier modifier, Alignment alignment) {
            return align(modifier, alignment);
        }
    }
}
