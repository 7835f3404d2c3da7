/*
 * Plays the sweeping animation for the bytes chosen for cleaning, then moves to ShareActivity.
 * onCreate computes the duration first, because computeAnimDuration also loads selectedSize and
 * initAnimation uses both; loadShareConfig then requests share config JSON and stores it on
 * TimeGroups for ShareActivity to read. A timer delivered on the main thread calls
 * openShareActivity through SweeperTimerListener, and onDestroy disposes it.
 */
package com.stone.wechatcleaner.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilanor.linglong.sdk.ConfigCallback;
import com.brilanor.linglong.sdk.ConfigRequest;
import com.brilanor.linglong.sdk.ConfigService;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.base.helper.ViewAnimations;
import com.stone.wechatcleaner.data.entity.TimeGroups;
import com.stone.wechatcleaner.tangdou.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class SweeperActivity extends BaseActivity {
  private Disposable timer;

  private long animDuration;
  private void computeAnimDuration() {
    selectedSize = SharedPrefs.getLong("selected_size");
    // Integer division counts whole 100 MiB blocks at 0.8 s each, kept within 3 to 30 s. Example:
    // 500 MiB gives 5 blocks, so 4000 ms; 200 MiB gives 1600 ms, which is raised to 3000.
    animDuration = (long)((selectedSize / 1024 / 1024 / 100) * 0.8f * 1000);
    if (animDuration < 3000) {
      animDuration = 3000;
    } else if (animDuration > 30000) {
      animDuration = 30000;
    }
  }

  private long selectedSize;
  private void initAnimation() {
    ImageView ivSweeper = findViewById(R.id.iv_sweeper);
    TextView tvSize = findViewById(R.id.tv_sweeper_anim_size);
    RelativeLayout rlIconAnimRoot = findViewById(R.id.rl_icon_anim_root);

    ViewAnimations.startBobbing(ivSweeper);
    ViewAnimations.animateTextCount(tvSize, selectedSize, animDuration);

    int height = getWindowManager().getDefaultDisplay().getHeight();
    int[] ints = new int[8];
    ints[ 0] = R.mipmap.cleaner_0;
    ints[ 1] = R.mipmap.cleaner_1;
    ints[ 2] = R.mipmap.cleaner_2;
    ints[ 3] = R.mipmap.cleaner_3;
    ints[ 4] = R.mipmap.cleaner_4;
    ints[ 5] = R.mipmap.cleaner_5;
    ints[ 6] = R.mipmap.cleaner_6;
    ints[ 7] = R.mipmap.cleaner_7;

    Random random = new Random();
    // Sixteen icons (i runs 0 to 15) are drawn from the eight drawables, each starting 300 ms
    // after the previous one, the last at 4500 ms.
    for (int i = 0; i <= 15; ++i) {//目前是N个icon，每隔300ms显示
      ViewAnimations.addFloatingIcon(rlIconAnimRoot, random, ints, height, i * 300);
    }

    timer = Flowable.timer(animDuration, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SweeperTimerListener.create(this));
  }

  final void openShareActivity() {
    Intent intent = new Intent(this, ShareActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    // The sweeper finishes right after starting the share screen, so back does not return to it.
    finish();
  }

  /**
   * 获取分享页数据进行分享
   */
  public void loadShareConfig(){
    ConfigService.fetch(
        new ConfigRequest.Builder().appId("YOUR_APP_ID").channel("portal").type(1).count(2).build(),
        new ConfigCallback(){
      @Override
      public void onResponse(String response){
        // Overwrites the shared JSON; if this arrives after ShareActivity has read it, that screen
        // uses what was there before. Errors leave it unchanged.
        TimeGroups.getInstance().shareConfigJson = response;
      }

      @Override
      public void onError(int errCode, String errMsg){
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sweeper);
    computeAnimDuration();
    initAnimation();
    loadShareConfig();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (timer != null && !timer.isDisposed()) {
      // Disposing stops the timer from opening ShareActivity after this screen is gone.
      timer.dispose();
    }
  }
}
