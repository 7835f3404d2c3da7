/*
 * Shows one of two fixed text pages, chosen by the "display_type" extra, with the page text parsed
 * from HTML string resources under a header title. Type 0 shows privacy_content. Type 1 shows
 * terms_content plus a switch tied to the "is_ux_off" preference.
 */
package com.stone.wechatcleaner.view.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.tangdou.R;

public class DisplayActivity extends BaseActivity {

    private String title;
    private int displayType;

    @Override
    protected boolean isBackExitEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        initData();
        initViews();
    }

    private void initData() {
        // Without the extra, type 0 is used.
        displayType = getIntent().getIntExtra("display_type", 0);
    }

    private void initViews() {
        RelativeLayout back = findViewById(R.id.rl_header_back);
        TextView tvText = findViewById(R.id.tv_display_content);
        TextView header = findViewById(R.id.tv_display_header);
        SwitchCompat switchTitle = findViewById(R.id.switch_display_title);

        back.setOnClickListener(DisplayBackClickListener.create(this));
        // Any other type sets no text and leaves title null, so the header is given null.
        switch (displayType) {
            case 0:
                title = getString(R.string.terms_and_privacy_policy);
                tvText.setText(Html.fromHtml(getString(R.string.privacy_content)));
                break;
            case 1:
                title = getString(R.string.ux_improvement);
                tvText.setText(Html.fromHtml(getString(R.string.terms_content)));
                // Only type 1 makes the switch visible here.
                switchTitle.setVisibility(View.VISIBLE);
                switchTitle.setChecked(!SharedPrefs.getBoolean("is_ux_off"));
                // the switch shows "on", the preference stores "off"
                switchTitle.setOnCheckedChangeListener(DisplayCheckedListener.get());
                break;
        }
        header.setText(title);
    }
}
