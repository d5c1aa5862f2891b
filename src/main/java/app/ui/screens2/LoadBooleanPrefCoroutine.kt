/*
 * Runs LoadBooleanPrefBlock, built from preferences, on Dispatchers.IO and stores the Boolean it
 * returns in resultState. invoke makes a fresh copy through create and starts it. label records
 * whether invokeSuspend is on its first entry (0) or resuming after withContext (1).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.ui.screens2

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class LoadBooleanPrefCoroutine(
    private val preferences: SharedPreferences,
    private val resultState: MutableState<Boolean>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Holds the target state across a suspension, because invokeSuspend returns before withContext
     * finishes and its locals are lost.
     */
    private lateinit var result: MutableState<Boolean>
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadBooleanPrefCoroutine(preferences, resultState, completion as Continuation<Any?>)
    }
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as LoadBooleanPrefCoroutine)
        .invokeSuspend(Result.success(Unit))
    }
    override fun invokeSuspend(value: Result<Any?>): Any? {
        val state: MutableState<Boolean>
        if (label != 0) {
            if (label != 1) { throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") }
            state = result
            value.throwOnFailure()
        } else {
            value.throwOnFailure()
            val dispatcher = Dispatchers.IO
            val block = LoadBooleanPrefBlock(preferences, null)
            state = resultState.also { result = it }
            label = 1
            // If withContext finishes without suspending, its Boolean is used at once; otherwise
            // invokeSuspend is called again with label 1 and the Boolean arrives in value.
            val r = withContext(dispatcher, block, this)
            if (r == COROUTINE_SUSPENDED) { return COROUTINE_SUSPENDED }
            return finish(state, r as Boolean)
        }
        return finish(state, value.getOrThrow() as Boolean)
    }

    /**
     * Writes the loaded value into the state and returns Unit as the coroutine's result.
     */
    private fun finish(state: MutableState<Boolean>, b: Boolean): Any {
        state.value = b; return Unit
    }
}
