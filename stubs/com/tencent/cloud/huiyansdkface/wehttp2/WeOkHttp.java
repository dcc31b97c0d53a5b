// Stand-in for the face SDK's HTTP client (no registry serves it): real HTTP handed on to OkHttp. The
// code's fixed https host can't be reached here: the system property "weokhttp.host" (such as
// http://127.0.0.1:8080) points every request at this machine; without it a request fails as offline.
package com.tencent.cloud.huiyansdkface.wehttp2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class WeOkHttp {
    private final Config config = new Config();

    public Config config() {
        return config;
    }

    /** A POST of the given JSON body; the system property's host replaces the url's. */
    public WeReq post(String url, String json) {
        String host = System.getProperty("weokhttp.host");
        if (host != null) {
            url = url.replaceFirst("^[a-z]+://[^/]+", host);
        }
        return new WeReq(config.client(), url, json, config.level);
    }

    public static class Config {
        private long connect = 10, read = 10, write = 10;
        private WeLog.Level level = WeLog.Level.NONE;

        /** Connect, read and write timeouts in seconds. */
        public Config timeout(long connect, long read, long write) {
            this.connect = connect;
            this.read = read;
            this.write = write;
            return this;
        }

        public Config log(WeLog.Level level) {
            this.level = level;
            return this;
        }

        OkHttpClient client() {
            return new OkHttpClient.Builder().connectTimeout(connect, TimeUnit.SECONDS)
                    .readTimeout(read, TimeUnit.SECONDS).writeTimeout(write, TimeUnit.SECONDS).build();
        }
    }
}
