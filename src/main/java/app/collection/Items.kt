package app.collection

/** A value PartyComposables.appendTypedValue adds to an argument list. */
interface Item

/** An item that stands for nothing: appendTypedValue refuses it. */
object UnsupportedItem : Item

/** An item carrying a plain [value] that goes into the list as it is. */
class WrappedItem(val value: Any) : Item
