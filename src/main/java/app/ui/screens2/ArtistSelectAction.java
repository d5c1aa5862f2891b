/*
 * A no-argument click handler that calls onSelect with the captured artist and returns Unit.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.Artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * ArtistSelectAction - click handler wrapper for artist items.
 *
 * @param onSelect callback invoked with the selected artist
 * @param artist the artist being selected
 */
public final class ArtistSelectAction implements Function0 {

    /**
     * Every branch of invoke does the same thing, so kind changes no behavior; any int, including
     * values outside 0 to 4, reaches the default branch with the same result.
     */
    public final int kind;

    @NotNull public final Function1 onSelect;

    @NotNull public final Artist artist;

    public ArtistSelectAction(@NotNull Function1 onSelect, @NotNull Artist artist, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.artist = artist;
    }

    public Object invoke() {

        switch (this.kind) {
            case 0:
                // onSelect receives the Artist object itself, so the callback must accept that
                // type; whatever it returns is dropped and invoke returns Unit.
                this.onSelect.invoke(this.artist);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.artist);
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(this.artist);
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(this.artist);
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(this.artist);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.artist);
                return Unit.INSTANCE;
        }
    }
}
