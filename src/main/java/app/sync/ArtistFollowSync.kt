package app.sync

import app.library.SaveArtist
import com.example.spotifyclone.model.Artist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ArtistFollowSync(
    private val viewModel: LibraryRepository,
    private val artist: Artist,
    private val follow: Boolean,
) {
    suspend fun CoroutineScope.sync() {
        runCatching {
            val dataSource = viewModel.repositoryProvider.holder.store?.dataSource ?: return@runCatching
            withContext(IoDispatcher) {
                SaveArtist(
                    follow = follow,
                    dataSource = dataSource,
                    artist = artist,
                ).invoke()
            }
        }
    }

}
