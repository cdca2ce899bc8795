package game.player;

/**
 * A role with no lives left has glided to the screen centre: it stays out of play, its name hidden.
 */
final class ReturnToCenterAction implements Runnable {
    private final PlayerActor actor;

    ReturnToCenterAction(PlayerActor actor) {
        this.actor = actor;
    }

    @Override
    public void run() {
        actor.nameLabel.setVisible(false);
    }
}
