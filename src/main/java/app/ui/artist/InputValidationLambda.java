/*
 * Submits form input. When run, it reads three state holders, trims the text values and passes
 * them to validator, but only if the first holder's text is not blank. fifth selects how the third
 * holder is read: as a Boolean for 0, or as a third string to trim for any other value.
 */
package app.ui.artist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableState;

public final class InputValidationLambda implements Function0 {
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;
    public final Function3 validator;
    public final int fifth;

    public InputValidationLambda(Function3 validator, MutableState first, MutableState second, MutableState third, int $channel) {
        this.fifth = $channel;
        this.validator = validator;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.fifth) {
            case 0:
                // A blank first value, such as an empty or all-space string, skips validator
                // entirely. For example, "  Ann " passes the check and is sent as "Ann".
                if (!StringsKt.isBlank((String) this.first.getValue())) {
                    String name = StringsKt.trim((String) this.first.getValue()).toString();
                    String mail = StringsKt.trim((String) this.second.getValue()).toString();
                    Boolean eighteen = (Boolean) this.third.getValue();
                    // Unboxing throws NullPointerException if the holder contains null, and it
                    // does so before validator runs.
                    eighteen.booleanValue();
                    this.validator.invoke(name, mail, eighteen);
                }
                return Unit.INSTANCE;
            default:
                if (!StringsKt.isBlank((String) this.first.getValue())) {
                    String name2 = StringsKt.trim((String) this.first.getValue()).toString();
                    String mail2 = StringsKt.trim((String) this.second.getValue()).toString();
                    String pwd = StringsKt.trim((String) this.third.getValue()).toString();
                    this.validator.invoke(name2, mail2, pwd);
                }
                return Unit.INSTANCE;
        }
    }
}
