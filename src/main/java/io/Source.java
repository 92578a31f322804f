package io;

import d.b0;
import d.e;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import okhttp3.internal.framed.StreamResetException;

/**
 * Byte stream whose read moves up to byteCount bytes into sink. timeout() supplies its limits.
 */
public interface Source extends Closeable {
    long read(e sink, long byteCount) throws EOFException, InterruptedIOException, ProtocolException, StreamResetException;

    @Override
    void close() throws IOException;

    b0 timeout();
}
