/*
 * Implements RandomSource by delegating to the calling thread's ThreadLocalRandom.
 */
package app.random

import app.random.base.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by the calling thread's [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : RandomSource() {
    override fun nextIntInRange(from: Int, until: Int): Int {
        // from is inclusive and until exclusive; from >= until throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun currentRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
