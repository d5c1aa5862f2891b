/*
 * Reaches WorkManager job-scheduler helpers that are not public by reflection: a_2.b calls a
 * top-level getter for WorkManager's JobScheduler, while c_2.d lists pending jobs and c_2.a
 * cancels one by id through private static methods of SystemJobScheduler.
 */
package z4

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import androidx.work.impl.background.systemjob.SystemJobScheduler

// Obfuscated androidx.work.impl.background.systemjob names (internal or private there: called by name).

/** The JobScheduler of WorkManager's namespace (JobSchedulerExt's wmJobScheduler). */
object a_2 {
    /**
     * Class.forName throws if the class is absent, and the cast fails if the getter returns
     * anything but a JobScheduler.
     */
    @JvmStatic fun b(context: Context): JobScheduler =
        Class.forName("androidx.work.impl.background.systemjob.JobSchedulerExtKt")
            .getMethod("getWmJobScheduler", Context::class.java).invoke(null, context) as JobScheduler
}

/** SystemJobScheduler.getPendingJobs / cancelJobById. */
object c_2 {
    /**
     * invoke gets null as receiver because the method is static; the lookup is not cached, so each
     * call repeats it.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(context: Context, jobScheduler: JobScheduler?): List<JobInfo>? =
        SystemJobScheduler::class.java.getDeclaredMethod("getPendingJobs", Context::class.java, JobScheduler::class.java)
            .apply { isAccessible = true }.invoke(null, context, jobScheduler) as List<JobInfo>?

    @JvmStatic
    fun a(jobScheduler: JobScheduler?, id: Int) {
        // javaPrimitiveType selects the int parameter; the boxed Integer class would not match.
        SystemJobScheduler::class.java.getDeclaredMethod("cancelJobById", JobScheduler::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(null, jobScheduler, id)
    }
}
