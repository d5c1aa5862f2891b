package app.ui.screens2;

import app.party.ui.PartyComposables;
import com.example.spotifyclone.party.PartyUiState;
import java.util.List;

/**
 * Composable wrapper that forwards 22 captured values and three change-flag words to
 * PartyComposables.PartyScreen.
 */
public final class PartyScreenContent implements X7.e_2 {
    public final PartyUiState state;
    public final String joinCode;
    public final List members;
    public final List queue;
    public final boolean isHost;
    public final X7.a_2 onLeave;
    public final X7.a_2 onStart;
    public final X7.a_2 onSkip;
    public final X7.a_2 onInvite;
    public final X7.c_2 onKick;
    public final X7.c_2 onPlay;
    public final X7.c_2 onPause;
    public final X7.c_2 onVolume;
    public final X7.e_2 sheetContent;
    public final X7.f_2 onPlaylistSelected;
    public final X7.a_2 onDismiss;
    public final X7.a_2 onShare;
    public final X7.a_2 onSettings;
    public final X7.c_2 onSearch;
    public final X7.c_2 onRemoveItem;
    public final X7.a_2 onReorder;
    public final X7.c_2 onEdit;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    public PartyScreenContent(PartyUiState state, String joinCode, List members, List queue, boolean isHost, X7.a_2 onLeave, X7.a_2 onStart, X7.a_2 onSkip, X7.a_2 onInvite, X7.c_2 onKick, X7.c_2 onPlay, X7.c_2 onPause, X7.c_2 onVolume, X7.e_2 sheetContent, X7.f_2 onPlaylistSelected, X7.a_2 onDismiss, X7.a_2 onShare, X7.a_2 onSettings, X7.c_2 onSearch, X7.c_2 onRemoveItem, X7.a_2 onReorder, X7.c_2 onEdit, int changedFlags, int changedFlags1, int changedFlags2) {
        this.state = state;
        this.joinCode = joinCode;
        this.members = members;
        this.queue = queue;
        this.isHost = isHost;
        this.onLeave = onLeave;
        this.onStart = onStart;
        this.onSkip = onSkip;
        this.onInvite = onInvite;
        this.onKick = onKick;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onVolume = onVolume;
        this.sheetContent = sheetContent;
        this.onPlaylistSelected = onPlaylistSelected;
        this.onDismiss = onDismiss;
        this.onShare = onShare;
        this.onSettings = onSettings;
        this.onSearch = onSearch;
        this.onRemoveItem = onRemoveItem;
        this.onReorder = onReorder;
        this.onEdit = onEdit;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Only the first flag word is ORed with 1 before A0.b_2.C. The other two pass through
        // unchanged, so the three words must stay in this order.
        int updatedFlags = A0.b_2.C(this.changedFlags | 1);
        int updatedFlags1 = A0.b_2.C(this.changedFlags1);
        int updatedFlags2 = A0.b_2.C(this.changedFlags2);
        // Arguments are positional and several neighbours share a type (X7.a_2 and X7.c_2 runs),
        // so a swap still compiles.
        PartyComposables.PartyScreen(this.state, this.joinCode, this.members, this.queue, this.isHost, this.onLeave, this.onStart, this.onSkip, this.onInvite, this.onKick, this.onPlay, this.onPause, this.onVolume, this.sheetContent, this.onPlaylistSelected, this.onDismiss, this.onShare, this.onSettings, this.onSearch, this.onRemoveItem, this.onReorder, this.onEdit, composer, updatedFlags, updatedFlags1, updatedFlags2);
        return J7.q_2.a;
    }
}
