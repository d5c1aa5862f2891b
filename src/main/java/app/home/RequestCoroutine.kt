package app.home

import app.viewmodel.MainViewModel

/**
 * Account requests by kind: 0 and 3 sign in, 1 and 4 register,
 * else request a password reset.
 */
suspend fun requestCoroutine(kind: Int, email: String, password: String, viewModel: MainViewModel): Any? {
    // Kinds 3 and 4 act like 0 and 1; 2 and any other value request a reset, which also receives
    // the password.
    return when (kind) {
        0 -> viewModel.login(email, password)
        1 -> viewModel.register(email, password)
        2 -> viewModel.requestPasswordReset(email, password)
        3 -> viewModel.login(email, password)
        4 -> viewModel.register(email, password)
        else -> viewModel.requestPasswordReset(email, password)
    }
}
