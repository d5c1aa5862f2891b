// twoArgActionCoroutine as the block a launch runs (RoomActionLambda 10: the party join).
package app.ui

import app.viewmodel.MainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Joins room [code] as [name] ([twoArgActionCoroutine]); the fourth argument is the unused continuation of the compiled block's constructor. */
fun TwoArgActionCoroutine(vm: MainViewModel, code: String, name: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { twoArgActionCoroutine(vm, code, name) }
