/*
 * Click handler that sends the captured profile's id to onIdClick and returns Unit, the same path
 * as FriendClickAction but reading the id from a PublicUserProfile.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.PublicUserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileClickAction implements Function0 {

    public final Function1 onIdClick;
    public final PublicUserProfile profile;

    public ProfileClickAction(Function1 onIdClick, PublicUserProfile profile, int i) {
        this.onIdClick = onIdClick;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        this.onIdClick.invoke((Object) this.profile.getId());
        return Unit.INSTANCE;
    }
}
