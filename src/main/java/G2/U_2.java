package G2;

import androidx.media3.common.Metadata;

/** Obfuscated androidx.media3.common.Metadata.Entry (an interface the app's metadata classes implement). */
public interface U_2 extends Metadata.Entry {
}
