/*
 * Lets Java code implement a flow collector through method c, which the default emit forwards
 * every value to.
 */
package k8;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Obfuscated kotlinx.coroutines.flow.FlowCollector, whose emit is named c. */
public interface h_2 extends FlowCollector<Object> {
    Object c(Object value, Continuation continuation);

    @Override
    default Object emit(Object value, Continuation continuation) {
        return c(value, continuation);
    }
}
