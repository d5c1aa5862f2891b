/*
 * Runs as a coroutine body with no suspension point and checks whether path names an existing
 * file. It returns the File object when exists() is true and the original path String otherwise,
 * so callers receive either type and must handle both; for a missing path the same String comes
 * back.
 */
package app.ui.screens2;

import java.io.File;

public final class ResolveExistingFile extends P7.i_2 implements X7.e_2 {
    public final String path;

    public ResolveExistingFile(String path, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.path = path;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResolveExistingFile(this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveExistingFile) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(obj);
        File file = new File(this.path);
        if (!file.exists()) {
            file = null;
        }
        return file == null ? this.path : file;
    }
}
