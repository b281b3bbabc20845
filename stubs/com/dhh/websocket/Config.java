// Stand-in for RxWebSocket (com.dhh.websocket.Config, com.dhh:websocket2 2.x): the OkHttp client the
// sockets are opened with, and whether the library logs.
package com.dhh.websocket;

import okhttp3.OkHttpClient;

public class Config {

    final OkHttpClient client;
    final boolean showLog;
    final String logTag;

    private Config(Builder builder) {
        this.client = builder.client;
        this.showLog = builder.showLog;
        this.logTag = builder.logTag;
    }

    public static class Builder {
        private OkHttpClient client = new OkHttpClient();
        private boolean showLog = false;
        private String logTag = "RxWebSocket";

        public Builder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
