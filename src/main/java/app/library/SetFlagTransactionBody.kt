// The body SetFlagTransaction runs inside its Room transaction: the liked-flag step SetFlagCoroutine
// (repository, key, enabled).
package app.library

internal typealias SetFlagTransactionBody = SetFlagCoroutine
