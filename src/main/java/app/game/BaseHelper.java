package app.game;

public class BaseHelper {
}
