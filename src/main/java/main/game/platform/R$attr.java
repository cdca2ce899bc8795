package main.game.platform;

/**
 * Holds no entries, so no attribute resources get ids. The class still exists so that every
 * resource type the build defines has a matching holder class.
 */
public final class R$attr {
}
