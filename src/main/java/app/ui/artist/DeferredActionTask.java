/*
 * A single Function0 type stands in for several small deferred actions, with kind choosing the
 * branch and what arg and target mean. Kinds 0 to 6 cast arg and target to UI types and forward a
 * value to a state, a callback or MainViewModel. Any other kind, set by the two-argument
 * constructor, reads HTTP/2 frames until the stream ends and then closes the connection and the
 * reader.
 */
package app.ui.artist;

import androidx.compose.runtime.MutableState;
import app.viewmodel.MainViewModel;
import com.example.spotifyclone.model.CuratedPlaylist;
import com.example.spotifyclone.model.FriendRequestItem;
import com.example.spotifyclone.model.LyricLine;
import com.example.spotifyclone.model.Playlist;
import com.example.spotifyclone.model.Track;
import com.example.spotifyclone.model.TrackListeningStat;
import com.example.spotifyclone.network.UserDeviceDto;
import com.example.spotifyclone.party.PartyQueueItem;
import kotlin.Unit;
import app.ui.components2.Util;
import y8.Http2Connection;
import y8.Http2Reader;

import java.io.IOException;

public final class DeferredActionTask implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final Object arg;
    public final Object target;

    public DeferredActionTask(int kind, Object arg, Object target) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue((UserDeviceDto) this.arg);
                return Unit.INSTANCE;
            case 1:
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.arg;
                String userId = ((FriendRequestItem) this.target).getUserId();
                callback.invoke(userId);
                return Unit.INSTANCE;
            case 2:
                Playlist playlist = (Playlist) this.target;
                // Under Kotlin's default-argument mask, 12 leaves the third and fourth parameters
                // at their defaults, so the null passed here is ignored. Case 3 passes 8, so its
                // source is used.
                MainViewModel.openPlaylist$default((MainViewModel) this.arg, playlist.getId(), playlist.getTitle(), null, 12);
                return Unit.INSTANCE;
            case 3:
                CuratedPlaylist curatedPlaylist = (CuratedPlaylist) this.target;
                MainViewModel.openPlaylist$default((MainViewModel) this.arg, curatedPlaylist.getId(), curatedPlaylist.getTitle(), curatedPlaylist.getSource(), 8);
                return Unit.INSTANCE;
            case 4:
                kotlin.jvm.functions.Function1 trackCallback = (kotlin.jvm.functions.Function1) this.arg;
                Track track = ((TrackListeningStat) this.target).getTrack();
                trackCallback.invoke(track);
                return Unit.INSTANCE;
            case 5:
                kotlin.jvm.functions.Function1 queueCallback = (kotlin.jvm.functions.Function1) this.arg;
                String queueItemId = ((PartyQueueItem) this.target).getQueueItemId();
                queueCallback.invoke(queueItemId);
                return Unit.INSTANCE;
            case 6:
                // For example, 65432 ms becomes 65 whole seconds, and the seek goes to 65000 ms.
                LyricLine lyricLine = (LyricLine) this.target;
                // Truncated to whole seconds before seeking
                ((MainViewModel) this.arg).seekTo(((int) (lyricLine.getActualTimestampMs() / 1000)) * 1000L);
                return Unit.INSTANCE;
            default:
                Http2Connection connection = (Http2Connection) this.target;
                Http2Reader reader = (Http2Reader) this.arg;
                // Error codes are passed as ints: connection code, stream code, cause
                try {
                    // The first frame, read with the flag set to true, must be the settings
                    // preface. A false result is turned into an IOException so it follows the
                    // error path.
                    if (!reader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // Reads further frames, passing this task as the second argument, until
                    // nextFrame returns false.
                    while (reader.nextFrame(false, this)) {
                    }
                } catch (IOException e) {
                    // An I/O failure closes with code 2 and the exception, then returns normally.
                    // Any other throwable closes with code 3 and is rethrown. A clean end closes
                    // with codes 1 and 9. The reader is closed on all three paths.
                    connection.close(2, 2, e);
                    Util.closeQuietly(reader);
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    connection.close(3, 3, null);
                    Util.closeQuietly(reader);
                    throw th;
                }
                connection.close(1, 9, null);
                Util.closeQuietly(reader);
                return Unit.INSTANCE;
        }
    }

    public DeferredActionTask(Http2Connection connection, Http2Reader reader) {
        this.kind = 7;
        this.target = connection;
        this.arg = reader;
    }
}
