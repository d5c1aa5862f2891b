/*
 * Packs four unrelated callbacks into one Function1 whose branch is fixed by the constructor used.
 * Kind 0 computes a ContentTransform for an animated content switch. Kind 1 launches a coroutine
 * that imports a picked Uri. Kind 2 starts verifying a six-digit code, and kind 3, the else
 * branch, fills a LazyListScope with the playlist import screen's rows. Each constructor stores
 * its arguments in seven untyped fields, not always in parameter order, and invoke casts them
 * back, so a field's meaning depends on kind; invoke returns the transform for kind 0 and Unit for
 * the rest.
 */
package app.importer

import android.content.Context
import android.net.Uri
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.library.compose.ImportLauncherLambda
import app.library.compose.PlaylistImportLambda
import app.ui.artist.PickedUriJob
import app.ui.artist.StatusTextLambda
import app.ui.artist.UriImportController
import app.ui.artist.VerifyCodeJob
import app.ui.screens2.ImportComposables
import com.example.spotifyclone.importer.PlaylistImportUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import T3.S
import X.a
import X.c
import m1.*
import U3.c
import V.*

class PlaylistImportLambdas : Function1<Any?, Any?> {
    // Only the constructors set kind, and they set it to a value from 0 to 3.
    @JvmField val kind: Int
    // Slot roles differ per kind, and each constructor shows which argument lands in which slot;
    // invoke must read the same slots back.
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?
    @JvmField val seventh: Any?

    constructor(
        focusManager: androidx.compose.ui.focus.FocusManager,
        scope: CoroutineScope,
        verifying: MutableState<*>,
        verifyError: MutableState<*>,
        verifyRequest: Function3<Any?, Any?, Any?, Any?>,
        identifier: String,
        onVerified: Function0<Unit>
    ) {
        // The arguments are stored in parameter order, and branch 2 reads first as the focus
        // manager and second as the coroutine scope.
        kind = 2
        first = focusManager
        second = scope
        third = verifying
        fourth = verifyError
        fifth = verifyRequest
        sixth = identifier
        seventh = onVerified
    }

    constructor(
        zIndices: V.A_2,
        navigator: U3.i_2,
        enterTransition: Function1<Any?, Any?>,
        exitTransition: Function1<Any?, Any?>,
        sizeTransform: Function1<Any?, Any?>,
        visibleEntries: State<*>,
        inPredictiveBack: MutableState<*>
    ) {
        // inPredictiveBack goes to third and visibleEntries to seventh, which matches the reads in
        // branch 0.
        kind = 0
        first = zIndices
        second = navigator
        fourth = enterTransition
        fifth = exitTransition
        sixth = sizeTransform
        seventh = visibleEntries
        third = inPredictiveBack
    }

    constructor(
        state: PlaylistImportUiState,
        fieldState: MutableState<*>,
        inputController: m1.n0_2,
        onAction: Function1<Any?, Any?>,
        onSubmit: Function0<Unit>,
        onResult: Function1<Any?, Any?>,
        launcher: e.i_2
    ) {
        // inputController goes to second and fieldState to third, while onSubmit goes to sixth and
        // onResult to fifth, exactly as branch 3 passes them to PlaylistImportLambda.
        kind = 3
        first = state
        third = fieldState
        second = inputController
        fourth = onAction
        sixth = onSubmit
        fifth = onResult
        seventh = launcher
    }

