/*
 * Keeps the set held in state.c in step with pushes, pops and start requests, working through the
 * state object that b() returns. d adds each entry, together with the item K7.o_2.S0 picks from
 * the N list when there is one, and then passes the entry to f. e delegates the pop and raises
 * popInProgress, which the next d call lowers. setEntryStarted adds the entry and moves it to
 * STARTED, but only once h.b.f is found to hold it.
 */
package app.importer

import k8.h0_2
import k8.k

@T3.G_2("composable")
internal class ComposeNavigator : T3.H_2<T3.w_2>() {
    /**
     * Becomes true after each pop and false at the end of every d call, even a call given no
     * entries.
     */
    val popInProgress = A0.b_2.u(false)

    public override fun a(): T3.w_2 {
        val state = h_2(this, c_2.a)
        return state
    }

    public override fun d(entries: List<T3.j_2>, navOptions: T3.D_2?) {
        for (entry in entries) {
            val state = b()
            val backStack = state.c

            val backStackValue = backStack.value as Iterable<T3.j_2>
            // An Iterable that is not a Collection is not tested for emptiness and is simply
            // walked.
            val isEmpty = backStackValue is Collection && backStackValue.isEmpty()
            val transitions = state.e
            var foundInBackStack = false
            if (!isEmpty) {
                for (backStackEntry in backStackValue) {
                    backStackEntry as T3.j_2
                    // Matching is by identity, so an equal but distinct entry object counts as
                    // absent.
                    if (backStackEntry === entry) {
                        foundInBackStack = true
                        break
                    }
                }
            }
            
            if (foundInBackStack) {
                val iter = (transitions.N as h0_2<*>).value as Iterable<T3.j_2>

                val isEmptyInner = iter is Collection && iter.isEmpty()
                var foundInPopStack = false
                if (!isEmptyInner) {
                    for (popTransition in iter) {
                        popTransition as T3.j_2
                        if (popTransition === entry) {
                            foundInPopStack = true
                            break
                        }
                    }
                }
                // the entry is already present in both: leave it untouched
                if (foundInPopStack) continue
            }
            val topPopStack = (transitions.N as h0_2<*>).value as List<*>
            // When S0 yields an entry, that entry is added to the set before the pushed one.
            // navOptions is never read.
            val topEntry = K7.o_2.S0(topPopStack) as T3.j_2?
            if (topEntry != null) {
                backStack.k(null, K7.G_2.a0(backStack.value as Set<T3.j_2>, topEntry))
            }
            backStack.k(null, K7.G_2.a0(backStack.value as Set<T3.j_2>, entry))
            state.f(entry)
        }
        popInProgress.value = false
    }

    public override fun e(popUpTo: T3.j_2, savedState: Boolean) {
        // The flag changes only after the delegate returns, so if that call throws, popInProgress
        // keeps its earlier value.
        b().e(popUpTo, savedState)
        popInProgress.value = true
    }

    fun setEntryStarted(entry: T3.j_2) {
        val state = b()

        val backStack = state.c
        val updatedSet = K7.G_2.a0(backStack.value as Set<T3.j_2>, entry)
        // The set is updated before the membership check, so the entry stays added even when the
        // exception below is thrown.
        backStack.k(null, updatedSet)

        val transitions = state.h.b
        if (!transitions.f.contains(entry)) {
            throw IllegalStateException("Cannot transition entry that is not in the back stack")
        }
        entry.a(androidx.lifecycle.p_2.STARTED)
    }
}
