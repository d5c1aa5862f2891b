/*
 * Renders the party screen's two-tab header. Variant 1 draws two toggles bound to a shared tab
 * index, and variant 0 draws the first toggle's label with the queue size. The two constructors
 * differ only in argument order, which is how each variant is chosen. Variant 1 builds a variant 0
 * instance as its first toggle's content.
 */
package app.ui.screens2;

import app.composition.Composables;
import app.graphics.ColorFactory;
import app.graphics.ColorValues;
import app.text.TextWeights;
import app.ui.artist.AuthFormContent;
import app.ui.artist.IndexedClickLambda;
import app.util.StringConcatenator;
import app.widgets.AppButtons;
import app.widgets.AppToggles;
import com.example.spotifyclone.party.PartyUiState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QueueCountHeader implements Function2<Composer, Integer, Unit> {

    public final int variant;

    /**
     * Shared selected-tab index: 0 is the first tab and 1 the second. Both variants read it on
     * every invocation.
     */
    public final MutableIntState tabIndex;

    public final PartyUiState state;

    public QueueCountHeader(MutableIntState tabIndex, PartyUiState state) {
        this.variant = 1;
        this.tabIndex = tabIndex;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.variant) {
            case 0:
                if ((num.intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The title is built from the queue size placed between the given prefix and
                    // suffix, so it follows the queue's length on each recomposition.
                    String title = StringConcatenator.wrapCount(this.state.getQueue().size(), "Coda (", ")");
                    MutableIntState tab = this.tabIndex;
                    // Weight and color both follow tab 0: the selected style when it is active,
                    // otherwise the unselected weight and a fixed color.
                    TextWeights weight = tab.getIntValue() == 0 ? TextWeights.selected : TextWeights.unselected;
                    long color = tab.getIntValue() == 0 ? ColorValues.selectedTab : ColorFactory.of(4287533458L);
                    AppButtons.Text(title, null, color, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131034);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                if ((num.intValue() & 3) != 2 || !composer.getSkipping()) {
                    MutableIntState tab2 = this.tabIndex;
                    boolean firstSelected = tab2.getIntValue() == 0;
                    composer.startReplaceGroup(-1123431791);
                    // The click lambdas are remembered without a key, so each is created once per
                    // slot and keeps the tabIndex it was first given.
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        remembered = new IndexedClickLambda(tab2, 4);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    // The first toggle's content is a variant 0 QueueCountHeader built with the
                    // (state, tabIndex) constructor, so it shows the live queue count.
                    AppToggles.Toggle(24624, 0L, 0L, composer, Composables.rememberLambda(1186422012, new QueueCountHeader(this.state, tab2), composer), null, (Function0) remembered, firstSelected, false);
                    boolean secondSelected = tab2.getIntValue() == 1;
                    composer.startReplaceGroup(-1123414383);
                    Object remembered2 = composer.rememberedValue();
                    if (remembered2 == empty) {
                        remembered2 = new IndexedClickLambda(tab2, 5);
                        composer.updateRememberedValue(remembered2);
                    }
                    composer.endReplaceGroup();
                    // The second toggle mirrors the first, with its selection taken from tab index
                    // 1 and its own remembered click lambda.
                    AppToggles.Toggle(24624, 0L, 0L, composer, Composables.rememberLambda(-1037094939, new AuthFormContent(tab2, 9), composer), null, (Function0) remembered2, secondSelected, false);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * This argument order selects variant 0, the label; the other constructor selects variant 1.
     */
    public QueueCountHeader(PartyUiState state, MutableIntState tabIndex) {
        this.variant = 0;
        this.state = state;
        this.tabIndex = tabIndex;
    }
}
