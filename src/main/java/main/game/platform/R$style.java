/*
 * Maps style and theme names to integer identifiers used when looking up styles.
 */
package main.game.platform;

public final class R$style {
    public static final int AppBaseTheme = 0x7f060003;
    public static final int Recommend_Button = 0x7f060000;
    public static final int dksdk_theme_dialog = 0x7f060001;
    public static final int dk_dialog_style = 0x7f060002;
}
