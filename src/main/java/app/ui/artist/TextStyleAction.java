/*
 * A Compose callback that draws one avatar from a text and a modifier. Kind 0 uses
 * FriendsScreenKt.NameAvatar, and every other kind uses InitialsAvatar.
 */
package app.ui.artist;

import app.ui.components.FriendsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextStyleAction implements Function2 {
    // Selects which of the merged actions this instance performs.
    public final int kind;
    public final String $text;
    public final androidx.compose.ui.Modifier $style;

    public TextStyleAction(String text, androidx.compose.ui.Modifier style, int changed, int kind) {
        this.kind = kind;

        this.$text = text;
        this.$style = style;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (this.kind) {
            case 0:
                // Both branches pass A0.b_2.C(49), a fixed value that is not derived from any
                // field.
                int flags = A0.b_2.C(49);
                FriendsScreenKt.NameAvatar(this.$text, this.$style, composer, flags);
                return Unit.INSTANCE;
            default:
                int otherFlags = A0.b_2.C(49);
                FriendsScreenKt.InitialsAvatar(this.$text, this.$style, composer, otherFlags);
                return Unit.INSTANCE;
        }
    }
}
