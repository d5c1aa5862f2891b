/*
 * A one-argument result callback with three behaviours by `kind`. Each writes into one captured
 * MutableState, and the Context is used for toasts or storage. Kind 0 stores the Boolean outcome
 * and shows a short toast about the camera permission when it is false. Kind 1 saves the given Uri
 * through ScreensKt.saveAvatarToInternalStorage and stores the returned string. Other kinds reset
 * the state to false and toast one of two resource strings depending on success.
 */
package app.ui.artist;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import app.ui.screens.ScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionResultHandler implements Function1 {
    public final int kind;
    public final Context $context;
    public final androidx.compose.runtime.MutableState $state;

    public PermissionResultHandler(Context context, androidx.compose.runtime.MutableState mutableState, int i) {
        this.kind = i;
        this.$context = context;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean granted = (Boolean) obj;
                boolean booleanValue = granted;
                this.$state.setValue(granted);
                // The state is updated first in both outcomes. Only a false result adds the toast,
                // and its duration 0 equals Toast.LENGTH_SHORT.
                if (!booleanValue) {
                    Toast.makeText(this.$context, "Permesso fotocamera necessario per la scansione rapida", 0).show();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Uri uri = (Uri) obj;
                // A null Uri, or a null result from the save, leaves the state unchanged.
                if (uri != null) {
                    String internalStorage = ScreensKt.saveAvatarToInternalStorage(this.$context, uri);
                    if (internalStorage != null) {
                        this.$state.setValue(internalStorage);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean success = (Boolean) obj;
                // The state goes to false whether or not the operation succeeded. Success only
                // selects which of the two strings is shown.
                this.$state.setValue(Boolean.FALSE);
                int msgRes = success ? 2131820972 : 2131820970;
                Context context = this.$context;
                Toast.makeText(context, context.getString(msgRes), Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            }
        }
    }
}
