/*
 * Coroutine state for a suspending awaitDown call. It holds the pointer scope, the resumed result
 * and the state label, and it re-enters awaitDown when resumed.
 */
package app.contextmenu;

import continuations.ContinuationBase;

import kotlin.coroutines.Continuation;

import library.LibraryIcons;

import pointer.EventScope;

public final class ContextMenuContinuation extends ContinuationBase {
    public EventScope scope;
    public Object result;
    public int label;

    public ContextMenuContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark this entry as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return LibraryIcons.awaitDown(null, this);
    }
}
