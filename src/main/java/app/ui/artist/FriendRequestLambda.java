/*
 * Re-invokes one of four composables with arguments captured at construction when Compose calls it
 * with a Composer and an Integer. Three constructors fill the same five fields in different
 * orders, so each field's type depends on the variant. The first constructor takes the variant
 * from its caller and serves variants 0 and 2. The second fixes 1, and the third fixes 3, which
 * reaches the default branch. invoke casts each field back to the type its chosen composable
 * expects and returns Unit.
 */
package app.ui.artist;

import androidx.compose.runtime.Composer;
import A0.ComposerKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;
import M0.ModifierCompanion;
import kotlin.Unit;
import app.ui.components.FriendsScreenKt;
import app.ui.components.PartyScreensKt;
import app.onboarding.OnboardingScreensKt;
import app.party.ui.PartyComposables;
import com.example.spotifyclone.model.FriendRequestItem;
import com.example.spotifyclone.party.PartyUiState;

public final class FriendRequestLambda implements Function2 {
    public final Object first;
    public final Function0 second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int variant;

    /**
     * The variant must be 0 or 2. Any other value sends these Strings to a branch that casts first
     * to FriendRequestItem or PartyUiState, which throws ClassCastException. icon must be an
     * ImageVector for variant 0 and a Function1 for variant 2.
     */
    public FriendRequestLambda(String name, String description, Object icon, Function0 color, Function0 onClick, int $changed, int variant) {
        this.variant = variant;
        this.first = name;
        this.fourth = description;
        this.fifth = icon;
        this.second = color;
        this.third = onClick;
    }

    public FriendRequestLambda(FriendRequestItem request, Function0 onAcceptClick, Function0 onRejectClick, Function0 onClick, ModifierCompanion modifier, int $changed) {
        this.variant = 1;
        this.first = request;
        this.second = onAcceptClick;
        this.third = onRejectClick;
        this.fourth = onClick;
        this.fifth = modifier;
    }

    public FriendRequestLambda(PartyUiState state, Function0 onShare, Function1 onInvite, Function1 onRemove, ModifierCompanion modifier, int $changed) {
        this.variant = 3;
        this.first = state;
        this.second = onShare;
        this.fourth = onInvite;
        this.fifth = onRemove;
        // Unlike the other constructors, this one puts the modifier in third and the two Function1
        // callbacks in fourth and fifth.
        this.third = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int $changed = ComposerKeys.updateChangedFlags(1);
                PartyComposables.UpgradeDialog((String) this.first, (String) this.fourth, (ImageVector) this.fifth, this.second, (Function0) this.third, composer, $changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int $changed2 = ComposerKeys.updateChangedFlags(1);
                FriendsScreenKt.FriendRequestRow((FriendRequestItem) this.first, this.second, (Function0) this.third, (Function0) this.fourth, (ModifierCompanion) this.fifth, composer2, $changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only variant 2 derives its flags from 24577; the other three branches use 1.
                int $changed3 = ComposerKeys.updateChangedFlags(24577);
                OnboardingScreensKt.ProfileSetupContent((String) this.first, (String) this.fourth, (Function1) this.fifth, this.second, (Function0) this.third, composer3, $changed3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int $changed4 = ComposerKeys.updateChangedFlags(1);
                PartyScreensKt.showParticipantsSection((PartyUiState) this.first, this.second, (Function1) this.fourth, (Function1) this.fifth, (ModifierCompanion) this.third, composer4, $changed4);
                return Unit.INSTANCE;
        }
    }
}
