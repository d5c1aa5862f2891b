package Y3

/**
 * Obfuscated name of a plain lock object; SonoraDatabase synchronizes on one (tag 17) while it
 * opens a user's database.
 */
class k(@JvmField val tag: Int)
