/*
 * Binds an artist to a one-argument callback as a no-argument action. Invoking it passes that
 * artist to the callback and returns Unit.
 */
package app.ui.screens2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.example.spotifyclone.model.Artist;

public final class ArtistClickAction implements Function0 {
    public final int variant;
    public final Function1 onArtistClick;
    public final Artist artist;

    public ArtistClickAction(Function1 function1, Artist artist, int i) {
        this.variant = i;
        this.onArtistClick = function1;
        this.artist = artist;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        // Both branches run the same call, so any variant value gives the same result.
        switch (this.variant) {
            case 0:
                this.onArtistClick.invoke(this.artist);
                return Unit.INSTANCE;
            default:
                this.onArtistClick.invoke(this.artist);
                return Unit.INSTANCE;
        }
    }
}
