// Stand-in for the face SDK's HTTP client (no registry serves it): real HTTP handed on to OkHttp. The
// code's fixed https host can't be reached here: the system property "weokhttp.host" (such as
// http://127.0.0.1:8080) points every request at this machine; without it a request fails as offline.
package com.tencent.cloud.huiyansdkface.wehttp2;

public class WeLog {
    /** How much of each exchange is logged. */
    public enum Level {
        NONE, BODY
    }
}
