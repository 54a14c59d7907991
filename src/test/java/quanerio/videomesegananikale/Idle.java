package quanerio.videomesegananikale;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * AsyncTask work runs on real threads and reports through the main looper: this runs the looper
 * until the condition holds.
 */
public final class Idle {

    public static void until(BooleanSupplier condition) throws InterruptedException {
        // The 30-second cap makes a task that never reports fail the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            // Runs the main-looper work posted so far, which includes any onPostExecute that is
            // waiting.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // The pause gives the background thread time between polls.
            Thread.sleep(10);
        }
    }
}
