package a8

import kotlin.random.Random

/**
 * kotlin.random's platform Random (AbstractPlatformRandom, internal in the stdlib) under its
 * obfuscated names: h is the java.util.Random behind it; d, g and f are the bounded draws R8
 * specialised (nextInt in a fixed range, nextLong from 0, nextLong below a bound).
 */
abstract class a_2 : Random() {
    abstract fun h(): java.util.Random
    abstract fun d(): Int
    abstract fun g(bound: Long): Long
    abstract fun f(bound: Long): Long

    override fun nextBits(bitCount: Int): Int = (h().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
    override fun nextInt(): Int = h().nextInt()
    override fun nextInt(until: Int): Int = h().nextInt(until)
    override fun nextLong(): Long = h().nextLong()
    override fun nextBoolean(): Boolean = h().nextBoolean()
    override fun nextDouble(): Double = h().nextDouble()
    override fun nextFloat(): Float = h().nextFloat()
    override fun nextBytes(array: ByteArray): ByteArray = array.also { h().nextBytes(it) }
}
