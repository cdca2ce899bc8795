/*
 * Defers an order request: run passes the stored text to MainActivity's static service, along with
 * its static instance and callback, which must already be set.
 */
package main.game.platform;

final class DelayedCallRunnable implements Runnable {
    private final String text;

    DelayedCallRunnable(String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        MainActivity.service.requestOrder(MainActivity.instance, this.text, MainActivity.callback);
    }
}
