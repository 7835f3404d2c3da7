/*
 * Shows an ad card whose text and image come from a parcelable config in the fragment arguments,
 * and falls back to a bundled picture when no config is given. A tap on the install button goes
 * through AdCardInstallListener back to onInstallClick and then openStoreLink. That method picks a
 * store URL from the config or a built-in default and opens it with a VIEW intent. The quit button
 * finishes the host's activities through AdCardQuitListener.
 */
package com.stone.wechatcleaner.view.card;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.stone.wechatcleaner.data.bean.ShareCardConfig;
import com.stone.wechatcleaner.tangdou.R;

public class AdCardFragment extends Fragment {
    /**
     * Set in onCreateView from the arguments and may be null, in which case openStoreLink keeps
     * its built-in URLs.
     */
    private ShareCardConfig adConfig;

    /**
     * Each config URL replaces its default only when TextUtils.isEmpty is false, so a null or
     * zero-length config field keeps the built-in link. isGp then chooses between the two links,
     * and the only caller here passes false.
     */
    private void openStoreLink(boolean isGp) {
        String gpLink = "https://play.google.com/store/apps/details?id=com.brilanor.supercleaner";
        String coolapkLink = "http://www.coolapk.com/apk/com.brilanor.supercleaner";
        if (adConfig != null) {
            gpLink = TextUtils.isEmpty(adConfig.linkcardGpUrl) ? gpLink : adConfig.linkcardGpUrl;
            coolapkLink = TextUtils.isEmpty(adConfig.linkcardNoGpUrl) ? coolapkLink : adConfig.linkcardNoGpUrl;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(isGp ? gpLink : coolapkLink);
        intent.setData(uri);
        // The view intent is started as a new task; if no installed app can handle the URI,
        // startActivity throws ActivityNotFoundException.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void onInstallClick() {
        openStoreLink(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments bundle must be set before the view is created, since getArguments() is
        // dereferenced without a check; the config is read under the "config_bean" key.
        adConfig = getArguments().getParcelable("config_bean");

        View view = View.inflate(getActivity(), R.layout.fragment_card_ad, null);
        ImageView adPic = view.findViewById(R.id.iv_pic_card_ad);
        Button installButton = view.findViewById(R.id.bt_install_card_ad);
        TextView title = view.findViewById(R.id.tv_title_card_ad);
        TextView appName = view.findViewById(R.id.tv_app_name_card_ad);
        TextView subTitle = view.findViewById(R.id.tv_subtitle_card_ad);

        Button quitButton = view.findViewById(R.id.button_quit_card_ad);
        quitButton.setOnClickListener(AdCardQuitListener.create(this));
        // Text and image are bound only when a config exists. Any exception while binding is
        // printed and the card keeps what the layout already shows. Glide loads the image
        // center-cropped at high priority with no disk cache, and shows the error image if the
        // load fails.
        if (adConfig != null) {
            try {
                appName.setText(adConfig.linkcardAppName);
                title.setText(adConfig.title);
                subTitle.setText(adConfig.subtitle);
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.error)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(getActivity())
                        .load(adConfig.linkcardImageUrl)
                        .apply(options)
                        .into(adPic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no config, the bundled picture is set as the view background rather than as its
            // image source.
            adPic.setBackgroundResource(R.mipmap.super_cleaner_zh);
        }
        installButton.setOnClickListener(AdCardInstallListener.create(this));

        return view;
    }

}
