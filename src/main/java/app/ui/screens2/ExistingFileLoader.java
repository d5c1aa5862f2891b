/*
 * Coroutine body that turns path into a File only when it names something that exists on disk, and
 * returns null otherwise. It never returns COROUTINE_SUSPENDED, so one pass of invokeSuspend
 * yields the final result.
 */
package app.ui.screens2;

import java.io.File;

public final class ExistingFileLoader extends P7.i_2 implements X7.e_2 {
    public final String path;

    public ExistingFileLoader(String path, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.path = path;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ExistingFileLoader(this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ExistingFileLoader) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        String candidate = this.path;
        // When f8.l.p0 returns true for the path, the method returns null without touching the
        // file system.
        String existingPath = f8.l.p0(candidate) ? null : candidate;
        if (existingPath != null) {
            File file = new File(existingPath);
            // File.exists is also true for directories, so a directory path yields a File as well.
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }
}
