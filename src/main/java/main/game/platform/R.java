package main.game.platform;

public final class R {
}
