/*
 * Marker interface with no methods, stored by animated actors as their listener.
 */
package app.sprite;

public interface AnimListener {
}
