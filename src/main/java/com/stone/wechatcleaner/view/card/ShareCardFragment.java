/*
 * Share card that pulses its share button, periodically animates an install button and logs
 * analytics events for that install promotion. onCreateView hands each click to a small listener
 * class. Share starts the article share on the host, quit finishes all activities, and a tap on
 * the install card or button logs a click and opens the market page. Two interval timers started
 * in onCreateView are kept in fields and disposed in onDestroyView.
 */
package com.stone.wechatcleaner.view.card;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brilanor.androidlib.widget.InstallButton;
import com.stone.wechatcleaner.base.App;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.base.helper.ViewAnimations;
import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.activity.ShareActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ShareCardFragment extends Fragment {
    /**
     * The two install-button timers, disposed with the view they animate.
     */
    private Disposable arrowDisposable, glowDisposable;

    /**
     * Logs the show event tagged with position "1"; it is called only when the install card is
     * left visible.
     */
    private void reportAdShow() {
        Map<String, String> map = new HashMap<>();
        map.put("position", "1");
        MobclickAgent.onEvent(
                App.getAppContext(),
                "cw_advdaoliu_show",
                map);
    }

    /**
     * Package-private so ShareInstallClickListener can log the click before opening the market
     * page, using the same position tag as the show event.
     */
    final void reportAdClick() {
        Map<String, String> map = new HashMap<>();
        map.put("position", "1");
        MobclickAgent.onEvent(
                App.getAppContext(),
                "cw_advdaoliu_click",
                map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host must be a ShareActivity, or the cast fails; the same instance is passed to the
        // quit, share and install listeners.
        ShareActivity activity = (ShareActivity) getActivity();

        View view = View.inflate(activity, R.layout.fragment_card_share, null);
        Button shareButton = view.findViewById(R.id.bt_card_share);
        InstallButton installButton = view.findViewById(R.id.install_button_card_share);
        CardView installCard = view.findViewById(R.id.card_install_card_share);

        Button quitButton = view.findViewById(R.id.bt_quit_card_share);
        quitButton.setOnClickListener(ShareQuitListener.create(activity));

        // When the stored flag is true, the install card is hidden and no show event is sent.
        boolean qqInstalled = SharedPrefs.getBoolean("is_qq_cleaner_installed");
        if (qqInstalled) {
            installCard.setVisibility(View.GONE);
        } else {
            reportAdShow();
        }

        // The first tick comes after 1 s, then one every 6 s, at 1, 7 and 13 s. Ticks are observed
        // on the main thread because the listener animates a view.
        arrowDisposable = Flowable.interval(1000L, 6000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareInstallArrowListener.create(installButton));

        // Same 1 s start with a 5 s period (1, 6, 11 s), so the glow and arrow effects drift out
        // of step.
        glowDisposable = Flowable.interval(1000L, 5000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareInstallGlowListener.create(installButton));
        ViewAnimations.startPulse(shareButton);

        shareButton.setOnClickListener(ShareOpenListener.create(activity));

        // A tap anywhere on the card replays the install button's click, so it logs and opens the
        // market page the same way.
        installCard.setOnClickListener(CardInstallClickListener.create(installButton));

        installButton.setOnClickListener(ShareInstallClickListener.create(this, activity));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both fields were set in onCreateView, which runs first; disposing stops ticks that would
        // otherwise animate the discarded view.
        arrowDisposable.dispose();
        glowDisposable.dispose();
    }
}
