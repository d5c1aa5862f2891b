package interaction

// Compose foundation's interaction source and its hover and focus interactions, under the names the
// playback files give them (a HoverEnd/FocusEnd is built from the start it closes).
typealias InteractionChannel = androidx.compose.foundation.interaction.MutableInteractionSource
typealias HoverStart = androidx.compose.foundation.interaction.HoverInteraction.Enter
typealias HoverEnd = androidx.compose.foundation.interaction.HoverInteraction.Exit
typealias FocusStart = androidx.compose.foundation.interaction.FocusInteraction.Focus
typealias FocusEnd = androidx.compose.foundation.interaction.FocusInteraction.Unfocus
