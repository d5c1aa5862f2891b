@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package U3

import androidx.compose.runtime.MutableState
import androidx.navigation.compose.ComposeNavigator

// ComposeNavigator's internal members as the navigation copies read them (javap, navigation-compose
// 2.8.5: public isPop$navigation_compose_release(), internal in Kotlin).

/** ComposeNavigator.isPop: true from a pop until the next navigate. */
val ComposeNavigator.c: MutableState<Boolean> get() = isPop
