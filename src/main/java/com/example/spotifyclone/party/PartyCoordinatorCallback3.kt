/*
 * A singleton no-argument function object whose every invocation returns null.
 */
package com.example.spotifyclone.party

internal object PartyCoordinatorCallback3 : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
