package com.example.spotifyclone.party

import androidx.sqlite.SQLiteConnection

/**
 * Connection block of the track DAO; kind 2 (the one the DAO uses) sets one track's liked flag.
 */
class PartyFunctionAdapter(
    kind: Int,
    private val trackId: String,
    private val isLiked: Boolean,
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE tracks SET isLiked = ? WHERE id = ?").use { stmt ->
            stmt.bindLong(1, if (isLiked) 1L else 0L)
            stmt.bindText(2, trackId)
            stmt.step()
        }
    }
}
