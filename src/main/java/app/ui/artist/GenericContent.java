/*
 * Calls one of three composables, chosen by `kind`, with the arguments captured at construction,
 * and takes the Composer from its first argument. Kind 0 calls AppScreens.DevicesSheet, kind 1
 * calls ScreensKt.editProfileDialog and any other kind calls ScreensKt.settingsSection. The
 * untyped action, data and content fields are cast to what each kind expects. The stored changed
 * flags are passed on with bit 0 set through A0.b_2.C, and the incoming Integer is unboxed but not
 * otherwise used.
 */
package app.ui.artist;

import app.ui.screens.AppScreens;
import app.ui.screens.ScreensKt;

import com.example.spotifyclone.model.UserProfile;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class GenericContent implements Function2 {
    public final int kind;
    public final Object data;
    public final Object action;
    public final Function content;
    public final int changedFlags;

    public GenericContent(UserProfile userProfile, Function0 function0, Function3 content, int i) {
        this.kind = 1;
        this.data = userProfile;
        this.action = function0;
        this.content = content;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object0;
        Integer integer = (Integer)object1;
        switch(this.kind) {
            case 0: {
                integer.intValue();
                AppScreens.INSTANCE.DevicesSheet(((Function0)this.action), ((Function1)this.data), ((Function2)this.content), composer, A0.b_2.C(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                integer.intValue();
                ScreensKt.editProfileDialog(((UserProfile)this.data), ((Function0)this.action), ((Function3)this.content), composer, A0.b_2.C(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                integer.intValue();
                ScreensKt.settingsSection(((String)this.action), ((androidx.compose.ui.graphics.vector.ImageVector)this.data), ((Function3)this.content), composer, A0.b_2.C(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The general constructor. `action` and `data` must match the casts of the chosen kind: a
     * Function0 and a Function1 for kind 0, or a String and an ImageVector for the settings
     * section.
     */
    public GenericContent(Object action, Object data, Function2 content, int changed, int kind) {
        this.kind = kind;
        this.action = action;
        this.data = data;
        this.content = content;
        this.changedFlags = changed;
    }
}
