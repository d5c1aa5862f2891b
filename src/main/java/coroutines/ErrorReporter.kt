@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// kotlinx.coroutines' completion handler node (JobNode, whose invoke ActionDispatcher's case 5 calls as report).
package coroutines

internal typealias ErrorReporter = kotlinx.coroutines.JobNode
