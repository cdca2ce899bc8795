package app.util;

/**
 * Per-screen asset holder kept by BaseScreen.
 */
public final class Assets {
}
