// Stand-in for the remote-support gateway (the backend's TLS server that devices log on to and
// that relays a technician's data sockets), which cannot be had; tests start it on localhost.
package com.mivilin.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Speaks the gateway's text-line protocol over TLS with a certificate made for 127.0.0.1. A device
 * logs on with "RESCUE CTRL sid", "LOGON" and "-" option lines up to "-DONE", and is answered OK,
 * GWFULL when the gateway holds its capacity of sessions, or DBERROR while its database is down;
 * PING is answered PONG, QUIT ends the session. requestDataSocket asks a logged-on device for a data
 * socket, which it opens with "RAHOST DATA sid" and the request's id.
 */
public class Gateway implements AutoCloseable {

    private final HeldCertificate certificate = new HeldCertificate.Builder()
            .addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build();
    private final ServerSocket server;
    private final Map<String, OutputStream> controls = new ConcurrentHashMap<>();
    private final Map<String, CompletableFuture<Socket>> pendingDataSockets = new ConcurrentHashMap<>();
    private final List<String> logons = new ArrayList<>();
    private int capacity = Integer.MAX_VALUE;
    private boolean databaseDown;
    private int pings;
    private int quits;

    public Gateway() throws IOException {
        HandshakeCertificates certificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        server = certificates.sslContext().getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "GatewayAcceptor");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** A client context that trusts this gateway's certificate. */
    public SSLContext clientContext() {
        return new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build().sslContext();
    }

    public synchronized void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void setDatabaseDown(boolean databaseDown) {
        this.databaseDown = databaseDown;
    }

    /** The LOGON requests received, answered or not. */
    public synchronized List<String> logons() {
        return new ArrayList<>(logons);
    }

    public synchronized int pings() {
        return pings;
    }

    public synchronized int quits() {
        return quits;
    }

    /**
     * Asks the session's device for a data socket of this type and hands it over once the device
     * has opened it, with the type and the session id sent as the technician's side does.
     */
    public Socket requestDataSocket(String sessionId, String type) throws Exception {
        OutputStream control = controls.get(sessionId);
        if (control == null) {
            throw new IllegalStateException("Session " + sessionId + " is not logged on");
        }
        String requestId = UUID.randomUUID().toString();
        CompletableFuture<Socket> dataSocket = new CompletableFuture<>();
        pendingDataSockets.put(requestId, dataSocket);
        write(control, "REQDATASOCK:" + type + "\n\n" + requestId + "\n");
        Socket socket = dataSocket.get(10, TimeUnit.SECONDS);
        write(socket.getOutputStream(), type + "\n" + sessionId + "\n");
        return socket;
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = server.accept();
                Thread handler = new Thread(() -> handle(socket), "GatewayConnection");
                handler.setDaemon(true);
                handler.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private void handle(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String first = readLine(in);
            if (first.startsWith("RESCUE CTRL ")) {
                control(first.substring("RESCUE CTRL ".length()), socket, in);
            } else if (first.startsWith("RAHOST DATA ")) {
                CompletableFuture<Socket> pending = pendingDataSockets.remove(readLine(in));
                if (pending == null) {
                    socket.close();
                } else {
                    pending.complete(socket);
                }
            } else {
                socket.close();
            }
        } catch (IOException e) {
            // the peer went away
        }
    }

    private void control(String sessionId, Socket socket, InputStream in) throws IOException {
        StringBuilder logon = new StringBuilder();
        String line;
        do {
            line = readLine(in);
            logon.append(line).append('\n');
        } while (!line.equals("-DONE"));
        String reply;
        synchronized (this) {
            logons.add(logon.toString());
            reply = databaseDown ? "DBERROR" : controls.size() >= capacity ? "GWFULL" : "OK";
        }
        OutputStream out = socket.getOutputStream();
        if (reply.equals("OK")) {
            // Registered before the reply, so the session can be asked for data sockets once it knows.
            controls.put(sessionId, out);
        }
        write(out, reply + "\n");
        if (!reply.equals("OK")) {
            socket.close();
            return;
        }
        try {
            while (!(line = readLine(in)).equals("QUIT")) {
                if (line.equals("PING")) {
                    synchronized (this) {
                        pings++;
                    }
                    write(out, "PONG\n");
                }
            }
            synchronized (this) {
                quits++;
            }
        } finally {
            controls.remove(sessionId, out);
            socket.close();
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        synchronized (out) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) {
                throw new IOException("Connection closed");
            }
            line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8.name());
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
