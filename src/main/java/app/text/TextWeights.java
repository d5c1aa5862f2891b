package app.text;

import androidx.compose.ui.text.font.FontWeight;

/** A tab label's weight: bold when selected, normal otherwise (as AuthFormContent's tab labels draw them). */
public final class TextWeights {
    public static final TextWeights selected = new TextWeights(A1.v_2.V);
    public static final TextWeights unselected = new TextWeights(A1.v_2.S);

    public final FontWeight weight;

    private TextWeights(FontWeight weight) {
        this.weight = weight;
    }
}
