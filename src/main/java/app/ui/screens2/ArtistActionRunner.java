/*
 * Makes a no-argument callback that first calls scope.a(9) and then hands the stored Artist to
 * onArtist, returning J7.q_2.a. Both kind branches run the same two steps, so kind does not change
 * the result.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.Artist;

public final class ArtistActionRunner implements X7.a_2 {
    public final int kind;
    public final b1.a_2 scope;
    public final kotlin.jvm.functions.Function1 onArtist;
    public final Artist artist;

    public ArtistActionRunner(b1.a_2 scope, kotlin.jvm.functions.Function1 onArtist, Artist artist, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.onArtist = onArtist;
        this.artist = artist;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // scope.a runs before onArtist, so it has already happened if onArtist throws.
                this.scope.a(9);
                this.onArtist.invoke(this.artist);
                return J7.q_2.a;
            default:
                this.scope.a(9);
                this.onArtist.invoke(this.artist);
                return J7.q_2.a;
        }
    }
}
