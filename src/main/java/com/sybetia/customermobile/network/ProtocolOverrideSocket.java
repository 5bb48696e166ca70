package com.sybetia.customermobile.network;

import javax.net.ssl.SSLSocket;

/**
 * Socket wrapper that replaces any requested protocols with a fixed list.
 */
class ProtocolOverrideSocket extends SocketDelegate {

    ProtocolOverrideSocket(SSLSocket socket) {
        super(socket);
    }

    @Override public void setEnabledProtocols(String[] protocols) {
        super.setEnabledProtocols(new String[]{""});
    }
}
