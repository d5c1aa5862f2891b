package O3

import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.ListenableFuture

// Obfuscated androidx.media3.session names.
typealias D_2 = ListenableFuture<MediaController>
typealias P0_2 = MediaSession.MediaItemsWithStartPosition
