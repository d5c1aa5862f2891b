/*
 * Saves a track through the view model from three string values. It passes an empty string as the
 * fourth argument and returns the result of the save.
 */
package app.home

import app.viewmodel.MainViewModel

private class TrackSaveJob(
    private val repository: MainViewModel,
    private val mode: Int,
) {
    var label = 0
    var firstValue: String? = null
    var secondValue: String? = null
    var thirdValue: String? = null

    suspend fun run(first: String?, second: String?, third: String?): Any? {
        firstValue = first
        secondValue = second
        thirdValue = third
        // Mode 0 and every other mode take the same steps. Only the first two fields are reset to
        // null; the third keeps its value until the next run overwrites it.
        when (mode) {
            0 -> {
                val s = firstValue
                val s1 = secondValue
                val s2 = thirdValue
                firstValue = null
                secondValue = null
                label = 1
                return repository.saveTrack(s, s1, s2, "")
            }
            else -> {
                val s = firstValue
                val s1 = secondValue
                val s2 = thirdValue
                firstValue = null
                secondValue = null
                label = 1
                return repository.saveTrack(s, s1, s2, "")
            }
        }
    }
}
