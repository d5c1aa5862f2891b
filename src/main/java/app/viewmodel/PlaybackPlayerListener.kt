/*
 * Turns Media3 player callbacks into updates on a MainViewModel's flows and helpers such as
 * statsTracker, sessionManager, cloudSync and partyCoordinator. The listener keeps no state of its
 * own. It reads and writes state shared on the view model: buffering and playing flags, the
 * current track, position, isEnded, lastFailedId, and the pending request pair pendingMediaId and
 * pendingStartMs. While a request is pending, it blocks unrelated transitions and end-of-track
 * handling; onIsPlayingChanged clears it once the requested item plays, and errors clear it too.
 * Errors are classified by walking the cause chain and then handed to retryPlaybackAfterError in a
 * new coroutine that replaces any running playbackJob.
 */
package app.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import app.diagnostics.AppLogger
import app.diagnostics.LatencyTracer
import com.example.spotifyclone.playback.PlaybackPlayerManager
import com.example.spotifyclone.playback.SmartAudioCache
import kotlinx.coroutines.launch

class PlaybackPlayerListener(val viewModel: MainViewModel) : Player.Listener {
    /**
     * Does nothing when the view model holds no player. The buffering flag is true only for
     * BUFFERING while playWhenReady is true and the player is not yet playing; every other state
     * sets it false.
     */
    override fun onPlaybackStateChanged(state: Int) {
        with(viewModel) {
            val player = this.player ?: return
            
            isBufferingFlow.value = state == Player.STATE_BUFFERING && player.playWhenReady && !player.isPlaying
            
            // Duration can be negative when still unknown, so the > 0 check below skips the
            // duration alignment in that case.
            val actualDurationMs = player.duration
            
            when (state) {
                Player.STATE_READY -> {
                    // Records the READY time only while a trace is active, and only until the
                    // trace is closed; this is the mark the latency summary in onIsPlayingChanged
                    // uses as readyMs.
                    if (LatencyTracer.enabled && LatencyTracer.startMs != 0L) {
                        LatencyTracer.readyMs = SystemClock.elapsedRealtime()
                    }
                    isBufferingFlow.value = false
                    releaseJobs()
                    
                    if (actualDurationMs > 0) {
                        // Allinea la durata nei metadati del MediaItem a quella reale del decoder
                        if (actualDurationMs > 0 && player.currentMediaItemIndex != -1) {
                            val source = player.currentMediaItem
                            if (source != null) {
                                val currentDurationMs = source.mediaMetadata.durationMs
                                // Replaces the item only when the stored duration is missing or
                                // differs, so an item that already matches is not rewritten on
                                // every READY.
                                if (currentDurationMs == null || currentDurationMs != actualDurationMs) {
                                    val newMetadata = source.mediaMetadata.buildUpon().setDurationMs(actualDurationMs).build()
                                    val newSource = source.buildUpon().setMediaMetadata(newMetadata).build()
                                    player.replaceMediaItem(player.currentMediaItemIndex, newSource)
                                }
                            }
                        }
                        partyCoordinator.onPlayerReadySync(player)
                        
                        // Integer division truncates, so a decoder duration of 215,780 ms gives
                        // 215 s, and a track stored as 216 s is copied with 215.
                        val actualDurationSec = (actualDurationMs / 1000).toInt()
                        val currentTrack = currentTrackFlow.value
                        if (currentTrack != null && actualDurationSec > 0 && currentTrack.durationSeconds != actualDurationSec) {
                            currentTrackFlow.value = currentTrack.copy(durationSeconds = actualDurationSec)
                        }
                    }
                }
                Player.STATE_BUFFERING -> {
                    // Buffering while the player is not set to play does not start the buffering
                    // handling.
                    if (player.playWhenReady) {
                        onBufferingStarted(player)
                    }
                }
                Player.STATE_ENDED -> {
                    releaseJobs()
                    // isEnded makes the end of a track handled once; it is reset on media
                    // transition, on error and after a repeat restart.
                    if (isEnded) return
                    // Ignora lo stato STATE_ENDED se la sorgente è vuota, in buffering,
                    // con una richiesta utente in corso o se il mediaId non corrisponde alla traccia corrente.
                    if (pendingMediaId != null || isBufferingFlow.value || player.mediaItemCount == 0 || player.currentMediaItem == null) {
                        AppLogger.d("playback", "STATE_ENDED ignorato: player vuoto, buffering o transizione in corso (pending=$pendingMediaId)", null)
                        return
                    }
                    val currentTrack = currentTrackFlow.value
                    val currentId = player.currentMediaItem?.mediaId
                    val currentTrackId = currentTrack?.id
                    if (currentId != currentTrackId) {
                        AppLogger.d("playback", "STATE_ENDED ignorato: mediaId ($currentId) != current ($currentTrackId)", null)
                        return
                    }
                    AppLogger.d("playback", "Player ha raggiunto STATE_ENDED per track=${currentTrack?.title}", null)
                    isEnded = true
                    // Repeat mode value 2 restarts the same item from zero and clears isEnded so
                    // the next end is handled again; any other value advances with playNext.
                    if (repeatModeFlow.value == 2) {
                        player.seekTo(0L)
                        player.play()
                        isEnded = false
                    } else {
                        playNext()
                    }
                }
                Player.STATE_IDLE -> {
                    releaseJobs()
                }
            }
        }
    }

