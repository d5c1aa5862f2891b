/*
 * Draws one album either as a full-width cover image or as a bold text label with its release
 * year, depending on kind. The generic invoke casts its two arguments to a Composer and an int of
 * change flags and forwards them to the typed invoke, which holds both branches and returns
 * nothing.
 */
package app.ui.screens2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.style.BaselineShift;

import app.library.compose.AsyncImage;
import app.widgets.AppButtons;

import com.example.spotifyclone.model.Album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import material.AppThemeColors;
import material.AppThemeValues;
import material.LocalColorScheme;
import material.TypographyLocal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import text.FontWeight;
import text.TextStyle;

/**
 * AlbumCoverContent - album cover image (kind 0) or release-year label.
 *
 * @param album the album to display
 */
public final class AlbumCoverContent implements Function2 {

    /**
     * Kind 0 selects the image branch; every other value falls into the label branch.
     */
    public final int kind;

    @NotNull public final Album album;

    public AlbumCoverContent(@NotNull Album album, int kind) {
        this.kind = kind;
        this.album = album;
    }

    public Object invoke(Object obj, Object obj2) {
        // The flags arrive boxed; casting through Number accepts any numeric box, while a
        // non-number throws ClassCastException.
        this.invoke((Composer) obj,
                ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int i) {
        switch (this.kind) {
            case 0:
                // getSkipping is only asked when the low two bits of the flags equal 2; if it then
                // returns true, the group is skipped and no new content is emitted.
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AsyncImage.display(this.album.getCoverUrl(), this.album.getTitle(), SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), composer, 1573248, 4024);
                }
                break;
            default:
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String releaseYear = this.album.getReleaseYear();
                    // A year made only of whitespace, such as three spaces, shows Album instead,
                    // while 1999 shows as 1999.
                    String yearLabel = StringsKt.isBlank(releaseYear) ? "Album" : releaseYear;
                    TextStyle labelStyle = TextStyle.create(((AppThemeValues) composer.consume(TypographyLocal.Instance)).getTypography(), 0L, 0L, FontWeight.Bold, (FontFamily) null, (String) null, 0L, 0L, (BaselineShift) null, 16777211);
                    // The label color is the primary color read from the current color scheme, so
                    // it follows that scheme rather than a fixed value.
                    long labelColor = ((AppThemeColors) composer.consume(LocalColorScheme.Instance)).getPrimary();
                    AppButtons.showLabel(yearLabel, LayoutModifiers.padding(Modifier.Companion, 6, 2), labelColor, 0L, (Function0) null, (TextStyle) null, 0L, (Function0) null, 0L, 0, false, 0, 0, labelStyle, composer, 48, 0, 65528);
                }
                break;
        }
    }
}
