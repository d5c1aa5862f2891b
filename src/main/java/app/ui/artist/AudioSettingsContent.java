/*
 * Draws one of two Compose bodies, chosen by `kind`, which is fixed by the constructor that ran.
 * With kind 0 it lays out a rounded card and passes its ten captured values to an
 * UpdateCardContent block. With kind 1 it emits a column of rows for equalizer, streaming quality,
 * autoplay, audio output, spatial audio and loudness, each with a summary and a remembered click
 * action, separated by dividers. The same untyped fields hold different types per kind, so every
 * cast in invoke depends on `kind` matching the constructor used. The kind 1 rows read their State
 * fields during composition, so writes to those states elsewhere bring fresh summaries.
 */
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
     * 0 for the update card and 1 for the audio section. Only the constructors set it, and invoke
     * uses it to pick both the body and how the untyped fields are cast.
     */
    public final int kind;
    /**
     * Holds an AppUpdateInfo when kind is 0 and an EqualizerUiState when kind is 1.
     */
    public final Object data;
    public final Context context;
    public final androidx.compose.runtime.MutableState permissionState;
    /**
     * Holds a MutableFloatState for kind 0 and a UiStateHolder for kind 1, where it is also one of
     * the keys of the remembered equalizer action.
     */
    public final Object stateHolder;
    /**
     * Holds a Function0 for kind 0 and a MainViewModel for kind 1. A null view model drops the
     * streaming-quality and autoplay rows.
     */
    public final Object callback;
    public final androidx.compose.runtime.MutableState equalizerDialogState;
    public final androidx.compose.runtime.MutableState audioRouteState;
    public final androidx.compose.runtime.MutableState spatialState;
    public final androidx.compose.runtime.MutableState loudnessState;
    /**
     * Holds a CoroutineScope for kind 0. For kind 1 it is the flag state, read as a Boolean, that
     * decides whether the extra loudness block is composed; its ToggleStateAction instances and
     * DialogButtonContent also use it.
     */
    public final Object extra;

    /**
     * Builds the kind 1 settings section. The last parameter goes into `extra`, and the view model
     * may be null.
     */
    public AudioSettingsContent(EqualizerUiState equalizerUiState, Context context, androidx.compose.runtime.MutableState permissionState, UiStateHolder ui, MainViewModel mainViewModel, androidx.compose.runtime.MutableState equalizerDialogState, androidx.compose.runtime.MutableState audioRouteState, androidx.compose.runtime.MutableState spatialState, androidx.compose.runtime.MutableState loudnessState, androidx.compose.runtime.MutableState loudnessDialogState) {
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
     * Boxes the boolean into the state. Any composition that reads that state is then scheduled to
     * recompose.
     */
    public static final void setState(androidx.compose.runtime.MutableState state, boolean value) {
        state.setValue(value);
    }

    /** [setState] under the name its callers (ToggleStateAction, PlayerAction) use. */
    public static final void setFlag(androidx.compose.runtime.MutableState state, boolean value) {
        setState(state, value);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of the changed mask equal 2 and the composer allows
                // skipping, the whole group is skipped and its previous output kept. The same
                // check opens the kind 1 branch.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.s(androidx.compose.foundation.layout.d_2.e(M0.o_2.a, 0.92f)), 16);
                    androidx.compose.foundation.shape.RoundedCornerShape shape = l0.e_2.a(24);
                    androidx.compose.material3.CardColors cardColors = v0.q1_2.k(T0.I_2.e(4280163870L), composer, 6);
                    androidx.compose.material3.CardElevation cardElevation = v0.q1_2.l(62, 10);
                    // The fields are copied into locals so the UpdateCardContent built below
                    // captures their kind 0 meanings. Its argument order mirrors the kind 0
                    // constructor's parameter order, so the two must change together.
                    AppUpdateInfo appUpdateInfo = (AppUpdateInfo) this.data;
                    androidx.compose.runtime.MutableState mutableState4 = this.spatialState;
                    androidx.compose.runtime.MutableState mutableState5 = this.loudnessState;
                    Context context = this.context;
                    androidx.compose.runtime.MutableState mutableState = this.permissionState;
                    androidx.compose.runtime.MutableState mutableState2 = this.equalizerDialogState;
                    androidx.compose.runtime.MutableState mutableState3 = this.audioRouteState;
                    androidx.compose.runtime.MutableFloatState floatState = (androidx.compose.runtime.MutableFloatState) this.stateHolder;
                    Function0 function0 = (Function0) this.callback;
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.extra;
                    v0.q1_2.c(modifier, shape, cardColors, cardElevation, null, I0.g_2.d(-128954199, new UpdateCardContent(appUpdateInfo, context, mutableState, mutableState2, mutableState3, floatState, function0, scope, mutableState4, mutableState5), composer), composer, 196614, 16);
                }
                return Unit.INSTANCE;
            }
            // The default branch serves kind 1 and would also catch any other value.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.graphics.vector.ImageVector imageVector = work.E_2.A();
                    String stringResource = B.e_2.J(2131820990, composer);
                    // A disabled equalizer is treated as absent: the local is set to null, so the
                    // preset branch is skipped and the fallback string is used. When it is
                    // enabled, the selected preset name is formatted into the preset string.
                    EqualizerUiState equalizerUiState = (EqualizerUiState) this.data;
                    boolean enabled = equalizerUiState.getEnabled();
                    String presetLabel = null;
                    if (!enabled) {
                        equalizerUiState = null;
                    }
                    // Every startReplaceGroup here is closed by an endReplaceGroup on every path,
                    // including when the preset branch is skipped. An unbalanced pair would put
                    // the composer's slot table out of step.
                    composer.startReplaceGroup(-380043133);
                    if (equalizerUiState != null) {
                        Object[] objArr = {equalizerUiState.getSelectedPresetName()};
                        // Reading the local configuration subscribes this group to configuration
                        // changes such as locale. The string fetched straight from the Context
                        // resources below is then resolved again when the configuration changes.
                        composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
                        // Arrays.copyOf hands getString a one-element varargs array holding the
                        // preset name.
                        presetLabel = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources().getString(2131820988, Arrays.copyOf(objArr, 1));
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-380045812);
                    String stringResource2 = presetLabel == null ? B.e_2.J(2131820989, composer) : presetLabel;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-380034477);
                    Context context = this.context;
                    boolean changed = composer.changedInstance(context);
                    androidx.compose.runtime.MutableState permissionState = this.permissionState;
                    boolean changed2 = changed | composer.changed(permissionState);
                    UiStateHolder ui = (UiStateHolder) this.stateHolder;
                    boolean changed3 = changed2 | composer.changed(ui);
                    Object rememberedValue = composer.rememberedValue();
                    Object empty = A0.l.a;
                    // The equalizer action is rebuilt only when context, permissionState or ui
                    // changed, or when the slot still holds the `empty` marker. Otherwise the same
                    // instance survives recompositions, and actionCard gets a stable callback.
                    if (changed3 || rememberedValue == empty) {
                        rememberedValue = new EqualizerDialogAction(context, ui, permissionState, this.equalizerDialogState, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ScreensKt.actionCard(imageVector, stringResource, stringResource2, function0, composer, 0);
                    ScreensKt.divider(0, composer);
                    composer.startReplaceGroup(-380008860);
                    MainViewModel mainViewModel = (MainViewModel) this.callback;
                    // Without a view model the quality row, the autoplay row and their dividers
                    // are left out. The surrounding group is opened and closed either way.
                    if (mainViewModel != null) {
                        androidx.compose.runtime.State streamInfo = s1.m_2.m(mainViewModel.playbackHolder().streamInfoFlow, composer, 0);
                        composer.startReplaceGroup(-380007724);
                        Object rememberedValue2 = composer.rememberedValue();
                        // The quality flag is remembered with no keys and created once from
                        // Boolean.FALSE. The two ToggleStateAction instances below are keyless
                        // too, since they capture only this same remembered state.
                        if (rememberedValue2 == empty) {
                            rememberedValue2 = A0.b_2.u(Boolean.FALSE);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        androidx.compose.runtime.MutableState showQualityDialog = (androidx.compose.runtime.MutableState) rememberedValue2;
                        composer.endReplaceGroup();
                        androidx.compose.ui.graphics.vector.ImageVector imageVector2 = a.a_2.x();
                        // Builds the summary from the current stream info. For example, codec
                        // "AAC" at 256 gives "AAC · 256 kbps".
                        String str = ((StreamUrlProvider) streamInfo.getValue()).codec + " · " + ((StreamUrlProvider) streamInfo.getValue()).bitrateKbps + " kbps";
                        composer.startReplaceGroup(-379997330);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (rememberedValue3 == empty) {
                            rememberedValue3 = new ToggleStateAction(showQualityDialog, 23);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        Function0 function02 = (Function0) rememberedValue3;
                        composer.endReplaceGroup();
                        ScreensKt.actionCard(imageVector2, "Qualità Streaming Audio", str, function02, composer, 3120);
                        composer.startReplaceGroup(-379992064);
                        // The extra block is composed only while the quality flag is true. Its
                        // content is a PlaybackSettingsContent that gets the view model, the flag
                        // and the stream info State.
                        if ((Boolean) showQualityDialog.getValue()) {
                            composer.startReplaceGroup(-379991537);
                            Object rememberedValue4 = composer.rememberedValue();
                            if (rememberedValue4 == empty) {
                                rememberedValue4 = new ToggleStateAction(showQualityDialog, 24);
                                composer.updateRememberedValue(rememberedValue4);
                            }
                            Function0 function03 = (Function0) rememberedValue4;
                            composer.endReplaceGroup();
                            v0.q1_2.a(function03, I0.g_2.d(-1498966316, new DialogButtonContent(showQualityDialog, 28), composer), null, null, LibraryComposables2.lambda15, I0.g_2.d(1496863385, new PlaybackSettingsContent(mainViewModel, showQualityDialog, streamInfo, 8), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1769526, 16284);
                        }
                        composer.endReplaceGroup();
                        ScreensKt.divider(0, composer);
                        // The autoplay switch takes its checked value from the State obtained for
                        // the autoplay flow. Its Function1 handler is rebuilt only when the view
                        // model instance changes.
                        androidx.compose.runtime.State autoplay = s1.m_2.m(mainViewModel.getAutoplayFlow(), composer, 0);
                        androidx.compose.ui.graphics.vector.ImageVector imageVector3 = F.j_2.u();
                        boolean booleanValue = (Boolean) autoplay.getValue();
                        composer.startReplaceGroup(-379882704);
                        boolean changed4 = composer.changedInstance(mainViewModel);
                        Object rememberedValue5 = composer.rememberedValue();
                        if (changed4 || rememberedValue5 == empty) {
                            rememberedValue5 = new LibraryActionHandler(mainViewModel, 25);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        Function1 function1 = (Function1) rememberedValue5;
                        composer.endReplaceGroup();
                        ScreensKt.toggleRow(imageVector3, "Riproduzione Continua (Autoplay)", "Continua con brani affini al termine della coda", booleanValue, function1, composer, 432);
                        ScreensKt.divider(0, composer);
                    }
                    composer.endReplaceGroup();
                    androidx.compose.ui.graphics.vector.ImageVector imageVector4 = a.a_2.x();
                    androidx.compose.runtime.State audioRoute = this.audioRouteState;
                    // The output summary joins the device name and the codec label. For example,
                    // device "Speaker" with codec "PCM" gives "Speaker • PCM".
                    String str2 = ((AudioRouteInfo) audioRoute.getValue()).getDeviceName() + " • " + ((AudioRouteInfo) audioRoute.getValue()).getCodecLabel();
                    composer.startReplaceGroup(-379868907);
                    Object rememberedValue6 = composer.rememberedValue();
                    // The LazyValueSupplier instances for the output and spatial rows are keyless.
                    // They are created once per slot and never rebuilt, because they capture
                    // nothing from this composition.
                    if (rememberedValue6 == empty) {
                        rememberedValue6 = new LazyValueSupplier(17);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    Function0 function04 = (Function0) rememberedValue6;
                    composer.endReplaceGroup();
                    ScreensKt.actionCard(imageVector4, "Uscita Audio & Codec Hardware", str2, function04, composer, 3120);
                    ScreensKt.divider(0, composer);
                    androidx.compose.ui.graphics.vector.ImageVector imageVector5 = F.j_2.u();
                    androidx.compose.runtime.State spatial = this.spatialState;
                    // The spatial summary is the mode label followed by one of two fixed texts,
                    // chosen by whether head tracking is reported available.
                    String str3 = ((SpatialState) spatial.getValue()).getSpatialMode().getLabel() + " • " + (((SpatialState) spatial.getValue()).isHeadTrackingAvailable() ? "Head-Tracking Attivo" : "Binaural DSP");
                    composer.startReplaceGroup(-379853538);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (rememberedValue7 == empty) {
                        rememberedValue7 = new LazyValueSupplier(18);
                        composer.updateRememberedValue(rememberedValue7);
                    }
                    Function0 function05 = (Function0) rememberedValue7;
                    composer.endReplaceGroup();
                    ScreensKt.actionCard(imageVector5, "Spatial Audio & Spazializzazione 3D", str3, function05, composer, 3120);
                    ScreensKt.divider(0, composer);
                    androidx.compose.ui.graphics.vector.ImageVector imageVector6 = E.e_2.F();
                    androidx.compose.runtime.State loudness = this.loudnessState;
                    // With loudness disabled the summary is a fixed text. When it is enabled, the
                    // summary is the target label with a fixed true-peak suffix appended.
                    String str4 = ((LoudnessState) loudness.getValue()).getEnabled()
                            ? ((LoudnessState) loudness.getValue()).getTarget().getLabel().concat(" · True-Peak -1.0 dBTP") : "Disattivata";
                    composer.startReplaceGroup(-379838609);
                    Object rememberedValue8 = composer.rememberedValue();
                    // The flag state is taken from `extra` before the remembered check, because
                    // both the toggle and the block below use it. Being keyless, each
                    // ToggleStateAction keeps the state object it was first built with.
                    androidx.compose.runtime.MutableState showLoudnessDialog = (androidx.compose.runtime.MutableState) this.extra;
                    if (rememberedValue8 == empty) {
                        rememberedValue8 = new ToggleStateAction(showLoudnessDialog, 25);
                        composer.updateRememberedValue(rememberedValue8);
                    }
                    Function0 function06 = (Function0) rememberedValue8;
                    composer.endReplaceGroup();
                    ScreensKt.actionCard(imageVector6, "Normalizzazione Loudness AES TD1008", str4, function06, composer, 3120);
                    composer.startReplaceGroup(-379834790);
                    // The loudness block is composed only while that flag is true. Its content is
                    // a ScreenContentLambda given the context and the loudness State.
                    if ((Boolean) showLoudnessDialog.getValue()) {
                        composer.startReplaceGroup(-379833264);
                        Object rememberedValue9 = composer.rememberedValue();
                        if (rememberedValue9 == empty) {
                            rememberedValue9 = new ToggleStateAction(showLoudnessDialog, 26);
                            composer.updateRememberedValue(rememberedValue9);
                        }
                        Function0 function07 = (Function0) rememberedValue9;
                        composer.endReplaceGroup();
                        v0.q1_2.a(function07, I0.g_2.d(-1434787720, new DialogButtonContent(showLoudnessDialog, 27), composer), null, null, LibraryComposables2.lambda17, I0.g_2.d(145895741, new ScreenContentLambda(9, context, loudness), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1769526, 16284);
                    }
                    composer.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The kind 0 constructor. The float state, the function and the scope go into the untyped
     * stateHolder, callback and extra fields. mutableState2 to mutableState5 fill the equalizer,
     * route, spatial and loudness fields in that order, which is the order invoke passes them on.
     */
    public AudioSettingsContent(AppUpdateInfo appUpdateInfo, Context context, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableFloatState floatState, Function0 function0, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5) {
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
