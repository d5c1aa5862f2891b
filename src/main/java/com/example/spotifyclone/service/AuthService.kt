package com.example.spotifyclone.service

/**
 * The registration a form hands its [app.ui.screens2.RegisterCoroutine]: username, password and
 * e-mail in; whether the account was made, with the server's message, out.
 */
typealias AuthService = suspend (String, String, String) -> Pair<Boolean, String?>

suspend fun AuthService.register(username: String, password: String, email: String): Pair<Boolean, String?> = this(username, password, email)
