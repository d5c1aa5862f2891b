/*
 * A Source whose deferred field holds the State that ComposerKeys.create builds around an
 * IntProvider of the given int.
 */
package app.util.deferred;

import runtime.ComposerKeys;
import androidx.compose.runtime.State;

public final class DeferredProvider implements Source {
    public final State deferred;

    public DeferredProvider(int i) {
        this.deferred = ComposerKeys.create(new IntProvider(i));
    }
}
