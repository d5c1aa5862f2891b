/*
 * Supplies random values from the calling thread's ThreadLocalRandom. Because the upper bound is
 * exclusive, d() gives a five-digit number from 10000 to 99998.
 */
package b8

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class a_2 : a8.a_2() {
    override fun h(): Random = ThreadLocalRandom.current()

    override fun d(): Int =
        ThreadLocalRandom.current().nextInt(10_000, 99_999)

    override fun g(bound: Long): Long =
        ThreadLocalRandom.current().nextLong(0, bound)

    override fun f(bound: Long): Long =
        ThreadLocalRandom.current().nextLong(bound)
}
