package z8

import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase

/** WorkManager's content-URI trigger limit check before an enqueue (EnqueueUtils, internal there: called by name). */
fun d_2.g(database: WorkDatabase, configuration: Configuration, continuation: WorkContinuationImpl) {
    Class.forName("androidx.work.impl.utils.EnqueueUtilsKt")
        .getMethod("checkContentUriTriggerWorkerLimits", WorkDatabase::class.java, Configuration::class.java, WorkContinuationImpl::class.java)
        .invoke(null, database, configuration, continuation)
}
