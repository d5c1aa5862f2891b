/*
 * Coroutine body that turns a path string into a File when something exists at that path and
 * otherwise hands back the string itself, so its result is either a File or a String.
 */
package app.ui.screens2;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResolveLocalFileAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String value;

    public ResolveLocalFileAction(String value, Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }

    @Override
    public final Continuation create(Object input, Continuation completion) {
        return new ResolveLocalFileAction(this.value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResolveLocalFileAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f6.c_2.O(result);
        String path = this.value;
        File file = new File(path);
        if (!file.exists()) {
            file = null;
        }
        return file != null ? file : path;
    }
}
