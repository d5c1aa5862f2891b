/*
 * Collects the access-token flow and hands each emitted token to a TaskDispatcher bound to this
 * repository, suspending while collection runs.
 */
package app.community

import app.auth.AuthRepository
import app.viewmodel.TaskDispatcher
import kotlinx.coroutines.CoroutineScope

internal class CommunityRepositoryCollector(private val repository: CommunityRepository) {
    suspend operator fun CoroutineScope.invoke() {
        AuthRepository.accessTokenFlow.flow.collect(TaskDispatcher(1, repository))
    }
}
