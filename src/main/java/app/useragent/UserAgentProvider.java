/*
 * Supplies the user agent text as a single string on request.
 */
package app.useragent;

public interface UserAgentProvider {
    String getUserAgent();
}
