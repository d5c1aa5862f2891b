/*
 * Exposes WorkManager's internal generationalId() extension as a static call on a WorkSpec.
 */
package specs

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

/** WorkManager's WorkSpec.generationalId(). */
object WorkSpecIds {
    @JvmStatic
    fun generationalId(spec: WorkSpec): WorkGenerationalId = spec.generationalId()
}
