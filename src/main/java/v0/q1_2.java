package v0;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Obfuscated material3 composables merged by R8 (buttons, card, dialog). Where the JVM name has no '-'
 * the real function is called exactly, with the call site's $changed and $default (R8 kept the real
 * parameter positions in the masks; dropped parameters get their default bit). Mangled ones go through
 * {@link Forms}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class q1_2 {
    private q1_2() {}

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content) */
    public static void b(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation,
                         BorderStroke border, PaddingValues padding, Object content, Composer c, int changed, int dflt) {
        androidx.compose.material3.ButtonKt.Button((Function0<kotlin.Unit>) onClick, modifier, enabled, shape, colors, elevation, border, padding, null,
            (Function3) content, c, changed, dflt | 0x100);
    }

    /** OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, content): contentPadding dropped */
    public static void h(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation,
                         BorderStroke border, Object content, Composer c, int changed, int dflt) {
        androidx.compose.material3.ButtonKt.OutlinedButton((Function0<kotlin.Unit>) onClick, modifier, enabled, shape, colors, elevation, border, null, null,
            (Function3) content, c, changed, dflt | 0x180);
    }

    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, content): border and contentPadding dropped */
    public static void j(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation,
                         Object content, Composer c, int changed, int dflt) {
        androidx.compose.material3.ButtonKt.TextButton((Function0<kotlin.Unit>) onClick, modifier, enabled, shape, colors, elevation, null, null, null,
            (Function3) content, c, changed, dflt | 0x1C0);
    }

    /** IconButton(onClick, modifier, enabled, colors, content): interactionSource dropped */
    public static void g(Object onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Object content,
                         Composer c, int changed, int dflt) {
        androidx.compose.material3.IconButtonKt.IconButton((Function0<kotlin.Unit>) onClick, modifier, enabled, colors, null, (Function2) content, c, changed, dflt | 0x10);
    }

    /** FilledIconButton(onClick, modifier, enabled, shape, colors, content): interactionSource dropped */
    public static void e(Object onClick, Modifier modifier, boolean enabled, Shape shape, IconButtonColors colors, Object content,
                         Composer c, int changed, int dflt) {
        androidx.compose.material3.IconButtonKt.FilledIconButton((Function0<kotlin.Unit>) onClick, modifier, enabled, shape, colors, null, (Function2) content, c, changed, dflt | 0x20);
    }

    /** Card(modifier, shape, colors, elevation, border, content) */
    public static void c(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border, Object content,
                         Composer c, int changed, int dflt) {
        androidx.compose.material3.CardKt.Card(modifier, shape, colors, elevation, border, (Function3) content, c, changed, dflt);
    }

    /** AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, colors, tonalElevation, properties) */
    public static void a(Object onDismiss, Object confirm, Modifier modifier, Object dismiss, Object title, Object text, Shape shape,
                         long container, long iconColor, long titleColor, long textColor, float tonalElevation, DialogProperties properties,
                         Composer c, int changed, int dflt) {
        Forms.alertDialog((Function0<?>) onDismiss, confirm, modifier, dismiss, title, text, shape, container, iconColor, titleColor, textColor,
            tonalElevation, properties, c, changed, dflt);
    }

    /** CardDefaults.cardColors(containerColor) */
    public static CardColors k(long container, Composer c, int changed) {
        return Forms.cardColors(container, c);
    }

    /**
     * CardDefaults.cardElevation(defaultElevation) as R8 left it, with no composer: the $default mask
     * first (62: all but defaultElevation defaulted), then defaultElevation in dp. A defaulted slot
     * takes the value cardElevation gives it (FilledCardTokens: pressed, focused and disabled Level0
     * 0dp, hovered Level1 1dp, dragged Level3 6dp; default Level0 0dp).
     */
    public static CardElevation l(int dflt, float defaultElevation) {
        return CardElevationForms.of(
            (dflt & 0x1) != 0 ? 0f : defaultElevation,
            (dflt & 0x2) != 0 ? 0f : defaultElevation,
            (dflt & 0x4) != 0 ? 0f : defaultElevation,
            (dflt & 0x8) != 0 ? 1f : defaultElevation,
            (dflt & 0x10) != 0 ? 6f : defaultElevation,
            (dflt & 0x20) != 0 ? 0f : defaultElevation);
    }

    /** RadioButtonDefaults.colors(selectedColor, unselectedColor) */
    public static androidx.compose.material3.RadioButtonColors n(long selected, long unselected, Composer c, int dflt) {
        return Forms.radioColors(selected, unselected, c, dflt);
    }

    /** SwitchDefaults.colors(checkedThumbColor, checkedTrackColor, checkedBorderColor, checkedIconColor) with the $default mask */
    public static androidx.compose.material3.SwitchColors m(long checkedThumb, long checkedTrack, long checkedBorder, long checkedIcon, Composer c, int dflt) {
        return SwitchForms.colors(checkedThumb, checkedTrack, checkedBorder, checkedIcon, c, dflt);
    }

    /** SnackbarHost(hostState, modifier, snackbar): a null modifier or snackbar takes its default */
    public static void i(androidx.compose.material3.SnackbarHostState hostState, Modifier modifier, Object snackbar, Composer c, int changed) {
        int dflt = (modifier == null ? 0x2 : 0) | (snackbar == null ? 0x4 : 0);
        androidx.compose.material3.SnackbarHostKt.SnackbarHost(hostState, modifier, (Function3) snackbar, c, changed, dflt);
    }
}
