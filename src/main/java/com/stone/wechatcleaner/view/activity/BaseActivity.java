/*
 * Base for the app's activities: each instance joins a shared static list in onCreate and leaves
 * it in onDestroy, so finishAll can close them all. A second back press within three seconds of
 * the first closes everything, with BaseTimerListener clearing the count, and pause and resume are
 * reported to MobclickAgent.
 */
package com.stone.wechatcleaner.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseActivity extends AppCompatActivity {
  /**
   * Shared by all subclasses in the process; holds each activity from its onCreate until its
   * onDestroy.
   */
  protected static List<BaseActivity> activityStack = new ArrayList<>();

  protected boolean isBackExitEnabled() {
    return true;
  }

  protected void finishAll() {
    for (BaseActivity activity : activityStack) {
      activity.finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityStack.add(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    activityStack.remove(this);
    if (exitTimer != null && !exitTimer.isDisposed()) {
      exitTimer.dispose();
    }
  }

  protected int backPressCount;
  protected Disposable exitTimer;

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    // When isBackExitEnabled is true, back is consumed: the first press sets the count to 1 and
    // starts a 3000 ms reset timer, and a second press before it fires finishes every listed
    // activity.
    if (isBackExitEnabled() && keyCode == KeyEvent.KEYCODE_BACK) {
      if (backPressCount < 1) {
        ++backPressCount;
        exitTimer = Flowable.timer(3000L, TimeUnit.MILLISECONDS)
            .subscribe(BaseTimerListener.create(BaseActivity.this));
      } else {
        finishAll();
      }
      result = true;
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
