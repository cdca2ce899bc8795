package unnamed;

/**
 * Settings of the Unicom pay SDK.
 */
public final class AppConfig
{
    /** Web session server, "http://host:9098/servicedata.do?"; set by PayManager.setServerHost. */
    public static String serviceUrlAlt2;
}
