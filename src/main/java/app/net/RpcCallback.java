/*
 * Result sink for RPC calls: payload bytes on success, an integer code on error.
 */
package app.net;

public interface RpcCallback {
    void onSuccess(byte[] data);

    void onError(int err);
}
