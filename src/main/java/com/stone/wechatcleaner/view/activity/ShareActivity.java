/*
 * Shows the outcome of a clean along with the share and rating prompts. onCreate runs initState
 * first, which loads selected_size and is_all_selected from SharedPrefs and builds the
 * ShareReporter, because initResultView, updateOpenTimes and showShareDialog all read those
 * fields. initFragment picks a card fragment from the JSON that SweeperActivity left on
 * TimeGroups, and updateOpenTimes decides whether to show the rating dialog. As a
 * ShareContract.ShareListener, startShare reports the selected size and finishAllActivities closes
 * every activity.
 */
package com.stone.wechatcleaner.view.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.wechatcleaner.base.helper.FileSizeFormatter;
import com.stone.wechatcleaner.base.helper.MarketHelper;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.contract.ShareContract;
import com.stone.wechatcleaner.data.bean.ShareCardConfig;
import com.stone.wechatcleaner.data.entity.TimeGroups;
import com.stone.wechatcleaner.presenter.ShareReporter;
import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.card.CardFragmentFactory;
import com.stone.wechatcleaner.view.widget.ScoreDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareActivity extends BaseActivity implements ShareContract.ShareListener {

  /**
   * Reads only the first element of contents. Malformed JSON makes this return null; a missing
   * contents array or first element throws after the config object exists, so that object comes
   * back with default field values.
   */
  private ShareCardConfig parseShareConfig(String appResponse){//解析linkcard和sharecard的数据
    ShareCardConfig shareCardConfig = null;
    try{
      JSONObject jsonObject = new JSONObject(appResponse);
      //嵌套的第一层
      JSONArray contentArray = jsonObject.optJSONArray("contents");
      shareCardConfig = new ShareCardConfig();
      //嵌套的第二层
      JSONObject configObject = contentArray.optJSONObject(0);
      shareCardConfig.cardType = configObject.optInt("cardType");
      shareCardConfig.title = configObject.optString("title");
      shareCardConfig.subtitle = configObject.optString("subtitle");
      shareCardConfig.sharecardGpUrl= configObject.optString("sharecardGpUrl");
      shareCardConfig.sharecardNoGpUrl= configObject.optString("sharecardNoGpUrl");
      shareCardConfig.linkcardImageUrl= configObject.optString("linkcardImageUrl");
      shareCardConfig.linkcardNoGpUrl= configObject.optString("linkcardNoGpUrl");
      shareCardConfig.linkcardGpUrl= configObject.optString("linkcardGpUrl");
      shareCardConfig.linkcardAppName= configObject.optString("linkcardAppName");
      shareCardConfig.linkcardAppPkg= configObject.optString("linkcardAppPkg");
    }catch (Exception e){
      e.printStackTrace();
    }
    return shareCardConfig;
  }

  /**
   * Card type used when there is no config JSON or parsing returns null.
   */
  private int cardType = 2;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share);
    initState();
    initResultView();
    initFragment();
    updateOpenTimes();
  }

  ShareReporter presenter;

  private void initFragment(){
    // Empty while SweeperActivity's fetch has not answered or has failed; in that case the default
    // card type and a null config bean are used.
    String appResponse = TimeGroups.getInstance().shareConfigJson;
    ShareCardConfig shareCardConfig = null;
    if(!TextUtils.isEmpty(appResponse)){
      shareCardConfig = parseShareConfig(appResponse);
      if(shareCardConfig != null){
        cardType = shareCardConfig.cardType;
      }
    }
    Fragment fragment = CardFragmentFactory.createCardFragment(cardType);
    Bundle bundle = new Bundle();
    // The config may be null here; the fragment receives it under config_bean either way.
    bundle.putParcelable("config_bean", shareCardConfig);
    fragment.setArguments(bundle);
    getFragmentManager().beginTransaction().replace(R.id.fl_fragment_root, fragment).commit();
  }

  private long selectedSize;
  private boolean allSelected;
  private void initState() {
    presenter = new ShareReporter(this);
    selectedSize = SharedPrefs.getLong("selected_size");
    allSelected = SharedPrefs.getBoolean("is_all_selected");
    // An all-selected clean also hides the back button in initResultView.
    if (allSelected) {
      //记录本次超级清理的时间
      SharedPrefs.putLong("last_all_clean_time", System.currentTimeMillis());
    }
  }

  private void initResultView() {
    TextView tvResult = findViewById(R.id.tv_size_result);
    RelativeLayout rlBack = findViewById(R.id.rl_result_back);
    rlBack.setVisibility(allSelected ? View.INVISIBLE : View.VISIBLE);
    tvResult.setText(FileSizeFormatter.formatSize(selectedSize));
    rlBack.setOnClickListener(ShareBackClickListener.create(this));
  }

  private void updateOpenTimes() {
    MarketHelper.resetIfVersionChanged();

    long firstCleanTime = SharedPrefs.getLong("first_clean_finish_time");
    long now = System.currentTimeMillis();
    // A stored zero counts as no first clean yet: now is saved and delta becomes 0.
    if (firstCleanTime == 0) {
      firstCleanTime = now;
      SharedPrefs.putLong("first_clean_finish_time", firstCleanTime);
    }
    long delta = now - firstCleanTime;
    int openTime = SharedPrefs.getInt("open_time");
    // Three days is 259,200,000 ms, which fits in an int. Within that window each opening adds one
    // to open_time, up to 3, and this method raises it nowhere else; after the window the dialog
    // needs three earlier openings, a non-zero selected size and MarketHelper.shouldShow. Example:
    // opened on days 0, 1 and 2, then on day 4 with bytes cleaned, the dialog can show.
    if (delta < 3 * 24 * 3600 * 1000) {//第一次清理三天内
      if (openTime < 3) {
        SharedPrefs.putInt("open_time", ++openTime);
      }
    } else if (openTime >= 3
        && selectedSize > 0
        && MarketHelper.shouldShow()) {
      showShareDialog();
    }
  }

  ScoreDialog scoreDialog;
  /**
   * The positive button calls setNeverShow and the negative one setCurrentVersionNeverShow. Both
   * listeners dismiss through scoreDialog, so it must be set first.
   */
  private void showShareDialog() {
    scoreDialog = new ScoreDialog(this);
    scoreDialog.setPositiveListener(ShareRateClickListener.create(this));
    scoreDialog.setNegativeListener(ShareRateLaterClickListener.create(this));
    scoreDialog.show();
    presenter.reportRateUsShown();
  }

  @Override public void startShare() {
    presenter.reportShare(selectedSize);
  }

  @Override public void finishAllActivities() {
    finishAll();
  }
}
