/*
 * Compose content lambda that re-renders the party screen by passing its stored state, texts,
 * lists, flag and callbacks to PartyComposables.PartyContent. The constructor captures every
 * argument in a field and invoke forwards them in the same order. The position of each constructor
 * argument therefore fixes which PartyContent parameter it reaches.
 */
package app.ui.screens2;

import app.party.ui.PartyComposables;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.example.spotifyclone.party.PartyUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

public final class PartyContentLambda implements Function2<Composer, Integer, Unit> {

    /**
     * Both switch branches make the identical PartyContent call, so the value chosen here does not
     * change what is drawn.
     */
    public final int variant;

    /**
     * Passed to PartyContent as its UI state and held unchanged for the life of this lambda; a new
     * state needs a new instance.
     */
    public final PartyUiState state;

    public final String text;

    public final String secondText;

    /**
     * items, secondItems and thirdItems are raw Lists, so their element types are not checked
     * here, and a mismatch only shows up inside PartyContent.
     */
    public final List items;

    public final Function0 action;

    public final Function1 callback;

    public final Function2 biCallback;

    public final Function0 secondAction;

    public final Function1 secondCallback;

    public final Function1 thirdCallback;

    public final Function1 fourthCallback;

    public final Function1 fifthCallback;

    public final Function2 secondBiCallback;

    public final Function0 thirdAction;

    public final Function0 fourthAction;

    public final Function0 fifthAction;

    public final Function1 sixthCallback;

    public final Function1 seventhCallback;

    public final List secondItems;

    public final List thirdItems;

    public final boolean flag;

    public final Function1 eighthCallback;

    public final Function3 triCallback;

    public final Function0 sixthAction;

    public final Function1 ninthCallback;

    /**
     * The argument order must match the field assignments below and the call order in invoke.
     * Swapping two callbacks of the same type still compiles but wires the wrong handler. The
     * changed argument is not stored.
     */
    public PartyContentLambda(PartyUiState state, String text, String secondText, List items, Function0 action, Function1 callback, Function2 biCallback, Function0 secondAction, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function1 fifthCallback, Function2 secondBiCallback, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function1 sixthCallback, Function1 seventhCallback, List secondItems, List thirdItems, boolean flag, Function1 eighthCallback, Function3 triCallback, Function0 sixthAction, Function1 ninthCallback, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.text = text;
        this.secondText = secondText;
        this.items = items;
        this.action = action;
        this.callback = callback;
        this.biCallback = biCallback;
        this.secondAction = secondAction;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.fifthCallback = fifthCallback;
        this.secondBiCallback = secondBiCallback;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthCallback = sixthCallback;
        this.seventhCallback = seventhCallback;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
        this.flag = flag;
        this.eighthCallback = eighthCallback;
        this.triCallback = triCallback;
        this.sixthAction = sixthAction;
        this.ninthCallback = ninthCallback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // Because each branch is the same call, a new variant value needs no extra case here
        // unless it must render something different.
        switch (this.variant) {
            case 0:
                // A fixed updateChangedFlags value is passed rather than the incoming num, so the
                // caller's change bits are not forwarded.
                PartyComposables.PartyContent(this.state, this.text, this.secondText, this.items, this.action, this.callback, this.biCallback, this.secondAction, this.secondCallback, this.thirdCallback, this.fourthCallback, this.fifthCallback, this.secondBiCallback, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthCallback, this.seventhCallback, this.secondItems, this.thirdItems, this.flag, this.eighthCallback, this.triCallback, this.sixthAction, this.ninthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                PartyComposables.PartyContent(this.state, this.text, this.secondText, this.items, this.action, this.callback, this.biCallback, this.secondAction, this.secondCallback, this.thirdCallback, this.fourthCallback, this.fifthCallback, this.secondBiCallback, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthCallback, this.seventhCallback, this.secondItems, this.thirdItems, this.flag, this.eighthCallback, this.triCallback, this.sixthAction, this.ninthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
