/*
 * Zero-argument callback that passes the Context and LoudnessTarget captured at construction to
 * LoudnessController.setTarget and returns Unit. The kind field picks a switch branch, but 0 and
 * any other value lead to the same call.
 */
package app.ui.screens2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackStartAction implements Function0 {

    public final int kind;

    public final Context context;

    public final com.example.spotifyclone.playback.LoudnessTarget controller;

    public PlaybackStartAction(Context context, com.example.spotifyclone.playback.LoudnessTarget controller, int kind) {
        this.kind = kind;
        this.context = context;
        this.controller = controller;
    }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        com.example.spotifyclone.playback.LoudnessTarget target = controller;
        Context ctx = context;
        switch (kind) {
            case 0:
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = com.example.spotifyclone.playback.LoudnessController.loudnessState;
                // The Context goes first and the target second, and both are the references held
                // since construction. They are not looked up again at click time.
                com.example.spotifyclone.playback.LoudnessController.setTarget(ctx, target);
                return unit;
            default:
                kotlinx.coroutines.flow.MutableStateFlow flow = com.example.spotifyclone.playback.LoudnessController.loudnessState;
                com.example.spotifyclone.playback.LoudnessController.setTarget(ctx, target);
                return unit;
        }
    }
}
