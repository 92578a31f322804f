/*
 * Receives response text from ApiClient's plain HTTP helpers.
 */
package app.net;

public interface StringCallback {
    void onResult(String response);
}
