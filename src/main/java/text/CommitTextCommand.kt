// compose-ui's CommitTextCommand under the package ActionDispatcher's case 6 imports it from.
package text

typealias CommitTextCommand = androidx.compose.ui.text.input.CommitTextCommand
