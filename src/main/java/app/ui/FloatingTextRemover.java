/*
 * Runnable placed last in a FloatingText's action sequence, so the text detaches itself once its
 * fade has finished.
 */
package app.ui;

final class FloatingTextRemover implements Runnable {
    FloatingTextRemover(final FloatingText floatingText) {
        this.floatingText = floatingText;
    }

    @Override
    public final void run() {
        floatingText.removeSelf();
    }

    final FloatingText floatingText;
}
