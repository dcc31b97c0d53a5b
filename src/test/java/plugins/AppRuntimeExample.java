/*
 * Plays the host runtime for several page plug-ins and prints what each one does. It covers the
 * payment module with three payment types, a callback component, a statistics plug-in fed two
 * events, and face verification against a local test server. The application-level hooks get
 * onCreate first. Then each plug-in is given one WXSDKInstance whose page events are printed. Face
 * verification runs twice, and after each call the example waits for a fresh toast and prints its
 * text.
 */
package plugins;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gartano.bestface.BestFaceAuthModule;
import com.example.test_callback.TestCallBackWXComponent;
import com.gartano.netpay.NetPayWXModule;
import com.gartano.netpay.NetPay_AppProxy;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import io.dcloud.application.DCLoudApplicationImpl;
import io.dcloud.feature.statistics.google.GoogleStatistics;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.GetFaceIdServer;

/** The app runtime's part for the plug-ins: run with mvn -B test -Dtest=AppRuntimeExample */
@RunWith(RobolectricTestRunner.class)
public class AppRuntimeExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The application object and the payment proxy both get onCreate with the test application
        // before any module is used.
        DCLoudApplicationImpl.self().onCreate(app);
        new NetPay_AppProxy().onCreate(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance instance = new WXSDKInstance(activity);
        instance.setEventListener((target, type, data) -> System.out.println("page event " + target + " " + type + " " + data));

        NetPayWXModule pay = new NetPayWXModule();
        // The page instance is set before show, so the module's page events go to the listener
        // above.
        pay.mWXSDKInstance = instance;
        for (String request : new String[] {"{type:'ALIPAY',payData:{orderId:'A1'}}",
                "{type:'UNIONPAY',payData:{tn:'TN1'}}", "{type:'WECHAT',payData:{url:'pages/pay?id=1'}}"}) {
            System.out.println("page pays " + request);
            // ALIPAY carries an orderId, UNIONPAY a tn and WECHAT a url. AppRuntimeTest expects
            // the first two to answer code 1000 through the callback and WECHAT to answer nothing.
            pay.show(JSONObject.parseObject(request), data -> System.out.println("page callback " + data));
        }

        TestCallBackWXComponent component = new TestCallBackWXComponent(instance, null, new BasicComponentData("text1"));
        TextView view = component.createView();
        System.out.println("component shows " + view.getText());
        view.performClick();
        component.initSrc("a.png");

        GoogleStatistics statistics = new GoogleStatistics();
        statistics.init(app);
        System.out.println("statistics " + statistics.id + ": " + statistics.description);
        // The first event has a parameters object and the second a plain string, which
        // AppRuntimeTest shows logged as a key with an empty value, open home=.
        statistics.eventTrig(null, new JSONArray("[\"buy\",{\"item\":\"book\",\"count\":2}]"));
        statistics.eventTrig(null, new JSONArray("[\"open\",\"home\"]"));

        GetFaceIdServer server = new GetFaceIdServer();
        // The value start returns is put in the weokhttp.host system property before the face
        // module is used.
        System.setProperty("weokhttp.host", server.start());
        BestFaceAuthModule face = new BestFaceAuthModule();
        face.mWXSDKInstance = instance;
        // The second parameter set differs only in order number and an empty randomStr, so its
        // toast shows how an empty nonce is handled.
        for (String params : new String[] {"{webankUserId:'u1',idCard:'110101199001010011',name:'Li Lei',orderNo:'order1',"
                + "randomStr:'nonce1',faceAuthSign:'sign1'}", "{webankUserId:'u1',idCard:'110101199001010011',"
                + "name:'Li Lei',orderNo:'order2',randomStr:'',faceAuthSign:'sign1'}"}) {
            System.out.println("page verifies " + params);
            // The count taken before the call is passed to FaceAuthTest.awaitToast so that the
            // toast printed is one shown after this call.
            int toasts = ShadowToast.shownToastCount();
            face.show(JSONObject.parseObject(params), null);
            FaceAuthTest.awaitToast(toasts);
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        server.stop();
    }
}
