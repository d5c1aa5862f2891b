/*
 * A no-argument wrapper that runs the captured action once and returns Unit, dropping whatever the
 * action returns.
 */
package app.ui.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * NestedInvokeAction - click handler wrapper.
 *
 * @param action the callback to execute on click
 */
public final class NestedInvokeAction implements Function0 {

    public final int kind;

    @NotNull public final Function0 action;

    /**
     * kind is the first constructor argument here, while ArtistSelectAction and StringUpdateAction
     * take it last.
     */
    public NestedInvokeAction(int kind, @NotNull Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    public Object invoke() {

        // All five branches call action the same way, so kind has no effect and any int value is
        // accepted.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
