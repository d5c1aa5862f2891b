/*
 * Compose content lambda that re-renders a friend row by forwarding its stored user, text,
 * callbacks and modifier to FriendsScreenKt.FriendItem. All fields are captured at construction
 * and passed through unchanged each time it is invoked, so a new row content needs a new instance.
 */
package app.ui.screens2;

import app.ui.components.FriendsScreenKt;
import com.example.spotifyclone.model.FriendUser;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FriendRowComposable implements Function2<Composer, Integer, Unit> {

    public final FriendUser user;

    public final String text;

    public final Function1 callback;

    public final Function0 firstAction;

    public final Function0 secondAction;

    public final Function0 thirdAction;

    public final Modifier.Companion modifier;

    public FriendRowComposable(FriendUser user, String text, Function1 callback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Modifier.Companion modifier, int changed) {
        this.user = user;
        this.text = text;
        this.callback = callback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // The incoming num is not consulted; a fixed flag value is passed instead, and the three
        // Function0 actions keep their constructor order.
        FriendsScreenKt.FriendItem(this.user, this.text, this.callback, this.firstAction, this.secondAction, this.thirdAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
