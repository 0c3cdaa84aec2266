// Stand-in for the outside library's app.base.util.AppConfig (no registry serves it).
package app.base.util;

public class AppConfig {
    /** Authority and table name of the app's download provider. */
    public static String appName;
}
