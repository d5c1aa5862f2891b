/*
 * A no-argument menu action built around one playlist and a callback. Modes 0 to 4 clear the
 * pending-playlist state and pass the playlist itself to the callback. Any other mode collapses
 * the menu through PlaylistMenuKt.setMenuExpanded and passes a share link string instead.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;
import app.ui.main.PlaylistMenuKt;
import com.example.spotifyclone.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaylistMenuAction implements Function0 {
   /**
    * The same callback receives a Playlist in modes 0 to 4 and a String in the other mode, so it
    * must accept both types.
    */
   public final Function1 pause;
   public final Playlist playlist;
   public final MutableState pendingPlaylist;
   public final int mode;

   public PlaylistMenuAction(Function1 onSelect, Playlist playlist, MutableState pendingPlaylist, int flags) {
      this.mode = flags;
      this.pause = onSelect;
      this.playlist = playlist;
      this.pendingPlaylist = pendingPlaylist;
   }

   public final Object invoke() {
      switch(this.mode) {
         case 0:
            // The pending state is reset before the callback runs, so the callback already sees it
            // as null.
            this.pendingPlaylist.setValue(null);
            this.pause.invoke(this.playlist);
            return Unit.INSTANCE;
         case 1:
            this.pendingPlaylist.setValue(null);
            this.pause.invoke(this.playlist);
            return Unit.INSTANCE;
         case 2:
            this.pendingPlaylist.setValue(null);
            this.pause.invoke(this.playlist);
            return Unit.INSTANCE;
         case 3:
            this.pendingPlaylist.setValue(null);
            this.pause.invoke(this.playlist);
            return Unit.INSTANCE;
         case 4:
            this.pendingPlaylist.setValue(null);
            this.pause.invoke(this.playlist);
            return Unit.INSTANCE;
         default:
            PlaylistMenuKt.setMenuExpanded(this.pendingPlaylist, false);
            // Share link built from the playlist id without its local prefix
            String shareUrl = "https://open.spotify.com/playlist/".concat(f8.l.t0(this.playlist.getId(), "spotify_"));
            this.pause.invoke(shareUrl);
            return Unit.INSTANCE;
      }
   }
}
