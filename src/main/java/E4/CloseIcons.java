package E4;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Obfuscated merged statics (R8 named the class after its icons): ContextCompat.checkSelfPermission. */
public final class CloseIcons {
    private CloseIcons() {}

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
