/*
 * Sums the bytes under the smart_audio_cache directory and publishes them both as a fill fraction
 * of the configured limit and as readable text. Any exception while measuring counts as 0 bytes.
 */
package app.viewmodel

import android.content.Context
import com.example.spotifyclone.playback.SmartAudioCache
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.cacheSizeCalculator(viewModel: MainViewModel, context: Context) {
    val size = try {
        val safeContext = context.applicationContext
        val cacheDir = File(safeContext.cacheDir, "smart_audio_cache").apply { if (!exists()) mkdirs() }
        if (!cacheDir.exists()) 0L else if (cacheDir.isFile) cacheDir.length() else cacheDir.listFiles()?.sumOf { SmartAudioCache.directorySize(it) } ?: 0L
    } catch (_: Exception) { 0L }

    val prefs = context.getSharedPreferences("sonora_smart_cache_prefs", Context.MODE_PRIVATE)
    val maxSizeMb = prefs.getLong("max_cache_size_mb", 512L)
    // The limit is at least 1 MB, so the division never uses zero. For example, 256 MB used of the
    // default 512 MB gives 0.5, clamped to 0..1.
    val safeMaxBytes = (maxSizeMb.coerceAtLeast(1L)) * 1024L * 1024L
    viewModel.cacheFraction.value = (size.toFloat() / safeMaxBytes.toFloat()).coerceIn(0f, 1f)

    val sizeMb = size / (1024 * 1024)
    val gb = sizeMb / 1024.0
    // Whole megabytes come first: 1536 MB becomes 1.5 and shows "1.5 GB", while 300 MB shows "300
    // MB". Locale.US keeps a dot as the decimal separator.
    viewModel.cacheSizeText.value = if (gb >= 1) "%.1f GB".format(Locale.US, gb) else "$sizeMb MB"
}

/** Measures the audio cache into [MainViewModel.cacheSizeText] and [MainViewModel.cacheFraction]. */
internal suspend fun MainViewModel.cacheSize(context: Context) =
    kotlinx.coroutines.coroutineScope { cacheSizeCalculator(this@cacheSize, context) }
