/*
 * Holds the integer identifier code uses to look up a raw resource.
 */
package main.game.platform;

public final class R$raw {
    public static final int json_paychannel = 0x7f040000;
}
