/*
 * Compose content lambda that replays one FriendsScreenKt.PublicProfileCard call with the profile,
 * three flags, three callbacks and the modifier captured at construction, adding the composer and
 * A0.b_2.C(1). rawChanged is ignored, so every invoke makes the call.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.PublicUserProfile;

import app.ui.components.FriendsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenAction implements Function2 {

    public final PublicUserProfile profile;
    public final boolean isFollowing;
    public final boolean isBlocked;
    public final boolean isLoading;
    public final Function0 onFollow;
    public final Function0 onBlock;
    public final Function0 onMessage;
    public final M0.o_2 modifier;

    public ProfileScreenAction(PublicUserProfile profile, boolean isFollowing, boolean isBlocked, boolean isLoading, Function0 onFollow, Function0 onBlock, Function0 onMessage, M0.o_2 modifier, int i) {
        this.profile = profile;
        this.isFollowing = isFollowing;
        this.isBlocked = isBlocked;
        this.isLoading = isLoading;
        this.onFollow = onFollow;
        this.onBlock = onBlock;
        this.onMessage = onMessage;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) rawComposer;
        // onFollow, onBlock and onMessage are all Function0 and the three flags are all boolean,
        // so a swap compiles silently; keep this order in step with PublicProfileCard.
        FriendsScreenKt.PublicProfileCard(
            this.profile, this.isFollowing, this.isBlocked, this.isLoading,
            this.onFollow, this.onBlock, this.onMessage, this.modifier,
            composer, A0.b_2.C(1)
        );
        return Unit.INSTANCE;
    }
}
