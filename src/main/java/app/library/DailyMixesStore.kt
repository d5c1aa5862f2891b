package app.library

import com.example.spotifyclone.model.Playlist

/** The stored daily mixes, when the newest is at most a day old ([LoadDailyMixesJob]). */
suspend fun AppRepository.loadDailyMixes(): List<Playlist> = LoadDailyMixesJob(this)

/** Replaces the stored daily mixes with [mixes], generated at [now]. */
suspend fun AppRepository.saveDailyMixes(mixes: List<Playlist>, now: Long) = saveDailyMixes(mixes, this, now)
