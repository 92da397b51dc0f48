package media.player.app.core.util;

/**
 * Process teardown hook called from MyApp.onTerminate. The app holds nothing that needs releasing
 * there, so it does nothing.
 */
public final class ResourceReleaser {

    private ResourceReleaser() {
    }

    public static void release() {
    }
}
