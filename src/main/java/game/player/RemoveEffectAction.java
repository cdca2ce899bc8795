package game.player;

/**
 * Takes a halo off its layer once it has faded.
 */
final class RemoveEffectAction implements Runnable {
    private final HaloEffect effect;

    RemoveEffectAction(HaloEffect effect) {
        this.effect = effect;
    }

    @Override
    public void run() {
        effect.remove();
    }
}
