/*
 * Wraps a call to ShuffleIcons.insertEntities with the given dao and items as a suspend function.
 */
package app.data.queries

import app.data.ShuffleIcons

class EntityListSuspendCall(val dao: PlaylistDao, val items: List<Any?>) : suspend () -> Unit {

    override suspend operator fun invoke() {
        ShuffleIcons.insertEntities(dao, items)
    }
}
