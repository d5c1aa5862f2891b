/*
 * Turns an album and a one-argument callback into a no-argument action, so a click handler can go
 * wherever a Function0 is expected. Invoking it passes the stored album to the callback and
 * returns Unit.
 */
package app.ui.screens2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.example.spotifyclone.model.Album;

public final class AlbumClickAction implements Function0 {
    public final int variant;
    public final Function1 onAlbumClick;
    public final Album album;

    public AlbumClickAction(Function1 function1, Album album, int i) {
        this.variant = i;
        this.onAlbumClick = function1;
        this.album = album;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        // Every variant, including any number outside 0 to 3, makes the same call, so the variant
        // never changes what happens.
        switch (this.variant) {
            case 0:
                this.onAlbumClick.invoke(this.album);
                return Unit.INSTANCE;
            case 1:
                this.onAlbumClick.invoke(this.album);
                return Unit.INSTANCE;
            case 2:
                this.onAlbumClick.invoke(this.album);
                return Unit.INSTANCE;
            case 3:
                this.onAlbumClick.invoke(this.album);
                return Unit.INSTANCE;
            default:
                this.onAlbumClick.invoke(this.album);
                return Unit.INSTANCE;
        }
    }
}
