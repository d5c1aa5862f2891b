package P7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Obfuscated name of kotlin.coroutines.jvm.internal.SuspendLambda, for the lambdas that extend it. */
@SuppressWarnings("unchecked")
public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation completion) {
        super(arity, completion);
    }
}
