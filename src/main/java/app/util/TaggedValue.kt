/*
 * A plain holder pairing a string tag with a value that may be null.
 */
package app.util

class TaggedValue(val tag: String, val value: String?)
