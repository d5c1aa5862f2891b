package A1;

import androidx.compose.ui.text.font.FontWeight;

/** Obfuscated FontWeight.Companion: the named weights in their declaration order (S = Normal ... X = Black). */
public final class v_2 {
    private v_2() {}

    public static final FontWeight S = FontWeight.Companion.getNormal();
    public static final FontWeight T = FontWeight.Companion.getMedium();
    public static final FontWeight U = FontWeight.Companion.getSemiBold();
    public static final FontWeight V = FontWeight.Companion.getBold();
    public static final FontWeight W = FontWeight.Companion.getExtraBold();
    public static final FontWeight X_3 = FontWeight.Companion.getBlack();
}
