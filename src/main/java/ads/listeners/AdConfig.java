package ads.listeners;

/**
 * Ad settings held as static fields, so they are shared by every caller in the process. The app
 * config fills the ids; the switch starts on, so the splash never waits for it.
 */
public final class AdConfig {
    public static boolean enabled = true;
    public static String interstitialId;
    public static String bannerId;
    public static String nativeId;
    public static String appId;
    /** The privacy-policy address of the app config (AppConfigHandler); Settings opens it. */
    public static String rateUrl;
}
