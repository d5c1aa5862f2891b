/*
 * Keeps one hardware PresetReverb on audio session 0, the global output mix, and attaches it to an
 * ExoPlayer as an auxiliary effect while the reverb is enabled. setReverbEnabled and
 * onAudioSessionId both create the reverb lazily through ensureReverb and then push the current
 * state to the player through applyAuxEffect. The reverb, the readiness flag and the enabled flag
 * are shared state, and the synchronized methods guard them with the object lock; applyAuxEffect
 * itself is not synchronized.
 */
package app.audio;

import androidx.media3.common.AuxEffectInfo;

import android.media.audiofx.PresetReverb;
import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.ResultKt;

public final class ReverbCoordinator {
    public PresetReverb reverb;
    public boolean reverbReady;
    public boolean enabled;

    public final synchronized void setReverbEnabled(boolean enabled, ExoPlayer exoPlayer) {
        this.enabled = enabled;
        // The reverb is created only on enable, so disabling never allocates one.
        if (enabled && this.reverb == null) {
            ensureReverb();
        }
        try {
            PresetReverb presetReverb = this.reverb;
            // The reverb is toggled only when its state differs. A failure is logged, and the
            // player is still updated afterwards.
            if (presetReverb != null && presetReverb.getEnabled() != enabled) {
                presetReverb.setEnabled(enabled);
            }
        } catch (Throwable th) {
            Log.e("ReverbCoordinator", "Errore durante il toggle di PresetReverb", th);
        }
        applyAuxEffect(exoPlayer);
    }

    public final synchronized void onAudioSessionId(int i, ExoPlayer exoPlayer) {
        // Session ids of zero or below are ignored. The id is only checked here and is never
        // stored.
        if (i <= 0 || i == 0) {
            return;
        }
        if (!this.reverbReady || this.reverb == null) {
            ensureReverb();
        }
        applyAuxEffect(exoPlayer);
    }

    /**
     * Returns early when a ready reverb already exists. Otherwise it disables and releases any
     * stale instance, catching each failure on its own so that release still runs if disabling
     * throws, and then builds a fresh reverb.
     */
    public final synchronized void ensureReverb() {
        if (this.reverbReady && this.reverb != null) {
            return;
        }
        PresetReverb presetReverb = this.reverb;
        if (presetReverb != null) {
            try {
                presetReverb.setEnabled(false);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            try {
                presetReverb.release();
            } catch (Throwable th2) {
                ResultKt.createFailure(th2);
            }
        }
        this.reverb = null;
        this.reverbReady = false;
        try {
            // Creates the reverb with priority 0 on session 0. Where the device lacks the effect,
            // the constructor throws and the catch block leaves the reverb null and not ready.
            PresetReverb presetReverb2 = new PresetReverb(0, 0);
            presetReverb2.setPreset((short) 5);
            // The new instance starts in the current enabled state, so a reverb created while
            // disabled stays silent.
            presetReverb2.setEnabled(this.enabled);
            this.reverb = presetReverb2;
            this.reverbReady = true;
        } catch (Throwable th3) {
            Log.w("ReverbCoordinator", "Hardware PresetReverb non supportato dal DAC/HAL (" + th3.getClass().getSimpleName() + ": " + th3.getMessage() + ")");
            this.reverb = null;
            this.reverbReady = false;
        }
    }

    public final void applyAuxEffect(ExoPlayer exoPlayer) {
        if (exoPlayer == null) {
            return;
        }
        PresetReverb presetReverb = this.reverb;
        // When reverb is disabled or unavailable, effect id 0 detaches any aux effect. Otherwise
        // the reverb's id is attached with a send level of 0.85.
        AuxEffectInfo messageDataSource = (!this.enabled || presetReverb == null)
            ? new AuxEffectInfo(0, 0.0f)
            : new AuxEffectInfo(presetReverb.getId(), 0.85f);
        try {
            // Sends the aux effect info to the audio renderer (a call off the player's thread
            // throws and is only logged).
            exoPlayer.setAuxEffectInfo(messageDataSource);
        } catch (Throwable th) {
            Log.w("ReverbCoordinator", "setAuxEffectInfo rifiutato dall'HAL: " + th.getMessage());
        }
    }
}
