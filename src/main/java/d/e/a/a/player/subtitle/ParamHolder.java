/*
 * Empty type; FindTask takes one in its constructor and ignores it.
 */
package d.e.a.a.player.subtitle;

public class ParamHolder {
    public ParamHolder() {
    }
}
