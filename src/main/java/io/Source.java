/*
 * Reads bytes into an okio Buffer, with a timeout, and can be closed.
 */
package io;

import okio.Timeout;
import okio.Buffer;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import okhttp3.internal.http2.StreamResetException;

public interface Source extends Closeable {
    /**
     * Reads at most byteCount bytes into sink and returns the number read.
     */
    long read(Buffer sink, long byteCount) throws EOFException, InterruptedIOException, ProtocolException, StreamResetException;

    @Override
    void close() throws IOException;

    Timeout timeout();
}
