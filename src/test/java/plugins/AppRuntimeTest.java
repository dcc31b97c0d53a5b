/*
 * Tests the page plug-ins the host runtime loads: payment routing by type, the callback component,
 * the start hook and the statistics plug-in. log joins every message logged under a tag, one per
 * line, so tests can search the plug-ins' Android log output or compare it whole. page collects
 * whatever reaches a payment callback or a component event listener.
 */
package plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.example.test_callback.TestCallBackWXComponent;
import com.gartano.netpay.NetPayWXModule;
import com.gartano.netpay.NetPay_AppProxy;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import io.dcloud.application.DCLoudApplicationImpl;
import io.dcloud.feature.statistics.google.GoogleStatistics;
import io.dcloud.weex.AppHookProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppRuntimeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by the payment callback and the component event listener. JUnit builds a new test
     * instance for each method, so every test starts with an empty list.
     */
    private final List<Object> page = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * AdHostTest also uses this. Each message is followed by a newline, so one logged line "a.png"
     * comes back as "a.png\n", and a tag with no logs gives an empty string.
     */
    static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    /**
     * Each payment builds its own page instance on the given context, and the module answers by
     * adding its callback data to page.
     */
    private void pay(android.content.Context context, String request) {
        WXSDKInstance instance = new WXSDKInstance(context);
        NetPayWXModule module = new NetPayWXModule();
        module.mWXSDKInstance = instance;
        module.show(JSONObject.parseObject(request), page::add);
    }

    @Test
    public void payRoutesEachTypeAndAnswersTheCallback() {
        // Both ALIPAY and UNIONPAY answer code 1000 at once, and the netpay log records each of
        // them as unpaid.
        pay(activity, "{type:'ALIPAY',payData:{orderId:'A1'}}");
        pay(activity, "{type:'UNIONPAY',payData:{tn:'TN1'}}");
        assertEquals("[{\"code\":\"1000\"}, {\"code\":\"1000\"}]", page.toString());
        assertTrue(log("netpay").contains("msg = no payment app for channel 02: unpaid"));
        assertTrue(log("netpay").contains("msg = no cloud quick pay app for tn TN1: unpaid"));
        // A later result delivered through UnifyPayPlugin reaches the same page callback as a
        // third entry, with code 0000.
        UnifyPayPlugin.getInstance(activity).deliverResult("0000", "paid");
        assertEquals("{\"code\":\"0000\"}", page.get(2).toString());
    }

    @Test
    public void wechatGoesToTheSdkAndNonActivityDoesNothing() {
        pay(activity, "{type:'WECHAT',payData:{url:'pages/pay?id=1'}}");
        // With the Application rather than an Activity as context nothing is answered. WECHAT
        // hands the request to the WeChat SDK, whose send fails here, so it gives no answer
        // either.
        pay(app, "{type:'ALIPAY',payData:'x'}");
        assertEquals(0, page.size());
        assertTrue(log("MicroMsg.SDK.WXApiImplV10").contains("sendReq failed"));
    }

    @Test
    public void startHookDoesNothing() {
        AppHookProxy hook = new NetPay_AppProxy();
        hook.onCreate(app);
    }

    @Test
    public void componentShowsTextAndFiresCallbackOnTapAndSrc() {
        WXSDKInstance instance = new WXSDKInstance(activity);
        // Records each event as target:type, for example text1:callback.
        instance.setEventListener((target, type, data) -> page.add(target + ":" + type));
        TestCallBackWXComponent component = new TestCallBackWXComponent(instance, null, new BasicComponentData("text1"));
        TextView view = component.createView();
        assertEquals("1111222233", view.getText().toString());
        assertEquals(20f, view.getTextSize(), 0f);
        assertEquals(Color.BLACK, view.getCurrentTextColor());
        view.performClick();
        // Tapping and initSrc each fire one callback event on text1, and initSrc also logs its src
        // under the tag src.
        component.initSrc("a.png");
        assertEquals("[text1:callback, text1:callback]", page.toString());
        assertEquals("a.png\n", log("src"));
    }

    @Test
    public void statisticsLogsEventsWithTheirParameters() throws Exception {
        // The application object is created before the statistics plug-in's init runs.
        DCLoudApplicationImpl.self().onCreate(app);
        GoogleStatistics statistics = new GoogleStatistics();
        statistics.init(app);
        assertEquals("statistic-google", statistics.id);
        assertEquals("Google Statistics", statistics.description);
        statistics.eventTrig(null, new JSONArray("[\"buy\",{\"count\":2}]"));
        statistics.eventTrig(null, new JSONArray("[\"open\",\"home\"]"));
        // Each event logs its name followed by key=value for each parameter. A bare string becomes
        // a key with an empty value, so [open, home] logs open home=.
        assertEquals("event buy count=2\nevent open home=\n", log("FirebaseAnalytics"));
    }
}
