/*
 * Zero-argument callback that installs the captured StreamUrlProvider on the MainViewModel through
 * setUrlProvider and then passes the MutableState and false to AudioSettingsContent.setFlag. Both
 * steps run in that order for any kind value.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;
import app.ui.artist.AudioSettingsContent;
import app.viewmodel.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerAction implements Function0 {

    public final int kind;

    public final MainViewModel viewModel;

    public final com.example.spotifyclone.playback.StreamUrlProvider listener;

    public final MutableState holder;

    public PlayerAction(MainViewModel viewModel, com.example.spotifyclone.playback.StreamUrlProvider listener, MutableState holder, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.listener = listener;
        this.holder = holder;
    }

    public final Object invoke() {
        switch (kind) {
            case 0:
                // setUrlProvider runs before setFlag, so if it throws, the flag call is skipped
                // and the state keeps its current value.
                viewModel.setUrlProvider(listener);
                AudioSettingsContent.setFlag(holder, false);
                return Unit.INSTANCE;
            default:
                viewModel.setUrlProvider(listener);
                AudioSettingsContent.setFlag(holder, false);
                return Unit.INSTANCE;
        }
    }
}
