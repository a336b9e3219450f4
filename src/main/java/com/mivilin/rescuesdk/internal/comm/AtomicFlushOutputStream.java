package com.mivilin.rescuesdk.internal.comm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Lets several threads write whole packets to one socket: each thread's writes are kept until it
 * flushes, and are then written at once, so packets written in parts never interleave.
 */
class AtomicFlushOutputStream extends OutputStream {

    private final OutputStream out;
    private final ThreadLocal<ByteArrayOutputStream> pending = ThreadLocal.withInitial(ByteArrayOutputStream::new);

    AtomicFlushOutputStream(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) {
        pending.get().write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        pending.get().write(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        ByteArrayOutputStream data = pending.get();
        synchronized (this) {
            data.writeTo(out);
            out.flush();
        }
        data.reset();
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
