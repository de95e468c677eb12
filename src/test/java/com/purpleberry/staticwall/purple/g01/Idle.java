/*
 * Robolectric runs posted work only when the main looper is idled, so results that pool threads
 * post need this loop.
 */
package com.purpleberry.staticwall.purple.g01;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper until work from background threads has arrived. */
final class Idle {
    static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 250 tries with 20 ms sleeps, about five seconds.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
