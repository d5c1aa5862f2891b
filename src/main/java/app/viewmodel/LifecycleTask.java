/*
 * Runnable that passes the owner's lifecycleObserver to method a of androidx.lifecycle.K_2.V.S
 * when taskId is 0, and to method c for any other taskId. Each call is wrapped so any Throwable it
 * throws goes to the catch block.
 */
package app.viewmodel;

/**
 * LifecycleTask — registra (taskId 0) o rimuove l'observer del ciclo di vita del processo.
 */
public final class LifecycleTask implements Runnable {

    public final int taskId;
    public final MainViewModel owner;

    public LifecycleTask(MainViewModel owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only the exact value 0 picks the first branch. For example, taskId 1 or -1 both fall to
        // the default branch.
        switch (taskId) {
            case 0: {
                MainViewModel mainViewModel = this.owner;
                try {
                    androidx.lifecycle.K_2.V.S.a(mainViewModel.lifecycleObserver);
                } catch (Throwable th) {
                    f6.c_2.j(th);
                }
                return;
            }
            default: {
                MainViewModel mainViewModel2 = this.owner;
                try {
                    androidx.lifecycle.K_2.V.S.c(mainViewModel2.lifecycleObserver);
                } catch (Throwable e2) {
                    f6.c_2.j(e2);
                }
                return;
            }
        }
    }
}
