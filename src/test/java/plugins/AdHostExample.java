/*
 * Walks the ad plug-in's two feed-ad adapters, its custom UI bridge and a module descriptor
 * through the calls the host app and the ad SDK would make, printing each callback that reaches
 * the app. All listeners come from AdHostTest.recorder and write into one list whose add also
 * prints. Each ad block builds an ad with AdHostTest.feedAd and binds views. It then fakes a
 * click, a video event and two identical download-finished events, and idles the main looper so
 * queued callbacks run. The dialog part shows the bridge first with no app handler, then with one
 * that presses the positive button.
 */
package plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.ak.torch.base.config.b;
import com.ak.torch.base.listener.TorchAdUnifiedEventListener;
import com.ak.torch.common.presenter.TorchVideoListener;
import com.ak.torch.core.Core;
import com.ak.torch.core.ad.TorchUnifiedNativeAd;
import com.ak.torch.core.loader.TorchVideoOption;
import com.ak.torch.core.loader.semi.BaseSemiNativeAd;
import com.ak.torch.core.view.TorchNativeRootView;
import com.ak.torch.core.view.TorchUnifiedRootView;
import com.ak.torch.plcsjsdk.adapter.act.CSJSemiNativeActAdapter;
import com.ak.torch.plcsjsdk.adapter.act.CSJUnifiedNativeActAdapter;
import com.ak.torch.plcsjsdk.util.MyCustomUI;
import com.ak.torch.plgdtapi.GDTApiModule;
import com.bytedance.sdk.openadsdk.TTCustomUI;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The ad core's and the ad SDK's part for the ad plug-in: run with mvn -B test -Dtest=AdHostExample */
@RunWith(RobolectricTestRunner.class)
public class AdHostExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An anonymous subclass, so every call a recorder writes down is also echoed to the
        // console.
        List<String> app = new ArrayList<String>() {
            @Override
            public boolean add(String call) {
                System.out.println("app listener: " + call);
                return super.add(call);
            }
        };

        // Image mode 3, interaction type 4 and two images: by the tables in AdHostTest that gives
        // semi show mode 10 and action type 2.
        TTFeedAd ad = AdHostTest.feedAd(activity, 3, 4, 2);
        CSJSemiNativeActAdapter semi = new CSJSemiNativeActAdapter(AdHostTest.SPACE, new WeakReference<>(activity), ad, 1,
                new TorchVideoOption());
        System.out.println("semi-native ad info: " + semi.getTk());
        semi.setEventListener(AdHostTest.recorder(BaseSemiNativeAd.EventListener.class, app));
        semi.setDownloadListener(AdHostTest.recorder(BaseSemiNativeAd.DownloadListener.class, app));
        semi.setVideoListener(AdHostTest.recorder(TorchVideoListener.class, app));
        TorchNativeRootView root = new TorchNativeRootView(activity);
        TextView title = new TextView(activity);
        semi.bindAdToView(root, Arrays.asList(title));
        title.performClick();
        ad.videoAdListener.onVideoAdStartPlay(ad);
        // The same download-finished event arrives twice so the printed output shows what the
        // adapter does with a repeat.
        ad.downloadListener.onDownloadFinished(100, "game.apk", "Tower game");
        ad.downloadListener.onDownloadFinished(100, "game.apk", "Tower game");
        shadowOf(Looper.getMainLooper()).idle();

        // Image mode 5 with one image is the case AdHostTest treats as a video ad (show mode 13,
        // hasVideo true), so a video-complete event is faked below.
        TTFeedAd video = AdHostTest.feedAd(activity, 5, 4, 1);
        CSJUnifiedNativeActAdapter unified = new CSJUnifiedNativeActAdapter(AdHostTest.SPACE, new WeakReference<>(activity),
                AdHostTest.recorder(TorchAdUnifiedEventListener.class, app), video, 1, new TorchVideoOption());
        unified.setVideoListener(AdHostTest.recorder(TorchVideoListener.class, app));
        TextView button = new TextView(activity);
        // Only the root and the fifth argument are given. Clicking that view below is expected to
        // reach the unified event listener as onAdClick.
        unified.setBuilder(new TorchUnifiedNativeAd.Builder(new TorchUnifiedRootView(activity), null, null, null, button,
                null, null, null));
        button.performClick();
        video.videoAdListener.onVideoAdComplete(video);
        video.downloadListener.onDownloadFinished(100, "game.apk", "Tower game");
        video.downloadListener.onDownloadFinished(100, "game.apk", "Tower game");
        shadowOf(Looper.getMainLooper()).idle();

        MyCustomUI customUI = new MyCustomUI();
        TTCustomUI.DialogInfo info = new TTCustomUI.DialogInfo("Download?", "Over mobile data", true,
                AdHostTest.recorder(TTCustomUI.DialogInfo.Listener.class, app));
        // This is printed before any handler is set in this run; AdHostTest expects false once the
        // handler is cleared.
        System.out.println("dialog without a handler shown: " + customUI.showDialog(info));
        // The app's handler answers the dialog itself by pressing positive, which reaches the
        // recorder as onPositiveBtnClick, and returns true.
        Core.b().setCustomUI(dialog -> {
            System.out.println("app shows dialog " + dialog.title + ": " + dialog.message);
            dialog.listener.onPositiveClick();
            return true;
        });
        System.out.println("dialog with the app's handler shown: " + customUI.showDialog(info));
        b.j = file -> Uri.parse("content://host.app.files/" + file.getName());
        System.out.println("file uri: " + customUI.getCustomUriForFile(activity, "host.app", new File("game.apk")));

        // Prints the GDT module's version string and its type number.
        GDTApiModule module = new GDTApiModule();
        System.out.println("module version " + module.onModuleVersion() + ", type " + module.getModuleType());
    }
}
