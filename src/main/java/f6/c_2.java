package f6;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.util.List;

/**
 * Obfuscated class that merges small library helpers: kotlin.ResultKt (O, j), Long.hashCode (A),
 * material icons (r, t, z, and the cache field g), coil's hardware-config check (C) and the
 * saved-state readers navigation uses (x, y).
 */
public final class c_2 {
    /** Cached vector a composable builds once (it stores and reads it itself). */
    public static ImageVector g;

    private c_2() {
    }

    /** kotlin.ResultKt.throwOnFailure */
    public static void O(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** kotlin.ResultKt.createFailure */
    public static Object j(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** Long.hashCode */
    public static int A(long value) {
        return Long.hashCode(value);
    }

    /** Icons.Filled.Search */
    public static ImageVector z() {
        return androidx.compose.material.icons.filled.SearchKt.getSearch(Icons.Filled.INSTANCE);
    }

    /** Icons.Filled.Delete */
    public static ImageVector r() {
        return androidx.compose.material.icons.filled.DeleteKt.getDelete(Icons.Filled.INSTANCE);
    }

    /** Icons.Filled.Favorite */
    public static ImageVector t() {
        return androidx.compose.material.icons.filled.FavoriteKt.getFavorite(Icons.Filled.INSTANCE);
    }

    /** coil's Bitmap.Config.isHardware */
    public static boolean C(Bitmap.Config config) {
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }

    /** SavedStateReader.getSavedState: the bundle stored under key. */
    public static Bundle x(String key, Bundle bundle) {
        Bundle value = bundle.getBundle(key);
        if (value == null) {
            throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'.");
        }
        return value;
    }

    /** SavedStateReader.getSavedStateList: the bundles stored under key. */
    public static List<Bundle> y(String key, Bundle bundle) {
        List<Bundle> value = bundle.<Bundle>getParcelableArrayList(key);
        if (value == null) {
            throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'.");
        }
        return value;
    }
}
