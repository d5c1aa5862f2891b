/*
 * Marks one item as deleted, with its deletion time and a revoked flag.
 */
package com.example.spotifyclone.network

data class DeletedItemDto(
    val id: String,
    val deleted_at: Double = 0.0,
    val revoked: Boolean = false
)
