package com.mivilin.rescuesdk.internal.comm.socket;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.comm.VSocket;
import com.mivilin.rescuesdk.internal.util.RescuePreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

/**
 * Opens TLS sockets to gateways with the default SSL context; the peer's certificate must be
 * trusted and name the host.
 */
public class VSocketFactory {

    /** Setting: the gateways' TLS port. */
    public static final String GATEWAY_PORT = "gateway_port";
    private static final int DEFAULT_GATEWAY_PORT = 443;

    private final RescuePreferences settings;

    @Inject
    public VSocketFactory(RescuePreferences settings) {
        this.settings = settings;
    }

    public int getGatewayPort() {
        return settings.getInt(GATEWAY_PORT, DEFAULT_GATEWAY_PORT);
    }

    /**
     * @throws SSLPeerUnverifiedException if the certificate is untrusted or names another host
     */
    public VSocket createSocket(String host, int port) throws IOException {
        SSLSocket socket;
        try {
            socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket(host, port);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        SSLParameters parameters = socket.getSSLParameters();
        parameters.setEndpointIdentificationAlgorithm("HTTPS");
        socket.setSSLParameters(parameters);
        try {
            socket.startHandshake();
        } catch (SSLHandshakeException e) {
            socket.close();
            if (e.getCause() instanceof CertificateException) {
                throw new SSLPeerUnverifiedException(e.getMessage());
            }
            throw e;
        }
        return new VSocket(socket);
    }
}