    /**
     * Position is written in whole seconds and only when it changes, so 12,950 ms and 12,100 ms
     * both give 12 and write nothing new. The buffered position is written in milliseconds on
     * every event.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        with(viewModel) {
            val posMs = player.currentPosition
            val dur = player.duration
            
            // La posizione viene aggiornata solo durante la riproduzione
            if (player.isPlaying && dur > 0) {
                val posSec = (posMs / 1000L).toInt()
                if (positionSeconds.value != posSec) positionSeconds.value = posSec
            }
            bufferedFlow.value = player.bufferedPosition
        }
    }

    /**
     * Order here: playing flag, stats and session, cloud sync and party, the pending-request
     * latency summary, then position sync start or stop.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val isPlayingState = isPlaying
        viewModel.isPlayingFlow.value = isPlayingState
        // Playing ends buffering and its jobs, then opens stats and a session for the current
        // track; pausing or stopping closes both.
        if (isPlayingState) {
            viewModel.isBufferingFlow.value = false
            viewModel.releaseJobs()
            viewModel.statsTracker.playStartElapsed = SystemClock.elapsedRealtime()
            viewModel.statsTracker.onTrackStart()
            
            // Inizia una nuova sessione per la traccia corrente
            val track = viewModel.currentTrackFlow.value
            if (track != null) {
                viewModel.sessionManager.value.startSession(track.id, track.title)
            }
        } else {
            // In pausa chiude le statistiche della traccia e la sessione
            viewModel.statsTracker.onTrackComplete()
            viewModel.sessionManager.value.stopSession()
        }

        // Connette o disconnette il sync cloud in base allo stato di riproduzione
        val currentlyPlaying = isPlayingState
        viewModel.cloudSync.updatePlaybackState(currentlyPlaying)
        
        viewModel.partyCoordinator.onPlaybackStateChanged(isPlayingState)
        
        if (isPlayingState) {
            val pStartMs = viewModel.pendingStartMs
            // The pending request is cleared only when the item now playing has the pending ID;
            // otherwise it stays set until that item plays or an error resets it.
            if (pStartMs > 0L) {
                val currentItem = viewModel.player?.currentMediaItem
                val currentId = if (viewModel.player != null && currentItem != null) currentItem.mediaId else null
                if (currentId == viewModel.pendingMediaId) {
                    // Riepilogo della latenza di avvio per la richiesta in attesa
                    if (LatencyTracer.enabled && LatencyTracer.startMs != 0L) {
                        val finalAudibleMs = SystemClock.elapsedRealtime()
                        val totalLatency = finalAudibleMs - LatencyTracer.startMs
                        
                        // Each segment falls back to 0 when its end mark is missing, and the cache
                        // segment starts from uiMs if set, else startMs. With start 1000, ui 1010,
                        // cache 1040, decoder 1060, ready 1090 and audible 1100, the segments are
                        // 10, 30, 20, 30 and 10, for a total of 100 ms, which misses the 70 ms
                        // target.
                        val uiDispatchT1T2 = if (LatencyTracer.uiMs > 0) LatencyTracer.uiMs - LatencyTracer.startMs else 0L
                        val networkCacheT2T3 = if (LatencyTracer.cacheMs > 0) LatencyTracer.cacheMs - (if (LatencyTracer.uiMs > 0) LatencyTracer.uiMs else LatencyTracer.startMs) else 0L
                        val decoderInitT3T4 = if (LatencyTracer.decoderMs > 0 && LatencyTracer.cacheMs > 0) LatencyTracer.decoderMs - LatencyTracer.cacheMs else 0L
                        val pcmDecodeT4T5 = if (LatencyTracer.readyMs > 0 && LatencyTracer.decoderMs > 0) LatencyTracer.readyMs - LatencyTracer.decoderMs else 0L
                        val dacWriteT5T6 = if (LatencyTracer.readyMs > 0) finalAudibleMs - LatencyTracer.readyMs else (finalAudibleMs - (if (LatencyTracer.decoderMs > 0) LatencyTracer.decoderMs else LatencyTracer.startMs)).coerceAtLeast(0L)
                        
                        val sb = StringBuilder()
                        sb.append("📊 [SONORA ZERO-DELAY LATENZA T0->T5] ${totalLatency}ms per \"${LatencyTracer.label}\" ")
                        sb.append("(UrlCached=${LatencyTracer.urlCached}, FirstChunkCached=${LatencyTracer.firstChunkCached})\n")
                        sb.append("  ├─ T0->T1 (UI->VM Dispatch):        ${uiDispatchT1T2}ms\n")
                        sb.append("  ├─ T1->T2 (Cache/URL Open):         ${networkCacheT2T3}ms\n")
                        sb.append("  ├─ T2->T3 (Decoder MediaCodec Init):${decoderInitT3T4}ms\n")
                        sb.append("  ├─ T3->T4 (First PCM Buffer Ready): ${pcmDecodeT4T5}ms\n")
                        sb.append("  └─ T4->T5 (DAC Audio Rendering):    ${dacWriteT5T6}ms\n")
                        if (totalLatency <= 70) {
                            sb.append("  ✨ TARGET ZERO-DELAY RAGGIUNTO (<= 70ms)\n")
                        }
                        AppLogger.d("performance", sb.toString(), null)
                        
                        // Turning the tracer off after the summary means later play/pause cycles
                        // log no further summary for this trace.
                        LatencyTracer.enabled = false
                        LatencyTracer.startMs = 0L
                    }
                    // Reads pendingStartMs before the next line zeroes it.
                    AppLogger.d("performance", "Audio avviato in ${SystemClock.elapsedRealtime() - viewModel.pendingStartMs}ms", null)
                    viewModel.pendingStartMs = 0L
                    viewModel.pendingMediaId = null
                }
            }
        }
            
        if (currentlyPlaying) {
            viewModel.startPositionSync()
        } else {
            viewModel.stopPositionSync()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        with(viewModel) {
            // The pending request and isEnded are reset first, so a failed start does not keep
            // blocking transitions or end-of-track handling.
            isBufferingFlow.value = false
            pendingStartMs = 0L
            pendingMediaId = null
            isEnded = false
            
            val sessionPlayer = PlaybackPlayerManager.playerHolder.value
            // An error from a player other than the manager's current one is dropped along with
            // the view model's player reference and jobs, and no retry is made.
            if (sessionPlayer != player) {
                AppLogger.d("media", "Errore del player ignorato durante il rilascio del servizio", null)
                player = null
                releaseJobs()
                return
            }

            AppLogger.d("player", "Errore servizio audio code=${error.errorCode} queue=${queueState.value.size}", error)
            
            // Cerca nella catena delle cause un errore HTTP 401/403/410 (URL scaduto o revocato)
            var isExpiredTokenError = false
            var isEphemeralUrlExpired = false
            var errorLoop: Throwable? = error
            while (errorLoop != null) {
                if (errorLoop is HttpDataSource.InvalidResponseCodeException && setOf(401, 403, 410).contains(errorLoop.responseCode)) {
                    isExpiredTokenError = true
                    val reqUrl = errorLoop.dataSpec.uri.toString()
                    if (reqUrl.contains("googlevideo.com", ignoreCase = true) || setOf(403, 410).contains(errorLoop.responseCode)) {
                        isEphemeralUrlExpired = true
                    }
                    break
                }
                errorLoop = errorLoop.cause
            }

            // Check if the failing track is the one that should be playing
            val track = currentTrackFlow.value
            val currentPlayer = player
            val currentSourceId = currentPlayer?.currentMediaItem?.mediaId
            // Retries only when the failing item is the track the view model treats as current.
            if (track == null || currentPlayer == null || currentSourceId != track.id) {
                return
            }
            
            val isGooglevideoExpiry = isEphemeralUrlExpired || currentPlayer.currentMediaItem?.localConfiguration?.uri?.toString()?.contains("googlevideo.com", ignoreCase = true) == true
            
            // Allows one retry per track. The first failure records the ID and retries; a second
            // failure with the same lastFailedId stops playback and shows the message.
            if (lastFailedId == track.id) {
                isPlayingFlow.value = false
                errorMessage.value = "${track.title}: impossibile avviare l'audio. Riprova o scegli un'altra versione."
                return
            }
            lastFailedId = track.id
            // Drops the cached stream URL and the cached audio fragments, so the retry fetches
            // again instead of reusing the data that failed.
            streamUrlCache.removeStreamUrl(track.id)
            
            // Rimuove dalla cache i frammenti della traccia fallita
            if (SmartAudioCache.sharedCache != null && track.id.isNotBlank()) {
                try {
                    SmartAudioCache.evictTrack(track.id)
                } catch (e: Exception) {
                    AppLogger.d("cache", "Errore evizione cache traccia ${track.id}", e)
                }
            }
            
            // Counts as a parser error when the error code reports a malformed or unsupported
            // container, or when any cause is a ParserException.
            var isParserError = error.errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED ||
                error.errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED
            var cause: Throwable? = error
            while (cause != null) {
                if (cause is ParserException) {
                    isParserError = true
                    break
                }
                cause = cause.cause
            }
            
            // Cancelling first keeps a single retry running even if errors arrive in quick
            // succession.
            playbackJob?.cancel()
            playbackJob = viewModelScope.launch {
                retryPlaybackAfterError(track, currentPlayer, isGooglevideoExpiry, isExpiredTokenError, isParserError)
            }
        }
    }

    /**
     * An item with no ID clears the current track only when no user request is pending, since a
     * pending request is about to supply one.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        with(viewModel) {
            isEnded = false
            val currentMediaId = mediaItem?.mediaId
            if (currentMediaId.isNullOrBlank() || currentMediaId == null) {
                if (pendingMediaId == null) {
                    currentTrackFlow.value = null
                    playbackViewModel.updateTrack(null)
                }
                return
            }

            val pId = pendingMediaId
            // While a user request is pending, a transition to any other item is ignored, so the
            // current track and stats stay on the requested one.
            if (pId != null && currentMediaId != pId) {
                AppLogger.d("media", "Transizione ignorata ($currentMediaId) in favore della richiesta utente ($pId)", null)
                return
            }

            // Chiude le statistiche della traccia precedente prima di iniziare quella nuova
            statsTracker.flushStats(force = true)
            statsTracker.onTrackStart()
            prefetchedTrackHolder.value = null

            // The track is looked up by ID in the queue, and its liked flag is taken from the
            // library. If the ID is not in the queue, the current track stays unchanged but stats
            // still restart.
            val newTrack = queueState.value.firstOrNull { it.id == currentMediaId }
            if (newTrack != null) {
                val favorites = library.likedIds.value
                val isFav = newTrack.id in favorites
                val trackWithFav = newTrack.copy(isLiked = isFav)
                currentTrackFlow.value = trackWithFav
                playbackViewModel.updateTrack(trackWithFav)
                positionSeconds.value = 0
                updateTrack(newTrack, queueState.value)
                
                if (isPlayingFlow.value) {
                    sessionManager.value.startSession(newTrack.id, newTrack.title)
                }
            }
            
            if (player?.isPlaying == true) {
                statsTracker.onTrackStart()
            }
        }
    }

    /**
     * Playing while already buffering triggers no new state change, so the buffering handling is
     * started here. Pausing clears the buffering flag and its jobs.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        with(viewModel) {
            val player = player ?: return
            if (playWhenReady && player.playbackState == Player.STATE_BUFFERING) {
                onBufferingStarted(player)
            } else if (!playWhenReady) {
                isBufferingFlow.value = false
                releaseJobs()
            }
        }
    }

}
