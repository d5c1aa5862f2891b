/*
 * Click handler that passes the captured user's id to onIdClick and returns Unit; getId is read on
 * each invoke, not at construction.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.FriendUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FriendClickAction implements Function0 {

    public final Function1 onIdClick;
    public final FriendUser user;

    public FriendClickAction(Function1 onIdClick, FriendUser user, int i) {
        this.onIdClick = onIdClick;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        this.onIdClick.invoke((Object) this.user.getId());
        return Unit.INSTANCE;
    }
}
