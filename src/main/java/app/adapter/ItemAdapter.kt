package app.adapter

import app.collection.Item

/** Puts an [item] that is neither wrapped nor unsupported into an argument list as itself. */
class ItemAdapter(val item: Item) {
    override fun toString(): String = item.toString()
}