    constructor(
        scope: CoroutineScope,
        controller: UriImportController,
        busy: AtomicBoolean,
        effects: b1.a_2,
        onAction: Function1<Any?, Any?>,
        onDone: Function0<Unit>,
        context: Context
    ) {
        // busy is kept in fifth and context in third, which matches the slots branch 1 reads when
        // it builds PickedUriJob.
        kind = 1
        first = scope
        second = controller
        fifth = busy
        sixth = effects
        fourth = onAction
        seventh = onDone
        third = context
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val transitionScope = p1 as X.r_2
                val transform: ContentTransform
                // A real transform is built only when the value from transitionScope.a() is in the
                // visible entries list. Otherwise the result pairs EnterTransition.None with
                // ExitTransition.None.
                if (((seventh as State<*>).value as List<*>).contains(transitionScope.a())) {
                    // The entering entry is placed above or below the leaving one depending on the direction.
                    val initialId = (transitionScope.a() as T3.j_2).S
                    val zIndices = first as V.A_2
                    // A negative index means no z-index is stored yet for this id, so 0 is
                    // recorded and used as the base.
                    val index = zIndices.c(initialId)
                    var zIndex: Float
                    if (index >= 0) {
                        zIndex = zIndices.c[index]
                    } else {
                        zIndices.e(initialId, 0.0f)
                        zIndex = 0.0f
                    }
                    // The z-index changes only when the two ids differ. It goes up by one unless
                    // second's flag c or the predictive-back state is true, and then it goes down
                    // by one. For example, a stored 0 with both flags false gives 1, and either
                    // flag true gives -1.
                    if ((transitionScope.c() as T3.j_2).S != (transitionScope.a() as T3.j_2).S) {
                        if (!((second as U3.i_2).c.value as Boolean) && !((third as MutableState<*>).value as Boolean)) {
                            zIndex += 1.0f
                        } else {
                            zIndex -= 1.0f
                        }
                    }
                    // The value is stored under the id from c(), so a later call whose a() id
                    // matches it starts from this value.
                    zIndices.e((transitionScope.c() as T3.j_2).S, zIndex)
                    // All three supplied functions receive the same scope, and the size function
                    // may return null, which ContentTransform accepts.
                    val enter = (fourth as Function1<Any?, Any?>).invoke(transitionScope) as EnterTransition
                    val exit = (fifth as Function1<Any?, Any?>).invoke(transitionScope) as ExitTransition
                    val size = (sixth as Function1<Any?, Any?>).invoke(transitionScope) as SizeTransform?
                    transform = ContentTransform(enter, exit, zIndex, size)
                } else {
                    transform = EnterTransition.None togetherWith ExitTransition.None
                }
                transform
            }
            1 -> {
                // A null Uri launches nothing.
                val uri = p1 as Uri?
                if (uri != null) {
                    // All import work runs inside PickedUriJob on the stored scope, so this branch
                    // only assembles its arguments and returns at once.
                    val job = PickedUriJob(
                        second as UriImportController,
                        fifth as AtomicBoolean,
                        sixth as b1.a_2,
                        fourth as Function1<Any?, Any?>,
                        seventh as Function0<Unit>,
                        third as Context,
                        uri,
                        null
                    )
                    (first as CoroutineScope).launch(block = job)
                }
                Unit
            }
            2 -> {
                val codeToVerify = p1 as String
                // Codes of any other length are ignored, so "12345" does nothing; this branch does
                // not check which characters the code contains.
                if (codeToVerify.length == 6) {
                    val verifying = third as MutableState<Any?>
                    // The verifying flag blocks a second launch while it is true. It is set before
                    // launching and handed to VerifyCodeJob as the same state, so calls do nothing
                    // until something resets it.
                    if (!(verifying.value as Boolean)) {
                        R0.i_2.a(first as androidx.compose.ui.focus.FocusManager)
                        verifying.value = true
                        val verifyError = fourth as MutableState<Any?>
                        // The previous error is cleared before the new attempt starts.
                        verifyError.value = null
                        val job = VerifyCodeJob(
                            fifth as Function3<Any?, Any?, Any?, Any?>,
                            sixth as String,
                            codeToVerify,
                            seventh as Function0<Unit>,
                            verifying,
                            verifyError,
                            null
                        )
                        (second as CoroutineScope).launch(block = job)
                    }
                }
                Unit
            }
            else -> {
                // Items are added in a fixed order: the leading item, the form, an optional
                // message, an optional error, six info items, the launcher, and last a loading
                // item while loading is true.
                val listScope = p1 as LazyListScope
                listScope.composableItem(ImportComposables.leadingItem)
                val importState = first as PlaylistImportUiState
                val form = PlaylistImportLambda(
                    importState,
                    third as MutableState<*>,
                    second as m1.n0_2,
                    fourth as Function1<Any?, Any?>,
                    sixth as Function0<Unit>,
                    fifth as Function1<Any?, Any?>,
                    3
                )
                listScope.composableItem(composableLambdaInstance(1158906117, true, form))
                val message = importState.message
                // The message and error rows are each added only when non-null, so both can appear
                // together.
                if (message != null) {
                    listScope.composableItem(composableLambdaInstance(467358972, true, StatusTextLambda(message, 4)))
                }
                val error = importState.error
                if (error != null) {
                    listScope.composableItem(composableLambdaInstance(-1043201499, true, StatusTextLambda(error, 5)))
                }
                listScope.composableItem(ImportComposables.firstInfoItem)
                listScope.composableItem(ImportComposables.secondInfoItem)
                listScope.composableItem(ImportComposables.thirdInfoItem)
                listScope.composableItem(ImportComposables.fourthInfoItem)
                listScope.composableItem(ImportComposables.fifthInfoItem)
                listScope.composableItem(ImportComposables.sixthInfoItem)
                // The launcher row gets the same import state plus the launcher kept in seventh.
                val launcherContent = ImportLauncherLambda(12, importState, seventh as e.i_2)
                listScope.composableItem(composableLambdaInstance(1107243870, true, launcherContent))
                // This row is added last, so while loading is true it appears below every other
                // row.
                if (importState.loading) {
                    listScope.composableItem(ImportComposables.loadingItem)
                }
                Unit
            }
        }
    }
}

// LazyListScope.item only takes a composable lambda type, so prebuilt lambda objects are cast to it.
@Suppress("UNCHECKED_CAST")
private fun LazyListScope.composableItem(content: Any) {
    item(content = v0.ucast<@Composable LazyItemScope.() -> Unit>(content))
}
