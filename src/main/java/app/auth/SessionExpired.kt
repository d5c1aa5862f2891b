/*
 * AuthState for an expired session, keeping the last username and a prompt.
 */
package app.auth

data class SessionExpired(
    val lastUsername: String?,
    val message: String = "La tua sessione è scaduta. Inserisci nuovamente la password per continuare."
) : AuthState
