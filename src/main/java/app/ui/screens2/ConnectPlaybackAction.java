/*
 * Installs a StreamUrlProvider on the MainViewModel and then runs the next callback, returning
 * J7.q_2.a. Because the provider is set first, anything next does already sees the new provider.
 * Both kind branches do the same.
 */
package app.ui.screens2;

import com.example.spotifyclone.playback.StreamUrlProvider;
import app.viewmodel.MainViewModel;

public final class ConnectPlaybackAction implements X7.a_2 {
    public final int kind;
    public final MainViewModel playback;
    public final StreamUrlProvider device;
    public final kotlin.jvm.functions.Function0 next;

    public ConnectPlaybackAction(MainViewModel mainViewModel, StreamUrlProvider streamUrlProvider, kotlin.jvm.functions.Function0 next, int kind) {
        this.kind = kind;
        this.playback = mainViewModel;
        this.device = streamUrlProvider;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MainViewModel mainViewModel = this.playback;
        StreamUrlProvider streamUrlProvider = this.device;
        kotlin.jvm.functions.Function0 next = this.next;
        switch (i) {
            case 0:
                // If setStreamUrlProvider throws, next does not run.
                mainViewModel.setStreamUrlProvider(streamUrlProvider);
                next.invoke();
                return J7.q_2.a;
            default:
                mainViewModel.setStreamUrlProvider(streamUrlProvider);
                next.invoke();
                return J7.q_2.a;
        }
    }
}
