/*
 * Runs BestFaceAuthModule.show under Robolectric against a local GetFaceIdServer and checks three
 * results: the latest toast text, the events the module sends to its Weex instance, and whether a
 * dialog is left showing. Each test goes through show(), which points the system property
 * "weokhttp.host" at a server, wires a WXSDKInstance whose listener records events into page,
 * blanks one input field and waits for a toast. Every server started through serve() is kept in
 * servers so that tearDown can stop it.
 */
package plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.gartano.bestface.BestFaceAuthModule;
import com.taobao.weex.WXSDKInstance;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.GetFaceIdServer;

@RunWith(RobolectricTestRunner.class)
public class FaceAuthTest {
    /**
     * Each event is stored as "type data", and tests compare page.toString(), so both the order
     * and the format of the entries matter.
     */
    private final List<String> page = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final List<GetFaceIdServer> servers = new ArrayList<>();

    @After
    public void tearDown() {
        // Clearing the host here keeps one test's server address from leaking into the next test.
        System.clearProperty("weokhttp.host");
        servers.forEach(GetFaceIdServer::stop);
    }

    private String serve(GetFaceIdServer server) throws Exception {
        servers.add(server);
        return server.start();
    }

    /** Runs the main thread until a toast beyond the given count shows, five seconds at most. */
    static void awaitToast(int shown) throws InterruptedException {
        // The loop ends as soon as the count moves past shown; 500 rounds of 10 ms give the
        // five-second cap. Between sleeps, idling the main looper runs the tasks posted to it, so
        // a toast can appear.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String show(Context context, String host, String emptyField) throws Exception {
        System.setProperty("weokhttp.host", host);
        WXSDKInstance instance = new WXSDKInstance(context);
        instance.setEventListener((target, type, data) -> page.add(type + " " + data));
        BestFaceAuthModule module = new BestFaceAuthModule();
        module.mWXSDKInstance = instance;
        JSONObject params = JSONObject.parseObject("{webankUserId:'u1',idCard:'110101199001010011',name:'Li Lei',"
                + "orderNo:'order1',randomStr:'nonce1',faceAuthSign:'sign1'}");
        // put overwrites the named field with ""; passing "none" only adds an extra key, so every
        // real field stays filled.
        params.put(emptyField, "");
        module.show(params, null);
        // With a non-activity context no toast is awaited, so the call returns at once.
        if (context == activity) {
            awaitToast(0);
        }
        // Gives null when no toast has shown since the last ShadowToast.reset().
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void faceIdThenSdkWhoseLicenceRefusalReachesThePage() throws Exception {
        assertEquals("登录刷脸sdk失败！licence refused", show(activity, serve(new GetFaceIdServer()), "none"));
        assertEquals("[fail {reason=no face verification licence is valid on this stand-in, code=12000, desc=licence refused}]",
                page.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyInputFieldIsAParamsRefusal() throws Exception {
        assertEquals("传入参数有误！传入参数有误", show(activity, serve(new GetFaceIdServer()), "randomStr"));
        assertEquals("[fail {reason=nonce is empty, code=11000, desc=传入参数有误}]", page.toString());
    }

    @Test
    public void serverErrorEmptyFaceIdAndNoServerEndInAToast() throws Exception {
        assertEquals("登录异常(faceId请求失败:code=400msg=idNo is empty)", show(activity, serve(new GetFaceIdServer()), "idCard"));
        // The reset lets the next show() wait for a new toast instead of returning at once with
        // the previous text.
        ShadowToast.reset();
        GetFaceIdServer noFaceId = new GetFaceIdServer() {
            @Override
            protected String issueFaceId(String orderNo) {
                return "";
            }
        };
        assertEquals("登录异常(faceId为空)", show(activity, serve(noFaceId), "none"));
        ShadowToast.reset();
        int closedPort;
        // Port 0 takes a free port; closing the socket leaves nothing listening there, so the
        // request fails with a connection error.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertTrue(show(activity, "http://127.0.0.1:" + closedPort, "none").startsWith("登录异常(faceId请求失败:code=-1,message=java.net.ConnectException"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // None of the three failures sends an event to the page.
        assertEquals(0, page.size());
    }

    @Test
    public void nonActivityContextDoesNothing() throws Exception {
        // The application context yields no toast and no dialog at all.
        assertNull(show(RuntimeEnvironment.getApplication(), serve(new GetFaceIdServer()), "none"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
