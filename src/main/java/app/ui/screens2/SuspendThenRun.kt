package app.ui.screens2

/**
 * block2 runs only after block1 completes; if block1 throws, block2 is skipped.
 */
internal suspend fun suspendThenRun(block1: suspend () -> Unit, block2: () -> Unit) {
    block1()
    block2()
}

/**
 * The coroutine LoadingResetAction launches: [block1] (a suspend function, as Java passes it) and,
 * once it has completed, [block2]; if block1 throws, block2 is skipped.
 */
open class SuspendThenRun(
    @JvmField val block1: Function1<*, *>?,
    @JvmField val block2: Function0<*>?,
    continuation: N7.d_2?
) : P7.i_2(2, continuation), X7.e_2 {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return SuspendThenRun(block1, block2, completion)
    }

    override fun invoke(o1: Any?, o2: Any?): Any? {
        return (create(o1, o2 as N7.d_2) as SuspendThenRun).invokeSuspend(Result.success(J7.q_2.a))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                f6.c_2.O(result)
                // label is set first, so that a resume after block1 suspended runs block2 once.
                label = 1
                val outcome = (block1 as Function1<kotlin.coroutines.Continuation<Any?>, Any?>).invoke(this)
                if (outcome === O7.a_2.COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
            1 -> f6.c_2.O(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        block2!!.invoke()
        return J7.q_2.a
    }
}
