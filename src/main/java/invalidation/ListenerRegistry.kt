// Room's InvalidationTracker under the name ActionDispatcher's case 4 (its notifyInvalidatedObservers) casts to.
package invalidation

typealias ListenerRegistry = androidx.room.InvalidationTracker
