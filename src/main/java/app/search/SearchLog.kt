// The search tasks' warning line: the message's prefix and detail under a log tag.
package app.search

import app.diagnostics.AppLogger

internal fun logWarning(prefix: String, detail: String?, tag: String) = AppLogger.w(tag, prefix + detail.orEmpty())
