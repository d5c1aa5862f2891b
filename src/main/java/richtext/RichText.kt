package richtext

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

// compose-ui-text's AnnotatedString, its ranges and SpanStyle under the names DispatchingAction uses.

typealias StyledString = AnnotatedString
typealias StyleRange = AnnotatedString.Range<*>
typealias TextSpanStyle = SpanStyle
