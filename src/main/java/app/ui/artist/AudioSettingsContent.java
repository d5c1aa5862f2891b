package app.ui.artist;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.database.LazyValueSupplier;
import app.importer.ScreenContentLambda;
import app.ui.LibraryActionHandler;
import app.ui.screens.ScreensKt;
import app.ui.screens2.EqualizerDialogAction;
import app.ui.screens2.LibraryComposables2;
import app.ui.screens2.PlaybackSettingsContent;
import app.ui.screens2.ToggleStateAction;
import app.viewmodel.EqualizerUiState;
import app.viewmodel.MainViewModel;

import com.example.spotifyclone.playback.AudioRouteInfo;
import com.example.spotifyclone.playback.LoudnessState;
import com.example.spotifyclone.playback.SpatialState;
import com.example.spotifyclone.playback.StreamUrlProvider;
import com.example.spotifyclone.update.AppUpdateInfo;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body shared by the update card (kind 0) and the audio settings section (kind 1).
 */
public final class AudioSettingsContent implements Function2 {
    /**
     * Selects the body that invoke renders: 0 draws the update card, 1 draws the audio settings
     * section. The untyped fields hold different types per kind, so each cast in invoke must match
     * the constructor that set that kind.
     */
    public final int kind;
    public final Object data;
    public final Context context;
    public final A0.g0_2 permissionState;
    public final Object stateHolder;
    public final Object callback;
    public final A0.g0_2 equalizerDialogState;
    public final A0.g0_2 audioRouteState;
    public final A0.g0_2 spatialState;
    public final A0.g0_2 loudnessState;
    public final Object extra;

    /**
     * Builds kind 1. Here stateHolder holds the UiStateHolder, callback holds the MainViewModel
     * and extra holds the loudness dialog flag. A null view model only hides the rows that need
     * it.
     */
    public AudioSettingsContent(EqualizerUiState equalizerUiState, Context context, A0.g0_2 permissionState, UiStateHolder ui, MainViewModel mainViewModel, A0.g0_2 equalizerDialogState, A0.g0_2 audioRouteState, A0.g0_2 spatialState, A0.g0_2 loudnessState, A0.g0_2 loudnessDialogState) {
        this.kind = 1;
        this.data = equalizerUiState;
        this.context = context;
        this.permissionState = permissionState;
        this.stateHolder = ui;
        this.callback = mainViewModel;
        this.equalizerDialogState = equalizerDialogState;
        this.audioRouteState = audioRouteState;
        this.spatialState = spatialState;
        this.loudnessState = loudnessState;
        this.extra = loudnessDialogState;
    }

