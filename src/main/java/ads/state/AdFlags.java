package ads.state;

/**
 * Global switch held as a static field, so it is shared by every caller in the process.
 */
public final class AdFlags {
    public static boolean enabled;
}
