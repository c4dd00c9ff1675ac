// Stand-in for the report SDK's feature switch: the crash.reports.enabled system property, on by default.
package core;

public class Features {
    public static final String ENABLED_PROPERTY = "crash.reports.enabled";

    public static boolean isEnabled() {
        return Boolean.parseBoolean(System.getProperty(ENABLED_PROPERTY, "true"));
    }
}
