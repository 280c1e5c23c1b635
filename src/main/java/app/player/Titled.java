/*
 * Contract for an object that supplies a title string.
 */
package app.player;

public interface Titled {

    String getTitleText();
}
