package X4

import androidx.compose.runtime.MutableState

/** app.home.StateSetterLambda under its obfuscated name, built with its arguments the other way round (state, case). */
class StateSetterLambda(state: MutableState<Any?>, caseIndex: Int) :
    (Any?) -> Unit by app.home.StateSetterLambda(caseIndex, state)
