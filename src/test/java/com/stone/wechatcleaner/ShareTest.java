/*
 * Robolectric tests for the share page and the paths into it. They cover the card chosen from the
 * share config JSON held on the TimeGroups singleton, a config fetched from a local HTTP server,
 * the install button's timers and drawing, the share and rating flows, and the WeChat response
 * handler. The share() helper stores a config on TimeGroups before building ShareActivity and then
 * advances the clock 100 ms so that posted work runs. The rating test chains several visits whose
 * SharedPrefs counters and timestamps carry over from one share() call to the next, so its steps
 * must stay in order.
 */
package com.stone.wechatcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brilanor.androidlib.widget.InstallButton;
import com.brilanor.linglong.sdk.ConfigService;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.data.entity.TimeGroups;
import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.activity.ShareActivity;
import com.stone.wechatcleaner.view.activity.SweeperActivity;
import com.stone.wechatcleaner.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestSupport {

    private ShareActivity share(String config) {
        TimeGroups.getInstance().shareConfigJson = config;
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        advance(100);
        return activity;
    }

    @Test
    public void aServedLinkCardShowsItsTextsAndStoreLink() throws Exception {
        String body = "{\"contents\":[{\"cardType\":3,\"title\":\"Faster phone\",\"subtitle\":\"Try it\","
                + "\"linkcardNoGpUrl\":\"https://store.example/app\",\"linkcardAppName\":\"Booster\"}]}";
        // Port 0 lets the system pick a free port. The served body holds one link card with
        // cardType 3.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The local server's address is handed to ConfigService through URL_PROPERTY. The finally
        // block clears the property and stops the server, so later tests never see that address.
        System.setProperty(ConfigService.URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
        try {
            TimeGroups.getInstance().shareConfigJson = null;
            SharedPrefs.putLong("selected_size", 1000);
            SweeperActivity sweeper = Robolectric.buildActivity(SweeperActivity.class).setup().get();
            // The loop waits up to 200 rounds of 50 ms, about 10 seconds. Each round idles the
            // main looper so that a callback posted there can store the fetched config.
            for (int i = 0; i < 200 && TimeGroups.getInstance().shareConfigJson == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            advance(3000);
            // After 3000 ms, SweeperActivity is expected to have started ShareActivity.
            ShareActivity activity = startedActivity(sweeper, ShareActivity.class);
            advance(100);
            assertEquals("Faster phone", ((TextView) activity.findViewById(R.id.tv_title_card_ad)).getText().toString());
            assertEquals("Try it", ((TextView) activity.findViewById(R.id.tv_subtitle_card_ad)).getText().toString());
            assertEquals("Booster", ((TextView) activity.findViewById(R.id.tv_app_name_card_ad)).getText().toString());

            activity.findViewById(R.id.bt_install_card_ad).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals("https://store.example/app", store.getDataString());
        } finally {
            System.clearProperty(ConfigService.URL_PROPERTY);
            server.stop(0);
        }
    }

    @Test
    public void cardTypeFollowsTheConfig() {
        // cardType 1 gives the exit card with its quit button. A null config and text that is not
        // JSON both fall back to the share card.
        assertNotNull(share("{\"contents\":[{\"cardType\":1}]}").findViewById(R.id.bt_quit_card_exit));
        assertNotNull(share(null).findViewById(R.id.bt_card_share));
        assertNotNull(share("not json").findViewById(R.id.bt_card_share));
    }

    @Test
    public void theInstallButtonsTimersStopWithTheShareCard() {
        int[] ticks = {0};
        // Each scheduled Rx task is wrapped so that every run adds one to the counter.
        RxJavaPlugins.setScheduleHandler(run -> () -> {
            ticks[0]++;
            run.run();
        });
        ActivityController<ShareActivity> page = Robolectric.buildActivity(ShareActivity.class).setup();
        // Seven seconds of clock time must run at least one task. After the page is destroyed,
        // twelve more seconds must run none, so the button's timers end with the page.
        advance(7000);
        assertTrue(ticks[0] > 0);
        page.pause().stop().destroy();
        ticks[0] = 0;
        advance(12_000);
        assertEquals(0, ticks[0]);
    }

    /**
     * The button is measured at exactly 480 by 128 pixels and drawn into a fresh ARGB_8888 bitmap
     * of that size.
     */
    private static Bitmap drawn(View button) {
        button.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(128, View.MeasureSpec.EXACTLY));
        Bitmap bitmap = Bitmap.createBitmap(480, 128, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theInstallButtonDrawsAlikeEachTimeAndWithoutALabel() {
        View card = View.inflate(app, R.layout.fragment_card_share, null);
        View button = card.findViewById(R.id.install_button_card_share);
        assertTrue(drawn(button).sameAs(drawn(button)));
        drawn(new InstallButton(app));
    }

    @Test
    public void shareButtonSendsToMomentsAndReportsIt() {
        // With selected_size at 1234, the click must log click=1, a cw_share event with position=1
        // and size=1234, and a promotion show event.
        SharedPrefs.putLong("selected_size", 1234);
        ShareActivity activity = share(null);
        activity.findViewById(R.id.bt_card_share).performClick();
        assertTrue(events().stream().anyMatch(ev -> ev.startsWith("cw_share_pengyouquan {click=1}")));
        assertTrue(events().stream().anyMatch(ev -> ev.startsWith("cw_share ")
                && ev.contains("position=1") && ev.contains("size=1234")));
        assertTrue(events().stream().anyMatch(ev -> ev.startsWith("cw_advdaoliu_show")));
    }

    @Test
    public void rateDialogShowsAfterThreeVisitsAndItsButtonsDecide() {
        // One day in milliseconds is 24 × 3,600,000 = 86,400,000, so 4 * day is 345,600,000 ms.
        long day = 24 * 3_600_000L;
        SharedPrefs.putLong("selected_size", 1000);
        // Three visits raise open_time to 3, but no dialog appears before first_clean_finish_time
        // is set four days back.
        share(null);
        share(null);
        share(null);
        assertEquals(3, SharedPrefs.getInt("open_time"));
        assertNull(ShadowDialog.getLatestDialog());

        SharedPrefs.putLong("first_clean_finish_time", System.currentTimeMillis() - 4 * day);
        share(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A negative answer dismisses the dialog, and the next visit shows none.
        dialog.findViewById(R.id.bt_negative_score_dialog).performClick();
        assertTrue(!dialog.isShowing());
        ShadowDialog.reset();
        share(null);
        assertNull(ShadowDialog.getLatestDialog());

        // A stored key_app_version_code of 1207 makes the next visit reset open_time to 1 and show
        // no dialog.
        SharedPrefs.putInt("key_app_version_code", 1207);
        SharedPrefs.putInt("open_time", 3);
        share(null);
        assertEquals(1, SharedPrefs.getInt("open_time"));
        assertNull(ShadowDialog.getLatestDialog());

        SharedPrefs.putInt("open_time", 3);
        SharedPrefs.putLong("first_clean_finish_time", System.currentTimeMillis() - 4 * day);
        // With both stores installed, the positive answer must open this app's own market page
        // through com.xiaomi.market. The intent is read from the Application shadow because that
        // is where it is started.
        for (String store : new String[]{"com.coolapk.market", "com.xiaomi.market"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = store;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        share(null);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_positive_score_dialog).performClick();
        Intent market = shadowOf((Application) app).getNextStartedActivity();
        assertEquals("com.xiaomi.market", market.getPackage());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        ShadowDialog.reset();
        SharedPrefs.putInt("key_app_version_code", 1207);
        SharedPrefs.putInt("open_time", 3);
        SharedPrefs.putLong("first_clean_finish_time", System.currentTimeMillis() - 4 * day);
        share(null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void weChatCallbackReportsOnlySuccessAndFinishes() {
        // An errCode of 0 logs cw_share_pengyouquan_ok as the first event and finishes the page.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();
        ok.errCode = 0;
        ok.transaction = "1700000000000moments";
        entry.onResp(ok);
        assertTrue(entry.isFinishing());
        assertTrue(events().get(0).startsWith("cw_share_pengyouquan_ok"));

        WXEntryActivity failed = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        // errCode -2 still finishes the page but adds no event, so the count stays at 1.
        cancelled.errCode = -2;
        cancelled.transaction = "1700000000000wechat";
        failed.onResp(cancelled);
        assertTrue(failed.isFinishing());
        assertEquals(1, events().size());
    }
}
