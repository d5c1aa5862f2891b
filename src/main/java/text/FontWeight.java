package text;

/** Obfuscated androidx.compose.ui.text.font.FontWeight.Companion: {@code standard} is Medium (500). */
public final class FontWeight {
    private FontWeight() {
    }

    public static final androidx.compose.ui.text.font.FontWeight standard = androidx.compose.ui.text.font.FontWeight.Companion.getMedium();

    /** Bold (700), as AlbumCoverContent names it. */
    public static final androidx.compose.ui.text.font.FontWeight Bold = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
}
