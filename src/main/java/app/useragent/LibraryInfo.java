package app.useragent;

/**
 * One "name/version" entry of the user agent.
 */
public interface LibraryInfo {
    String getLibraryName();

    String getVersion();
}
