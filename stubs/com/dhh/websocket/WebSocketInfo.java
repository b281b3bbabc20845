// Stand-in for RxWebSocket (com.dhh.websocket.WebSocketInfo): one event of a socket, either its
// opening (isOnOpen) or a text or binary message received on it.
package com.dhh.websocket;

import okhttp3.WebSocket;
import okio.ByteString;

public class WebSocketInfo {

    private final WebSocket webSocket;
    private final String string;
    private final ByteString byteString;
    private final boolean onOpen;
    private final boolean onReconnect;

    private WebSocketInfo(WebSocket webSocket, String string, ByteString byteString, boolean onOpen) {
        this.webSocket = webSocket;
        this.string = string;
        this.byteString = byteString;
        this.onOpen = onOpen;
        this.onReconnect = false;
    }

    WebSocketInfo(WebSocket webSocket, boolean onOpen) {
        this(webSocket, null, null, onOpen);
    }

    WebSocketInfo(WebSocket webSocket, String string) {
        this(webSocket, string, null, false);
    }

    WebSocketInfo(WebSocket webSocket, ByteString byteString) {
        this(webSocket, null, byteString, false);
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public String getString() {
        return string;
    }

    public ByteString getByteString() {
        return byteString;
    }

    public boolean isOnOpen() {
        return onOpen;
    }

    /** Always false here: a failed socket ends its Observable with the error instead of reconnecting. */
    public boolean isOnReconnect() {
        return onReconnect;
    }
}
