/*
 * Decorates another SSLSocketFactory: cipher-suite queries pass straight through, and every socket
 * the delegate creates goes through wrapSocket. An SSLSocket comes back wrapped in
 * ProtocolOverrideSocket, whose setEnabledProtocols replaces any requested protocols with its own
 * fixed list. The no-argument constructor uses the default factory of HttpsURLConnection.
 */
package com.sybetia.customermobile.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class ProtocolOverrideSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    public ProtocolOverrideSocketFactory() {
        this.delegate = HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    public ProtocolOverrideSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Sockets that are not SSLSocket are returned unchanged. Since every createSocket overload
     * goes through here, the override applies whichever overload is called.
     */
    private Socket wrapSocket(Socket socket) {
        if (socket instanceof SSLSocket) {
            socket = new ProtocolOverrideSocket((SSLSocket) socket);
        }
        return socket;
    }

    @Override public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layered overload: wraps a socket already connected to host, and autoClose is passed to
        // the delegate unchanged.
        return wrapSocket(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override public Socket createSocket(String host, int port) throws IOException {
        return wrapSocket(delegate.createSocket(host, port));
    }

    @Override public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return wrapSocket(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override public Socket createSocket(InetAddress host, int port) throws IOException {
        return wrapSocket(delegate.createSocket(host, port));
    }

    @Override public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
        return wrapSocket(delegate.createSocket(host, port, localHost, localPort));
    }
}
