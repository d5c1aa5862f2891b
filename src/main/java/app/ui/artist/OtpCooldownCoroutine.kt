/*
 * Runs one step of the OTP resend cooldown as a suspend lambda driven by a two-state label. invoke
 * builds a fresh instance through create and starts it at label 0. The decrement happens only when
 * step holds AuthStep.VERIFY_OTP and otpCooldown is above zero, and each run lowers it by at most
 * one.
 */
package app.ui.artist

import A0.*

/** Counts the OTP resend cooldown down by one every second while the OTP step is shown. */
class OtpCooldownCoroutine(
    @JvmField val step: A0.g0_2<Any?>,
    @JvmField val otpCooldown: A0.n0_2,
    continuation: N7.d_2?
) : P7.i_2(2, continuation), X7.e_2 {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return OtpCooldownCoroutine(step, otpCooldown, completion)
    }

    override fun invoke(o1: Any?, o2: Any?): Any? {
        return (create(o1, o2 as N7.d_2) as OtpCooldownCoroutine).invokeSuspend(Result.success(J7.q_2.a))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = O7.a_2.COROUTINE_SUSPENDED
        val state = label
        val cooldown = otpCooldown
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            f6.c_2.O(result)
            cooldown.i(cooldown.h() - 1)
        } else {
            f6.c_2.O(result)
            if (step.value == AuthStep.VERIFY_OTP && cooldown.h() > 0) {
                label = 1
                // h8.D_2.k receives 1000L and this instance; if it returns COROUTINE_SUSPENDED the
                // method returns that, and the decrement runs on resume in the label 1 branch
                // instead. For example a cooldown of 30 ends this run as 29.
                if (h8.D_2.k(1000L, this) === suspended) {
                    return suspended
                }
                cooldown.i(cooldown.h() - 1)
            }
        }
        return J7.q_2.a
    }
}
