/*
 * Abstracts a connection: a line-reading input stream, raw output stream or writer, single-line
 * writes, and close.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.OutputStream;
import java.io.OutputStreamWriter;

public interface Connection {

    RescueInputStream getInputStream();

    OutputStream getOutputStream();

    OutputStreamWriter getWriter();

    void writeLine(String line);

    void close();
}
