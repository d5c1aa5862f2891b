/*
 * A two-argument Compose callback that calls ComposeScreens.INSTANCE.VerificationDialog. It passes
 * the label, value, two callbacks, enabled flag, placeholder, shape, trailing icon and two
 * change-flag words captured at construction. The first argument must be a Composer.
 */
package app.ui.artist;

import app.ui.components.ComposeScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldAction implements Function2 {
    public final String $label;
    public final String $value;
    public final Function0 $onValueChange;
    public final Function0 $onDone;
    public final boolean $enabled;
    public final String $placeholder;
    public final kotlin.jvm.functions.Function3 $shape;
    public final Function2 $trailingIcon;
    public final int $$changed;
    public final int $$changed1;

    public TextFieldAction(String label, String value, Function0 onValueChange, Function0 onDone, boolean enabled, String placeholder, kotlin.jvm.functions.Function3 shape, Function2 trailingIcon, int changed, int changed1) {
        this.$label = label;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$onDone = onDone;
        this.$enabled = enabled;
        this.$placeholder = placeholder;
        this.$shape = shape;
        this.$trailingIcon = trailingIcon;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Only the first flag word is changed: its lowest bit is set before A0.b_2.C, so 48
        // becomes 49. $$changed1 goes to VerificationDialog exactly as stored.
        int updatedFlags = A0.b_2.C(this.$$changed | 1);
        Function2 trailingIcon = this.$trailingIcon;
        int changed1 = this.$$changed1;
        // The argument order must match VerificationDialog's parameters: the eight values come
        // first, then the composer, then the two flag words.
        ComposeScreens.INSTANCE.VerificationDialog(
                this.$label,
                this.$value,
                this.$onValueChange,
                this.$onDone,
                this.$enabled,
                this.$placeholder,
                this.$shape,
                trailingIcon,
                composer,
                updatedFlags,
                changed1);
        return Unit.INSTANCE;
    }
}
