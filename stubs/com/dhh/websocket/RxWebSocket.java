// Stand-in for RxWebSocket (com.dhh.websocket.RxWebSocket, com.dhh:websocket2 2.x) over OkHttp's
// WebSocket: get(url) opens the socket on the first subscription and shares it among all subscribers
// of that url; it emits an onOpen info, then one info per message; it is closed when the last
// subscriber disposes, completes when the server closes it and errors when it fails.
package com.dhh.websocket;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public final class RxWebSocket {

    private static volatile Config config = new Config.Builder().build();

    /** The shared Observable per url, while anyone is subscribed. */
    private static final Map<String, Observable<WebSocketInfo>> observables = new HashMap<>();
    /** The open socket per url, for subscribers that come after it opened. */
    private static final Map<String, WebSocket> openSockets = new HashMap<>();

    private RxWebSocket() {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static Observable<WebSocketInfo> get(final String url) {
        synchronized (observables) {
            Observable<WebSocketInfo> observable = observables.get(url);
            if (observable == null) {
                observable = Observable.create(new WebSocketOnSubscribe(url, config))
                        .doFinally(() -> {
                            synchronized (observables) {
                                observables.remove(url);
                                openSockets.remove(url);
                            }
                        })
                        .share();
                observables.put(url, observable);
                return observable;
            }
            WebSocket open = openSockets.get(url);
            return open != null ? observable.startWith(new WebSocketInfo(open, true)) : observable;
        }
    }

    private static void log(Config config, String message) {
        if (config.showLog) {
            Log.d(config.logTag, message);
        }
    }

    private static final class WebSocketOnSubscribe implements ObservableOnSubscribe<WebSocketInfo> {
        private final String url;
        private final Config config;

        WebSocketOnSubscribe(String url, Config config) {
            this.url = url;
            this.config = config;
        }

        @Override
        public void subscribe(final ObservableEmitter<WebSocketInfo> emitter) {
            Request request = new Request.Builder().url(url).build();
            final WebSocket webSocket = config.client.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    log(config, url + " --> onOpen");
                    synchronized (observables) {
                        openSockets.put(url, webSocket);
                    }
                    emitter.onNext(new WebSocketInfo(webSocket, true));
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    log(config, url + " --> onMessage: " + text);
                    emitter.onNext(new WebSocketInfo(webSocket, text));
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    log(config, url + " --> onMessage: " + bytes.size() + " bytes");
                    emitter.onNext(new WebSocketInfo(webSocket, bytes));
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    webSocket.close(code, reason);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    log(config, url + " --> onClosed: " + code + " " + reason);
                    emitter.onComplete();
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    log(config, url + " --> onFailure: " + t);
                    // Unlike the library, which retries a failed connection and emits a reconnect
                    // event, this stub ends the Observable with the error.
                    emitter.tryOnError(t);
                }
            });
            emitter.setCancellable(() -> webSocket.close(1000, "close WebSocket"));
        }
    }
}
