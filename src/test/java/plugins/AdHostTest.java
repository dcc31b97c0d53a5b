/*
 * Tests the ad plug-in's adapters for the SDK's feed ads, its custom UI bridge and a module
 * descriptor under Robolectric. recorder stands in for every app listener with a dynamic proxy
 * that logs method names and plain arguments. feedAd builds a TTFeedAd with a fixed title, icon
 * and cover, plus a chosen image mode, interaction type and image count. The tests drive the
 * SDK-side listeners that the adapter installed on the ad, then compare the recorded calls and the
 * reports logged under the Torch tag. The tables test pins the mapping from image mode to show
 * mode and from interaction type to action and click type.
 */
package plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ak.torch.base.bean.AdSpaceInfo;
import com.ak.torch.base.config.b;
import com.ak.torch.base.listener.TorchAdUnifiedEventListener;
import com.ak.torch.common.presenter.TorchVideoListener;
import com.ak.torch.core.Core;
import com.ak.torch.core.ad.TorchUnifiedNativeAd;
import com.ak.torch.core.loader.TorchVideoOption;
import com.ak.torch.core.loader.semi.BaseSemiNativeAd;
import com.ak.torch.core.view.TorchCustomUI;
import com.ak.torch.core.view.TorchNativeRootView;
import com.ak.torch.core.view.TorchUnifiedRootView;
import com.ak.torch.plcsjsdk.adapter.act.CSJSemiNativeActAdapter;
import com.ak.torch.plcsjsdk.adapter.act.CSJUnifiedNativeActAdapter;
import com.ak.torch.plcsjsdk.util.MyCustomUI;
import com.ak.torch.plgdtapi.GDTApiModule;
import com.bytedance.sdk.openadsdk.TTCustomUI;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHostTest {
    /**
     * Shared with AdHostExample; its first argument is the space id that shows up in click reports
     * as space=space1.
     */
    static final AdSpaceInfo SPACE = new AdSpaceInfo("space1", "torch1", "csj1", "req1", "load1", "{}");
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Every recorder in a test writes into this one list, so the order of entries is the order of
     * calls across all listeners.
     */
    private final List<String> app = new ArrayList<>();

    /** A listener of the app's that writes down each call, with its plain arguments. */
    static <T> T recorder(Class<T> type, List<String> calls) {
        // The proxy implements only the one interface, records the call and returns null, so it
        // suits listener methods that return void.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            // A proxied method with no parameters receives null args, hence the empty array.
            for (Object arg : args == null ? new Object[0] : args) {
                // Strings and numbers are written as they are, and any other argument as its
                // simple class name. For example, a video error with the adapter, 7 and "csj
                // videoAd:7" is recorded as onVideoError CSJUnifiedNativeActAdapter 7 csj
                // videoAd:7, and an empty string leaves a trailing space, as in "onInstalled ".
                call.append(' ').append(arg instanceof String || arg instanceof Number ? arg : arg.getClass().getSimpleName());
            }
            calls.add(call.toString());
            return null;
        }));
    }

    /**
     * The icon is 64x64 and each content image is 690x388 with a URL ending in its index. The
     * cover has its own URL, so tests can tell which image an adapter picked.
     */
    static TTFeedAd feedAd(Activity activity, int imageMode, int interactionType, int images) {
        TTFeedAd ad = new TTFeedAd(activity);
        ad.title = "Tower game";
        ad.description = "Build a tower";
        ad.buttonText = "Install";
        ad.icon = new TTImage(64, 64, "http://img.example/icon.png");
        ad.imageList = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            ad.imageList.add(new TTImage(690, 388, "http://img.example/" + i + ".jpg"));
        }
        ad.imageMode = imageMode;
        ad.interactionType = interactionType;
        ad.videoCoverImage = new TTImage(690, 388, "http://img.example/cover.jpg");
        return ad;
    }

    private CSJSemiNativeActAdapter semi(TTFeedAd ad) {
        // Each call builds a fresh adapter around the given ad, with the shared space and this
        // test's activity.
        return new CSJSemiNativeActAdapter(SPACE, new WeakReference<>(activity), ad, 1, new TorchVideoOption());
    }

    private CSJUnifiedNativeActAdapter unified(TTFeedAd ad) {
        // The unified adapter takes its event listener at construction, recording into app, while
        // the semi adapter gets it later through setEventListener.
        return new CSJUnifiedNativeActAdapter(SPACE, new WeakReference<>(activity),
                recorder(TorchAdUnifiedEventListener.class, app), ad, 1, new TorchVideoOption());
    }

    private void idle() {
        // Runs the callbacks the adapters posted to the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void semiNativeAdapterCarriesTheAdAndForwardsCallbacks() throws Exception {
        TTFeedAd ad = feedAd(activity, 3, 4, 2);
        CSJSemiNativeActAdapter adapter = semi(ad);
        // getTk's string form is JSON. Its content section carries the first image as contentImg,
        // the whole image list, the first image's width 690, the title, the icon URL as logo, and
        // the button text.
        JSONObject tk = new JSONObject(adapter.getTk().toString());
        JSONObject content = tk.getJSONObject("content");
        assertEquals("http://img.example/0.jpg", content.getString("contentImg"));
        assertEquals(2, content.getJSONArray("images").length());
        assertEquals(690, content.getInt("imageWidth"));
        assertEquals("Tower game", content.getString("title"));
        assertEquals("http://img.example/icon.png", content.getString("logo"));
        assertEquals("Install", content.getString("buttonText"));
        // action is itself a JSON string inside tk, and interaction type 4 gives actionType 2.
        assertEquals(2, new JSONObject(tk.getString("action")).getInt("actionType"));
        adapter.setEventListener(recorder(BaseSemiNativeAd.EventListener.class, app));
        adapter.setDownloadListener(recorder(BaseSemiNativeAd.DownloadListener.class, app));
        adapter.setVideoListener(recorder(TorchVideoListener.class, app));

        TorchNativeRootView root = new TorchNativeRootView(activity);
        TextView title = new TextView(activity);
        root.addView(title);
        // The title goes in as the click view and the root as the creative view, as the
        // callerViews test confirms.
        adapter.bindAdToView(root, Arrays.asList(title));
        title.performClick();
        ad.videoAdListener.onVideoAdStartPlay(ad);
        // Two identical zero-progress active events produce a single onDownloadStart. The third
        // event, with 100 and 10, is recorded as onDownloading 10 100, so the current amount comes
        // before the total.
        ad.downloadListener.onDownloadActive(0, 0, "game.apk", "Tower game");
        ad.downloadListener.onDownloadActive(0, 0, "game.apk", "Tower game");
        ad.downloadListener.onDownloadActive(100, 10, "game.apk", "Tower game");
        // The second onInstalled comes after a 1001 ms pause. Both reach the app, while the log
        // below holds only one report task 51 line.
        ad.downloadListener.onInstalled("game.apk", "Tower game");
        idle();
        Thread.sleep(1001);
        ad.downloadListener.onInstalled("game.apk", "Tower game");
        idle();
        // Exposure and click each appear twice, first without and then with the adapter as
        // argument. The video start carries the adapter, and each onInstalled records one empty
        // string argument.
        assertEquals(Arrays.asList("onAdExposure", "onAdExposure CSJSemiNativeActAdapter", "onAdClick",
                "onAdClick CSJSemiNativeActAdapter", "onVideoStart CSJSemiNativeActAdapter", "onDownloadStart",
                "onDownloading 10 100", "onInstalled ", "onInstalled "), app);
        String reports = AppRuntimeTest.log("Torch");
        assertTrue(reports.contains("report click TextView space=space1"));
        assertTrue(reports.contains("report video 81"));
        // Splitting on the marker and subtracting one counts how often it occurs, and here exactly
        // one is expected.
        assertEquals(1, reports.split("report task 51 ").length - 1);
        assertTrue(reports.contains("onDownloadStart < 1000"));
    }

    @Test
    public void unifiedAdapterBindsBuilderViewsAndReportsDownloads() {
        // Image mode 5 with one image and interaction type 2, which the table test maps to action
        // type 4.
        TTFeedAd ad = feedAd(activity, 5, 2, 1);
        CSJUnifiedNativeActAdapter adapter = unified(ad);
        adapter.setVideoListener(recorder(TorchVideoListener.class, app));
        TorchUnifiedRootView root = new TorchUnifiedRootView(activity);
        TextView button = new TextView(activity);
        // Only the root and the fifth builder argument are set. Clicks on the button and on the
        // root both give onAdClick TorchInfo, and binding itself gives onAdExposure TorchInfo.
        adapter.setBuilder(new TorchUnifiedNativeAd.Builder(root, null, null, null, button, null, null, null));
        button.performClick();
        root.performClick();
        // Only the second error argument, 7, appears in the recorded call, both as the number and
        // inside the message csj videoAd:7.
        ad.videoAdListener.onVideoError(1, 7);
        // Two identical pause events produce a single report task 44 line. The failure is logged
        // with error=11090000 and its message prefixed csj_download_error:.
        ad.downloadListener.onDownloadPaused(100, 10, "game.apk", "Tower game");
        ad.downloadListener.onDownloadPaused(100, 10, "game.apk", "Tower game");
        ad.downloadListener.onDownloadFailed(100, 10, "game.apk", "disk full");
        idle();
        assertTrue(adapter.hasVideo());
        assertEquals(Arrays.asList("onAdExposure TorchInfo", "onAdClick TorchInfo", "onAdClick TorchInfo",
                "onVideoError CSJUnifiedNativeActAdapter 7 csj videoAd:7"), app);
        String reports = AppRuntimeTest.log("Torch");
        assertEquals(1, reports.split("report task 44 ").length - 1);
        assertTrue(reports.contains("error=11090000 csj_download_error:disk full"));
        assertTrue(reports.contains("report video 84"));
    }

    @Test
    public void showModeActionTypeAndImageTables() throws Exception {
        // Worked pairs: image mode 2 gives show mode 11 in both adapters, 3 gives 10, 4 gives 12
        // and 5 gives 13. Mode 9, outside the table, gives 11 for semi-native but 0 for unified.
        int[] modes = {2, 3, 4, 5, 9};
        int[] semiModes = {11, 10, 12, 13, 11};
        int[] unifiedModes = {11, 10, 12, 13, 0};
        for (int i = 0; i < modes.length; i++) {
            assertEquals(semiModes[i], semi(feedAd(activity, modes[i], 3, 2)).getShowMode());
            assertEquals(unifiedModes[i], unified(feedAd(activity, modes[i], 3, 2)).getShowMode());
        }
        // Interaction type 2 maps to action type 4 and click type 2, 3 to 1 and 0, and 4 to 2 and
        // 1. Type 9 gives -1 for both.
        int[] interactions = {2, 3, 4, 9};
        int[] actionTypes = {4, 1, 2, -1};
        int[] clickTypes = {2, 0, 1, -1};
        for (int i = 0; i < interactions.length; i++) {
            CSJUnifiedNativeActAdapter adapter = unified(feedAd(activity, 3, interactions[i], 2));
            assertEquals(actionTypes[i], adapter.getActionType());
            assertEquals(clickTypes[i], new JSONObject(semi(feedAd(activity, 3, interactions[i], 2)).getTk().toString()).getInt("clickType"));
        }
        // With a single image the semi tk has no images array but keeps contentImg, and the
        // unified adapter still lists that one image.
        JSONObject oneImage = new JSONObject(semi(feedAd(activity, 3, 3, 1)).getTk().toString()).getJSONObject("content");
        assertFalse(oneImage.has("images"));
        assertEquals("http://img.example/0.jpg", oneImage.getString("contentImg"));
        assertEquals(1, unified(feedAd(activity, 3, 3, 1)).getImages().size());
        // For mode 5 the semi adapter's content image is the cover, not the first list image.
        assertEquals("http://img.example/cover.jpg", semi(feedAd(activity, 5, 3, 1)).getContentImg());
        // A video ad with no images builds in both adapters, with no image size.
        assertEquals(0, new JSONObject(semi(feedAd(activity, 5, 3, 0)).getTk().toString()).getJSONObject("content").getInt("imageWidth"));
        assertEquals(0, new JSONObject(unified(feedAd(activity, 5, 3, 0)).getTk().toString()).getJSONObject("content").getInt("imageHeight"));
    }

    @Test
    public void callerViewsAreClickViewsAndTheRootIsTheCreativeView() {
        List<List<View>> registered = new ArrayList<>();
        // Overriding registerViewForInteraction captures the two view lists each adapter passes to
        // the SDK, in call order.
        TTFeedAd ad = new TTFeedAd(activity) {
            @Override
            public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                                   AdInteractionListener listener) {
                registered.add(clickViews);
                registered.add(creativeViews);
            }
        };
        ad.icon = new TTImage(64, 64, "http://img.example/icon.png");
        // Only the icon and one image are set here; the other fields are left as the constructor
        // sets them.
        ad.imageList = Arrays.asList(new TTImage(690, 388, "http://img.example/0.jpg"));
        TextView title = new TextView(activity);
        TorchNativeRootView semiRoot = new TorchNativeRootView(activity);
        semi(ad).bindAdToView(semiRoot, Arrays.asList(title));
        TorchUnifiedRootView unifiedRoot = new TorchUnifiedRootView(activity);
        // Here the caller's view is the builder's second argument, and it becomes the click view
        // just like the semi adapter's list entry.
        unified(ad).setBuilder(new TorchUnifiedNativeAd.Builder(unifiedRoot, title, null, null, null, null, null, null));
        assertEquals(Arrays.asList(Arrays.asList(title), Arrays.asList(semiRoot), Arrays.asList(title),
                Arrays.asList(unifiedRoot)), registered);
    }

    @Test
    public void customUiShowsDialogsThroughTheAppsHandlerAndGivesFileUris() {
        MyCustomUI customUI = new MyCustomUI();
        TTCustomUI.DialogInfo info = new TTCustomUI.DialogInfo("Download?", "Over mobile data", true,
                recorder(TTCustomUI.DialogInfo.Listener.class, app));
        // With the app's handler cleared, showDialog is expected to report false.
        Core.b().setCustomUI(null);
        assertFalse(customUI.showDialog(info));
        List<TorchCustomUI.TorchAdDialog> shown = new ArrayList<>();
        // The handler returns what add returns, which is true, and showDialog then reports true.
        Core.b().setCustomUI(dialog -> shown.add(dialog));
        assertTrue(customUI.showDialog(info));
        assertEquals("Download?", shown.get(0).title);
        // Pressing positive and then cancel on the core's dialog reaches the SDK dialog's listener
        // as onPositiveBtnClick and onCancel, in that order.
        shown.get(0).listener.onPositiveClick();
        shown.get(0).listener.onCancel();
        assertEquals(Arrays.asList("onPositiveBtnClick", "onCancel"), app);

        File apk = new File("game.apk");
        // With b.j cleared getCustomUriForFile returns null. A null file also gives null even
        // after b.j is set again.
        b.j = null;
        assertNull(customUI.getCustomUriForFile(activity, "host.app", apk));
        b.j = file -> Uri.parse("content://host.app.files/" + file.getName());
        assertEquals("content://host.app.files/game.apk", customUI.getCustomUriForFile(activity, "host.app", apk).toString());
        assertNull(customUI.getCustomUriForFile(activity, "host.app", null));
    }

    @Test
    public void moduleReportsVersionAndType() {
        com.ak.torch.base.d.a module = new GDTApiModule();
        assertEquals("5.17.3157", module.onModuleVersion());
        assertEquals(4, module.getModuleType());
    }
}
