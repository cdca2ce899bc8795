package game.player;

/**
 * Brings a role back for its next life once it has glided to its spawn point.
 */
final class RespawnAction implements Runnable {
    private final PlayerActor actor;

    RespawnAction(PlayerActor actor) {
        this.actor = actor;
    }

    @Override
    public void run() {
        actor.respawn();
    }
}
