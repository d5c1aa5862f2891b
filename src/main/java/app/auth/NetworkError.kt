/*
 * An AuthResult variant that holds the Throwable which caused it.
 */
package app.auth

data class NetworkError(val cause: Throwable) : AuthResult
