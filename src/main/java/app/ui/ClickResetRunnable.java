/*
 * Posted 500 ms after a prev or next tap to clear the fragment's click lock.
 */
package app.ui;

final class ClickResetRunnable implements Runnable {

    final WorkoutFragment fragment;

    ClickResetRunnable(WorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.clickLocked.set(false);
    }
}
