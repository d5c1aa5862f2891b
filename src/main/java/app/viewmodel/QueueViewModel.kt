/*
 * ViewModel that holds a QueueCoordinator, a new one unless given, and a private error flow that
 * starts null.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.queue.QueueCoordinator
import kotlinx.coroutines.flow.MutableStateFlow

class QueueViewModel @JvmOverloads constructor(
    val queueCoordinator: QueueCoordinator = QueueCoordinator()
) : ViewModel() {
    private val lastError = MutableStateFlow<String?>(null)
}
