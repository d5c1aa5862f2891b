/*
 * Function2 that takes a Composer and calls ScreensKt.settingsScreen with all nineteen captured
 * values in constructor order, then returns Unit. The field names say nothing beyond each value's
 * position in that call. The int given to invoke is unboxed and dropped, and the changed value is
 * A0.b_2.C(1).
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import app.theme.UserSession;
import app.viewmodel.MainViewModel;
import com.example.spotifyclone.model.UserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.screens.ScreensKt;

public final class ProfileScreenLambda implements Function2 {

    public final UserProfile profile;

    public final boolean flagOne;

    public final boolean flagTwo;

    public final boolean flagThree;

    public final UserSession session;

    public final String title;

    public final boolean flagFour;

    /**
     * Typed MainViewModel and passed in the eighth position, between flagFour and onFollow.
     */
    public final MainViewModel state;

    public final Function1 onFollow;

    public final Function1 onUnfollow;

    public final Function1 onShare;

    public final Function0 onOpen;

    public final Function2 content;

    // The theme callback: it takes the chosen UserSession, as NavDestinationContent passes it.
    public final Function1 onBack;

    public final Function1 onMore;

    public final Function1 onReport;

    public final Function0 onBlock;

    public final Function1 onRefresh;

    public final Function0 onDone;

    /**
     * settingsScreen receives these values by position, so this order must be kept. The callbacks
     * are raw Function1 and Function0 types, so swapping two of them, such as onMore and onReport,
     * still compiles but wires the wrong action.
     */
    public ProfileScreenLambda(UserProfile profile, boolean flagOne, boolean flagTwo, boolean flagThree, UserSession session, String title, boolean flagFour, MainViewModel state, Function1 onFollow, Function1 onUnfollow, Function1 onShare, Function0 onOpen, Function2 content, Function1 onBack, Function1 onMore, Function1 onReport, Function0 onBlock, Function1 onRefresh, Function0 onDone, int $changed) {
        this.profile = profile;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.session = session;
        this.title = title;
        this.flagFour = flagFour;
        this.state = state;
        this.onFollow = onFollow;
        this.onUnfollow = onUnfollow;
        this.onShare = onShare;
        this.onOpen = onOpen;
        this.content = content;
        this.onBack = onBack;
        this.onMore = onMore;
        this.onReport = onReport;
        this.onBlock = onBlock;
        this.onRefresh = onRefresh;
        this.onDone = onDone;
    }

    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        int changedFlag = A0.b_2.C(1);
        Function1 function1Argument0 = onRefresh;
        Function0 function0Argument0 = onDone;
        // onRefresh and onDone are copied to locals first, while the other fields are read
        // directly. All of them are read at the moment of the call.
        ScreensKt.settingsScreen(profile, flagOne, flagTwo, flagThree, session, title, flagFour, state, onFollow, onUnfollow, onShare, onOpen, content, onBack, onMore, onReport, onBlock, function1Argument0, function0Argument0, $composer, changedFlag);
        return Unit.INSTANCE;
    }
}