    /**
     * Writes a boolean into the given state holder.
     */
    public static final void setState(A0.g0_2 state, boolean value) {
        state.setValue(value);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                A0.s_2 composer = (A0.s_2) obj;
                // When the low two bits of the changed mask equal 2 and composer.B() holds, only
                // composer.R() runs and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // The card takes 92% of the available width (0.92f), with 16 of padding and a
                    // corner size of 24.
                    M0.r_2 modifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.s(androidx.compose.foundation.layout.d_2.e(M0.o_2.a, 0.92f)), 16);
                    l0.d_2 shape = l0.e_2.a(24);
                    v0.v_2 cardColors = v0.q1_2.k(T0.I_2.e(4280163870L), composer, 6);
                    v0.w_2 cardElevation = v0.q1_2.l(62, 10);
                    // Kind 0 reads the fields with other types: stateHolder is a float state,
                    // callback a Function0 and extra a coroutine scope.
                    AppUpdateInfo appUpdateInfo = (AppUpdateInfo) this.data;
                    A0.g0_2 mutableState4 = this.spatialState;
                    A0.g0_2 mutableState5 = this.loudnessState;
                    Context context = this.context;
                    A0.g0_2 mutableState = this.permissionState;
                    A0.g0_2 mutableState2 = this.equalizerDialogState;
                    A0.g0_2 mutableState3 = this.audioRouteState;
                    A0.m0_2 floatState = (A0.m0_2) this.stateHolder;
                    Function0 function0 = (Function0) this.callback;
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.extra;
                    v0.q1_2.c(modifier, shape, cardColors, cardElevation, null, I0.g_2.d(-128954199, new UpdateCardContent(appUpdateInfo, context, mutableState, mutableState2, mutableState3, floatState, function0, scope, mutableState4, mutableState5), composer), composer, 196614, 16);
                }
                return Unit.INSTANCE;
            }
            default: {
                A0.s_2 composer = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    Z0.g_2 imageVector = work.E_2.A();
                    String stringResource = B.e_2.J(2131820990, composer);
                    EqualizerUiState equalizerUiState = (EqualizerUiState) this.data;
                    // A disabled equalizer clears the local reference, so presetLabel stays null
                    // and the subtitle falls back to string 2131820989.
                    boolean enabled = equalizerUiState.enabled;
                    String presetLabel = null;
                    if (!enabled) {
                        equalizerUiState = null;
                    }
                    // Every composer.X(key) here is closed by a matching composer.p(false) on the
                    // same path. Conditional code stays inside its group, so adding a branch needs
                    // the same pairing.
                    composer.X(-380043133);
                    if (equalizerUiState != null) {
                        Object[] objArr = {equalizerUiState.selectedPresetName};
                        composer.k(AndroidCompositionLocals_androidKt.a);
                        presetLabel = ((Context) composer.k(AndroidCompositionLocals_androidKt.b)).getResources().getString(2131820988, Arrays.copyOf(objArr, 1));
                    }
                    composer.p(false);
                    composer.X(-380045812);
                    String stringResource2 = presetLabel == null ? B.e_2.J(2131820989, composer) : presetLabel;
                    composer.p(false);
                    composer.X(-380034477);
                    Context context = this.context;
                    // The dialog action is rebuilt only when context, permissionState or ui
                    // changed, or on first composition, when L() returns the A0.l.a sentinel.
                    boolean changed = composer.i(context);
                    A0.g0_2 permissionState = this.permissionState;
                    boolean changed2 = changed | composer.g(permissionState);
                    UiStateHolder ui = (UiStateHolder) this.stateHolder;
                    boolean changed3 = changed2 | composer.g(ui);
                    Object rememberedValue = composer.L();
                    A0.b0_2 empty = A0.l.a;
                    if (changed3 || rememberedValue == empty) {
                        rememberedValue = new EqualizerDialogAction(context, ui, permissionState, this.equalizerDialogState, 1);
                        composer.i0(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composer.p(false);
                    ScreensKt.actionCard(imageVector, stringResource, stringResource2, function0, composer, 0);
                    ScreensKt.divider(0, composer);
                    composer.X(-380008860);
                    MainViewModel mainViewModel = (MainViewModel) this.callback;
                    // Without a view model the streaming quality row, its dialog, the autoplay
                    // toggle and their dividers are all skipped.
                    if (mainViewModel != null) {
                        A0.k1_2 streamInfo = s1.m_2.m(mainViewModel.playbackHolder().streamInfoFlow, composer, 0);
                        composer.X(-380007724);
                        Object rememberedValue2 = composer.L();
                        // Remembered without keys, so the quality dialog flag keeps its value
                        // across recompositions and starts false.
                        if (rememberedValue2 == empty) {
                            rememberedValue2 = A0.b_2.u(Boolean.FALSE);
                            composer.i0(rememberedValue2);
                        }
                        A0.g0_2 showQualityDialog = (A0.g0_2) rememberedValue2;
                        composer.p(false);
                        Z0.g_2 imageVector2 = a.a_2.x();
                        // The subtitle is codec and bitrate, e.g. codec "AAC" and 256 give "AAC ·
                        // 256 kbps".
                        String str = ((StreamUrlProvider) streamInfo.getValue()).codec + " · " + ((StreamUrlProvider) streamInfo.getValue()).bitrateKbps + " kbps";
                        composer.X(-379997330);
                        Object rememberedValue3 = composer.L();
                        if (rememberedValue3 == empty) {
                            rememberedValue3 = new ToggleStateAction(showQualityDialog, 23);
                            composer.i0(rememberedValue3);
                        }
                        Function0 function02 = (Function0) rememberedValue3;
                        composer.p(false);
                        ScreensKt.actionCard(imageVector2, "Qualità Streaming Audio", str, function02, composer, 3120);
                        composer.X(-379992064);
                        // The quality dialog is composed only while its flag is true. The dismiss
                        // action is remembered once in its own group.
                        if ((Boolean) showQualityDialog.getValue()) {
                            composer.X(-379991537);
                            Object rememberedValue4 = composer.L();
                            if (rememberedValue4 == empty) {
                                rememberedValue4 = new ToggleStateAction(showQualityDialog, 24);
                                composer.i0(rememberedValue4);
                            }
                            Function0 function03 = (Function0) rememberedValue4;
                            composer.p(false);
                            v0.q1_2.a(function03, I0.g_2.d(-1498966316, new DialogButtonContent(showQualityDialog, 28), composer), null, null, LibraryComposables2.lambda15, I0.g_2.d(1496863385, new PlaybackSettingsContent(mainViewModel, showQualityDialog, streamInfo, 8), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1769526, 16284);
                        }
                        composer.p(false);
                        ScreensKt.divider(0, composer);
                        A0.k1_2 autoplay = s1.m_2.m(mainViewModel.autoplayFlow, composer, 0);
                        Z0.g_2 imageVector3 = F.j_2.u();
                        boolean booleanValue = (Boolean) autoplay.getValue();
                        composer.X(-379882704);
                        boolean changed4 = composer.i(mainViewModel);
                        Object rememberedValue5 = composer.L();
                        // The autoplay toggle handler is rebuilt whenever the view model instance
                        // changes.
                        if (changed4 || rememberedValue5 == empty) {
                            rememberedValue5 = new LibraryActionHandler(mainViewModel, 25);
                            composer.i0(rememberedValue5);
                        }
                        Function1 function1 = (Function1) rememberedValue5;
                        composer.p(false);
                        ScreensKt.toggleRow(imageVector3, "Riproduzione Continua (Autoplay)", "Continua con brani affini al termine della coda", booleanValue, function1, composer, 432);
                        ScreensKt.divider(0, composer);
                    }
                    composer.p(false);
                    Z0.g_2 imageVector4 = a.a_2.x();
                    A0.k1_2 audioRoute = this.audioRouteState;
                    // The subtitle is the device name and codec label joined by " • ".
                    String str2 = ((AudioRouteInfo) audioRoute.getValue()).deviceName + " • " + ((AudioRouteInfo) audioRoute.getValue()).codecLabel;
                    composer.X(-379868907);
                    Object rememberedValue6 = composer.L();
                    if (rememberedValue6 == empty) {
                        // Remembered once with no keys, so the same supplier instance is reused on
                        // every recomposition.
                        rememberedValue6 = new LazyValueSupplier(17);
                        composer.i0(rememberedValue6);
                    }
                    Function0 function04 = (Function0) rememberedValue6;
                    composer.p(false);
                    ScreensKt.actionCard(imageVector4, "Uscita Audio & Codec Hardware", str2, function04, composer, 3120);
                    ScreensKt.divider(0, composer);
                    Z0.g_2 imageVector5 = F.j_2.u();
                    A0.k1_2 spatial = this.spatialState;
                    // The subtitle shows the mode label, then "Head-Tracking Attivo" when head
                    // tracking is on, otherwise "Binaural DSP".
                    String str3 = ((SpatialState) spatial.getValue()).mode.label + " • " + (((SpatialState) spatial.getValue()).headTrackingEnabled ? "Head-Tracking Attivo" : "Binaural DSP");
                    composer.X(-379853538);
                    Object rememberedValue7 = composer.L();
                    if (rememberedValue7 == empty) {
                        rememberedValue7 = new LazyValueSupplier(18);
                        composer.i0(rememberedValue7);
                    }
                    Function0 function05 = (Function0) rememberedValue7;
                    composer.p(false);
                    ScreensKt.actionCard(imageVector5, "Spatial Audio & Spazializzazione 3D", str3, function05, composer, 3120);
                    ScreensKt.divider(0, composer);
                    Z0.g_2 imageVector6 = E.e_2.F();
                    A0.k1_2 loudness = this.loudnessState;
                    // When enabled, the preset label gets a fixed suffix, e.g. a label "X" gives
                    // "X · True-Peak -1.0 dBTP". When disabled, the subtitle is "Disattivata".
                    String str4 = ((LoudnessState) loudness.getValue()).enabled
                            ? ((LoudnessState) loudness.getValue()).preset.label.concat(" · True-Peak -1.0 dBTP") : "Disattivata";
                    composer.X(-379838609);
                    Object rememberedValue8 = composer.L();
                    // In kind 1, extra is the flag that opens the loudness dialog.
                    A0.g0_2 showLoudnessDialog = (A0.g0_2) this.extra;
                    if (rememberedValue8 == empty) {
                        rememberedValue8 = new ToggleStateAction(showLoudnessDialog, 25);
                        composer.i0(rememberedValue8);
                    }
                    Function0 function06 = (Function0) rememberedValue8;
                    composer.p(false);
                    ScreensKt.actionCard(imageVector6, "Normalizzazione Loudness AES TD1008", str4, function06, composer, 3120);
                    // The loudness dialog exists only while the flag is true. Its content receives
                    // the context and the loudness state.
                    if ((Boolean) showLoudnessDialog.getValue()) {
                        composer.X(-379833264);
                        Object rememberedValue9 = composer.L();
                        if (rememberedValue9 == empty) {
                            rememberedValue9 = new ToggleStateAction(showLoudnessDialog, 26);
                            composer.i0(rememberedValue9);
                        }
                        Function0 function07 = (Function0) rememberedValue9;
                        composer.p(false);
                        v0.q1_2.a(function07, I0.g_2.d(-1434787720, new DialogButtonContent(showLoudnessDialog, 27), composer), null, null, LibraryComposables2.lambda17, I0.g_2.d(145895741, new ScreenContentLambda(9, context, loudness), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1769526, 16284);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds kind 0. The parameter order differs from the field order, so keep the assignments
     * matched by name, not by position.
     */
    public AudioSettingsContent(AppUpdateInfo appUpdateInfo, Context context, A0.g0_2 mutableState, A0.g0_2 mutableState2, A0.g0_2 mutableState3, A0.m0_2 floatState, Function0 function0, kotlinx.coroutines.CoroutineScope scope, A0.g0_2 mutableState4, A0.g0_2 mutableState5) {
        this.kind = 0;
        this.data = appUpdateInfo;
        this.context = context;
        this.permissionState = mutableState;
        this.equalizerDialogState = mutableState2;
        this.audioRouteState = mutableState3;
        this.stateHolder = floatState;
        this.callback = function0;
        this.extra = scope;
        this.spatialState = mutableState4;
        this.loudnessState = mutableState5;
    }
}
