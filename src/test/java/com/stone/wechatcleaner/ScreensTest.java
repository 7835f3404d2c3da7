/*
 * Robolectric tests that drive the app's screens through their real activities: the no-junk page,
 * the home screen's launch-time ad and menu, the display page with the UX switch, and the
 * double-back exit. Each test sets SharedPrefs values before building an activity, because the
 * screens read them during setup. It then clicks views and checks the started intent, the
 * finishing state and the strings returned by events().
 */
package com.stone.wechatcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.widget.TextView;

import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.activity.AdActivity;
import com.stone.wechatcleaner.view.activity.DisplayActivity;
import com.stone.wechatcleaner.view.activity.HomeActivity;
import com.stone.wechatcleaner.view.activity.NoJunkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestSupport {
    /**
     * Market details URI that every promotion or ad install click in these tests is expected to
     * open.
     */
    private static final String MARKET_PAGE = "market://details?id=com.cleanerforqq";

    /**
     * One ACTION_DOWN back key event, reused for every simulated back press.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void promotionTapsOpenTheMarketPage() {
        NoJunkActivity noJunk = Robolectric.buildActivity(NoJunkActivity.class).setup().get();
        // The background tap must start the market intent aimed at the com.coolapk.market package,
        // and must log both a show event and a click event tagged position=2.
        noJunk.findViewById(R.id.iv_background_no_junk_without_qq).performClick();
        Intent market = shadowOf(noJunk).getNextStartedActivity();
        assertEquals(MARKET_PAGE, market.getDataString());
        assertEquals("com.coolapk.market", market.getPackage());
        assertTrue(events().contains("cw_advdaoliu_show {position=2}"));
        assertTrue(events().contains("cw_advdaoliu_click {position=2}"));

        noJunk.findViewById(R.id.bt_exit_no_junk_without_qq).performClick();
        assertTrue(noJunk.isFinishing());
    }

    @Test
    public void withTheQqCleanerOnlyTheExitShows() {
        // The flag is set before the activity is built. With it on, the install view is absent
        // from the layout and no promotion event is logged at all.
        SharedPrefs.putBoolean("is_qq_cleaner_installed", true);
        NoJunkActivity noJunk = Robolectric.buildActivity(NoJunkActivity.class).setup().get();
        assertNull(noJunk.findViewById(R.id.iv_install_no_junk_without_qq));
        noJunk.findViewById(R.id.button_no_junk).performClick();
        assertTrue(noJunk.isFinishing());
        assertTrue(events().isEmpty());
    }

    @Test
    public void adOpensOnTheSecondLaunchAndInstallOpensTheMarket() {
        // A launch_count of 2 must make the home screen start AdActivity, while the counts 3 and 5
        // in the next test must not.
        SharedPrefs.putInt("launch_count", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AdActivity ad = startedActivity(home, AdActivity.class);
        // Back is consumed without closing the ad, so the page stays open until one of its own
        // buttons is used.
        assertTrue(ad.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertFalse(ad.isFinishing());

        ad.findViewById(R.id.iv_install_activity_ad).performClick();
        assertEquals(MARKET_PAGE, shadowOf(ad).getNextStartedActivity().getDataString());
        assertTrue(ad.isFinishing());
        assertTrue(events().contains("cw_advdaoliu_click {position=0}"));
    }

    @Test
    public void adStaysClosedOnOtherLaunchesOrWithTheQqCleaner() {
        SharedPrefs.putInt("launch_count", 3);
        HomeActivity third = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(third).getNextStartedActivity());

        SharedPrefs.putInt("launch_count", 5);
        SharedPrefs.putBoolean("is_qq_cleaner_installed", true);
        HomeActivity withQq = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(withQq).getNextStartedActivity());
    }

    @Test
    public void uxSwitchStoresTheOptOut() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The UX menu item opens DisplayActivity with the UX title. The switch starts checked, so
        // one click turns it off and stores is_ux_off as true.
        shadowOf(home).clickMenuItem(R.id.ux_improvement);
        DisplayActivity display = startedActivity(home, DisplayActivity.class);
        assertEquals(app.getString(R.string.ux_improvement),
                ((TextView) display.findViewById(R.id.tv_display_header)).getText().toString());
        SwitchCompat ux = display.findViewById(R.id.switch_display_title);
        assertTrue(ux.isChecked());
        ux.performClick();
        assertTrue(SharedPrefs.getBoolean("is_ux_off"));

        display.findViewById(R.id.rl_header_back).performClick();
        assertTrue(display.isFinishing());
    }

    @Test
    public void toolbarEntrySharesAndReportsTheScannedSize() throws Exception {
        // The cw_share event must carry size=400, matching the file given to storageFile before
        // scannedHome. The toolbar entry reports position=0, whereas the share page's own button
        // reports position=1.
        storageFile("tencent/MicroMsg/xlog/x1", 400, 0);
        HomeActivity home = scannedHome().get();
        home.findViewById(R.id.rl_toolbar).performClick();
        assertTrue(events().stream().anyMatch(ev -> ev.startsWith("cw_share_pengyouquan")));
        assertTrue(events().stream().anyMatch(ev -> ev.startsWith("cw_share ")
                && ev.contains("position=0") && ev.contains("size=400")));
    }

    @Test
    public void twoBackPressesWithinThreeSecondsCloseEverything() {
        // Two stacked pages show that the exit closes every open activity, not only the one that
        // receives the key.
        NoJunkActivity first = Robolectric.buildActivity(NoJunkActivity.class).setup().get();
        NoJunkActivity second = Robolectric.buildActivity(NoJunkActivity.class).setup().get();
        assertTrue(second.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        // Presses come at 0 ms and 3000 ms. A gap of exactly 3000 ms does not count as a double
        // press, so nothing closes. The press at 5900 ms comes 2900 ms after the previous one and
        // closes both pages.
        advance(3000);
        second.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertFalse(first.isFinishing() || second.isFinishing());

        advance(2900);
        second.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(first.isFinishing() && second.isFinishing());
    }
}
