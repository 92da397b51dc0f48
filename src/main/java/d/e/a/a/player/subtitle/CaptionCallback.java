package d.e.a.a.player.subtitle;

/**
 * Where a caption download reports its failure.
 */
public interface CaptionCallback {
    void reportError(Exception exc);
}
