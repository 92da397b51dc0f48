/*
 * Marker class with no fields that only implements Serializable.
 */
package d.e.a.a.player.subtitle;

import java.io.Serializable;

public class SerializableHolder implements Serializable {
}
