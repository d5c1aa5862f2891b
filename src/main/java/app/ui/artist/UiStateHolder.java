package app.ui.artist;

import A0.ComposerKeys;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class UiStateHolder {
    /**
     * Starts as null until setAction is first called.
     */
    public final MutableState state = ComposerKeys.mutableStateOf(null);

    /**
     * Replaces the whole value with a new ActionBinding, so readers of state see one change.
     */
    public final void setAction(String title, String description, ImageVector icon) {
        ActionBinding action = new ActionBinding(title, description, icon);
        state.setValue(action);
    }

    /** The Pro upsell of a gated feature (PartyScreenLambda's gates): shown as setAction shows it. */
    public final void showUpsell(String title, String description, ImageVector icon) {
        setAction(title, description, icon);
    }
}
