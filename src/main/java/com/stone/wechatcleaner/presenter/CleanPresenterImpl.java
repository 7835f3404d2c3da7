/*
 * Runs the cleaning screen's scan and reports on it. Building the presenter resets the shared
 * TimeGroups stats and starts the first JunkScanner scan, and each later scan is chained from the
 * previous one's onComplete. Every file the scans emit passes through addItem, which tells the
 * view and files the entry into an age bucket of its category list. start() runs CleanOnSubscribe
 * on an io thread against this presenter, and removeDeleted updates the same lists and totals
 * after deleting selected files. finish disposes whichever scan subscribers exist, and the report
 * methods send MobclickAgent events built from those stats, the two timestamps and stored
 * preferences.
 */
package com.stone.wechatcleaner.presenter;

import android.content.Context;
import android.os.Build;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.wechatcleaner.contract.CleanContract;
import com.stone.wechatcleaner.base.App;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.data.JunkFile;
import com.stone.wechatcleaner.data.repository.JunkScanner;
import com.stone.wechatcleaner.data.entity.CacheGroup;
import com.stone.wechatcleaner.data.entity.FileItemEntity;
import com.stone.wechatcleaner.data.entity.TimeGroups;
import com.stone.wechatcleaner.data.entity.TimeItem;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CleanPresenterImpl implements CleanContract.CleanPresenter {

    /**
     * Receives showItem, the per-category show calls and showFinished; observeOn delivers the scan
     * callbacks to it on the main thread.
     */
    private final CleanContract.CleanView view;

    /**
     * Application context from App, used for the events sent here except in reportCleanTime, which
     * asks App again.
     */
    private Context context;
    /**
     * JunkScanner singleton; each of its observe methods supplies the Flowable for one category
     * scan.
     */
    private final JunkScanner dataSource;

    /**
     * Shared TimeGroups singleton holding the per-category lists and the totals; package-private,
     * like removeDeleted and reportCleanTime, so classes in this package can use it.
     */
    final TimeGroups cleanStats;
    /**
     * Construction time in ms; reportResult and reportExit measure whole seconds from here, not
     * from start().
     */
    private final long createdTime;
    /**
     * Set only by finish(false) and read by reportResult for its "way" parameter.
     */
    private boolean manualFinish;

    /**
     * Each stays null until its scan is subscribed, because each scan is subscribed only from the
     * previous scan's onComplete.
     */
    private DisposableSubscriber<JunkFile> emojiSub, saveFileSub, saveImageSub, saveVideoSub,
            chatVideoSub, chatAudioSub, chatImageSub, wechatCacheSub, wechatJunkSub;

    /**
     * Set by start() and read by reportCleanTime; it stays 0 until start() runs.
     */
    private long cleanStartTime;

    /**
     * Scanning begins inside the constructor, with no further call needed, so the view starts
     * getting calls once the first delayed item arrives.
     */
    public CleanPresenterImpl(CleanContract.CleanView view) {
        this.view = view;

        context = App.getAppContext();
        cleanStats = TimeGroups.getInstance();
        // The reset comes before subscribeEmoji because every scan adds rows and sizes into these
        // stats.
        cleanStats.reset();
        dataSource = JunkScanner.getInstance();
        createdTime = System.currentTimeMillis();

        subscribeEmoji();
    }

    /**
     * Null means the chain had not reached that scan yet; a subscriber that is already disposed is
     * left as it is.
     */
    private void disposeSubscription(DisposableSubscriber<JunkFile> subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Seconds from start() to the end of the deletion pass, truncated, so 2,999 ms is sent as "2".
     * CleanOnSubscribe calls this after all nine groups are processed.
     */
    void reportCleanTime() {
        Map<String, String> params = new HashMap<>();
        long finishTime = System.currentTimeMillis();
        long cleanSeconds = (finishTime - cleanStartTime) / 1000;
        params.put("time", String.valueOf(cleanSeconds));
        // The size sent is whatever is stored under selected_size; nothing is computed here.
        params.put("size", String.valueOf(SharedPrefs.getLong("selected_size")));
        params.put("model", Build.MODEL);
        MobclickAgent.onEvent(App.getAppContext(), "cw_clean_time", params);
    }

    /**
     * Sent when the last scan reaches onComplete; "way" is "1" only if finish ran before that.
     */
    private void reportResult() {
        // The "new" value is "1" when the stored normal_open flag is true.
        boolean isNewUser = SharedPrefs.getBoolean("normal_open");

        Map<String, String> params = new HashMap<>();
        long finishTime = System.currentTimeMillis();
        // Whole seconds since the presenter was built, not since start().
        long time = (finishTime - createdTime) / 1000;
        params.put("time", String.valueOf(time));
        params.put("size", String.valueOf(cleanStats.totalCount));
        params.put("way", manualFinish ? "1" : "0");
        params.put("new", isNewUser ? "1" : "0");
        params.put("model", Build.MODEL);
        params.put("lan", Locale.getDefault().getLanguage());
        MobclickAgent.onEvent(context, "cw_sc_result", params);
    }

    /**
     * Files one scanned entry into its category list. results must hold TimeItem rows at indices 0
     * to 12, one per age bucket. The entry becomes a FileItemEntity child of the bucket its age
     * selects, and that bucket's sizes are raised to match.
     */
    private void addItem(JunkFile junkFile, List<MultiItemEntity> results,
                         boolean isRecommended, boolean isVideo) {
        long size = junkFile.size;

        // An empty file is deleted at once, without checking the result, and is never shown,
        // listed or counted.
        if (size == 0) {
            File f = new File(junkFile.path);
            f.delete();
            return;
        }

        view.showItem(junkFile);

        // Age in whole minutes since the last modification, truncated at each division: 119,999 ms
        // gives 1 minute.
        long timeDelta = System.currentTimeMillis() - junkFile.lastModified;
        timeDelta = timeDelta / 1000 / 60;

        int timeIndex;

        // There are thirteen buckets and each bound is inclusive: up to 1, 2, 4, 8, 16 and 24
        // hours, then up to 2, 3, 7, 15, 30 and 60 days, then older. A file 90 minutes old is over
        // 60 but at most 120, so it gets index 1. Exactly 3 days is 4,320 minutes and lands in
        // index 7. A modification time in the future gives a negative age and index 0.
        if (timeDelta <= 60) {
            timeIndex = 0;
        } else if (timeDelta <= 60 * 2) {
            timeIndex = 1;
        } else if (timeDelta <= 60 * 4) {
            timeIndex = 2;
        } else if (timeDelta <= 60 * 8) {
            timeIndex = 3;
        } else if (timeDelta <= 60 * 16) {
            timeIndex = 4;
        } else if (timeDelta <= 60 * 24) {
            timeIndex = 5;
        } else if (timeDelta <= 60 * 24 * 2) {
            timeIndex = 6;
        } else if (timeDelta <= 60 * 24 * 3) {
            timeIndex = 7;
        } else if (timeDelta <= 60 * 24 * 7) {
            timeIndex = 8;
        } else if (timeDelta <= 60 * 24 * 15) {
            timeIndex = 9;
        } else if (timeDelta <= 60 * 24 * 30) {
            timeIndex = 10;
        } else if (timeDelta <= 60 * 24 * 60) {
            timeIndex = 11;
        } else {
            timeIndex = 12;
        }

        // The cast needs the entry at timeIndex to be a TimeItem, which is why the first thirteen
        // entries of each list must be the bucket rows.
        TimeItem item = (TimeItem) results.get(timeIndex);

        FileItemEntity fileItem = new FileItemEntity(junkFile.name,
                junkFile.path, size, isRecommended, isVideo);

        // Only the last two scans pass isRecommended, so only their rows add size into
        // selectedSize.
        if (isRecommended) {
            item.selectedSize += size;
        }

        // The bucket's size grows for every file, whether recommended or not.
        item.size += size;
        item.addSubItem(fileItem);
    }

    /**
     * Deletes the selected files under each time row of items and drops selected rows from the
     * list, keeping parent and cleanStats in step with what was actually removed from disk.
     */
    void removeDeleted(List<MultiItemEntity> items, CacheGroup parent) {
        ListIterator<MultiItemEntity> iterator = items.listIterator();

        while (iterator.hasNext()) {
            MultiItemEntity item = iterator.next();
            int type = item.getItemType();

            // 200: time group row, 201: file row
            if (type == 200) {
                TimeItem timeItem = (TimeItem) item;
                // The children are copied first because removeSubItem changes the list being
                // looped over.
                List<FileItemEntity> copy = new ArrayList<>();

                List<FileItemEntity> children = timeItem.getSubItems();
                // A time row with no children is skipped whole: it is not removed even when
                // selected, and its selectedSize is left as it was.
                if (children == null || children.size() == 0) {
                    continue;
                }
                copy.addAll(children);

                for (FileItemEntity file : copy) {
                    if (file.selected) {
                        File f = new File(file.path);
                        // Only a successful delete removes the row and lowers the counts; a file
                        // that fails to delete stays listed and counted.
                        boolean ok = f.delete();

                        if (ok) {
                            timeItem.removeSubItem(file);
                            // totalCount and totalSize each drop by the file's byte size,
                            // parent.size drops by the same amount and parent.count by one.
                            cleanStats.totalCount -= file.size;
                            cleanStats.totalSize -= file.size;
                            parent.size -= file.size;
                            parent.count--;
                        }
                    }
                }

                // Whether the time row leaves the list depends only on its own selected flag, not
                // on how many of its children were deleted.
                if (timeItem.selected) {
                    iterator.remove();
                }

                // Both selectedSize values go to 0 for every time row that has children, after its
                // files are handled.
                parent.selectedSize = 0;
                timeItem.selectedSize = 0;
            } else if (type == 201) {
                FileItemEntity fileItem = (FileItemEntity) item;
                if (fileItem.selected) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * First of nine chained scans: stickers, saved files, saved images, saved videos, chat videos,
     * chat audio, chat images, WeChat cache, WeChat junk. Each onComplete subscribes the next, so
     * they run strictly in that order.
     */
    private void subscribeEmoji() {
        // onNext forwards to onJunkFile; the same shape repeats in the eight subscribers below,
        // which differ only in the show call, the target list, the flags and the next step.
        emojiSub = new DisposableSubscriber<JunkFile>() {

            @Override
            public void onNext(JunkFile item) {
                onJunkFile(item);
            }

            public void onJunkFile(JunkFile item) {
                // The category is shown only for a non-empty file, but every item still reaches
                // addItem, which deletes the empty ones.
                if (item.size > 0) {
                    view.showEmoji();
                }
                addItem(item, cleanStats.emojiItems, false, false);
            }

            // Here and in every scan below, onError prints the trace and goes on as onComplete
            // does, so a failed scan does not stop the ones after it.
            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                onComplete();
            }

            @Override
            public void onComplete() {
                subscribeSaveFile();
            }
        };

        // delay shifts each item and the completion by 400 ms, and observeOn moves the callbacks
        // to the main thread, so addItem and the view calls run there.
        dataSource.observeEmoji()
                .delay(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emojiSub);
    }

    private void subscribeSaveFile() {
        saveFileSub = new DisposableSubscriber<JunkFile>() {

            @Override
            public void onNext(JunkFile item) {
                onJunkFile(item);
            }

            public void onJunkFile(JunkFile item) {
                if (item.size > 0) {
                    view.showSaveFile();
                }
                addItem(item, cleanStats.saveFileItems, false, false);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                onComplete();
            }

            @Override
            public void onComplete() {
                subscribeSaveImage();
            }
        };

        dataSource.observeSaveFile()
                .delay(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveFileSub);
    }

    private void subscribeSaveImage() {
        saveImageSub = new DisposableSubscriber<JunkFile>() {

            @Override
            public void onNext(JunkFile item) {
                onJunkFile(item);
            }

            public void onJunkFile(JunkFile item) {
                if (item.size > 0) {
                    view.showSaveImage();
                }
                addItem(item, cleanStats.saveImageItems, false, false);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                onComplete();
            }

            @Override
            public void onComplete() {
                subscribeSaveVideo();
            }
        };

        dataSource.observeSaveImage()
                .delay(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveImageSub);
    }

    private void subscribeSaveVideo() {
        saveVideoSub = new DisposableSubscriber<JunkFile>() {

            @Override
            public void onNext(JunkFile item) {
                onJunkFile(item);
            }

            public void onJunkFile(JunkFile item) {
                if (item.size > 0) {
                    view.showSaveVideo();
                }
                // isVideo is true here and for chat videos only.
                addItem(item, cleanStats.saveVideoItems, false, true);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                onComplete();
            }

            @Override
            public void onComplete() {
                subscribeChatVideo();
            }
        };

        dataSource.observeSaveVideo()
                .delay(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveVideoSub);
    }

    private void subscribeChatVideo() {
        chatVideoSub = new DisposableSubscriber<JunkFile>() {

            @Override
            public void onNext(JunkFile item) {
                onJunkFile(item);
            }

            public void onJunkFile(JunkFile item) {
                if (item.size > 0) {
                    view.showChatVideo();
                }

                addItem(item, cleanStats.chatVideoItems, false, true);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                onComplete();
            }

            @Override
            public void onComplete() {
                subscribeChatAudio();
            }
        };

        dataSource.observeChatVideo()
                .delay(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatVideoSub);
    }

    private void subscribeChatAudio() {
        chatAudioSub = new DisposableSubscriber<JunkFile>() {

            @Override
            public void onNext(JunkFile item) {
                onJunkFile(item);
            }

            public void onJunkFile(JunkFile item) {
                if (item.size > 0) {
                    view.showChatAudio();
                }

                addItem(item, cleanStats.chatAudioItems, false, false);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                onComplete();
            }

            @Override
            public void onComplete() {
                subscribeChatImage();
            }
        };

        dataSource.observeChatAudio()
                .delay(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatAudioSub);
    }

    private void subscribeChatImage() {
        chatImageSub = new DisposableSubscriber<JunkFile>() {

            @Override
            public void onNext(JunkFile item) {
                onJunkFile(item);
            }

            public void onJunkFile(JunkFile item) {
                if (item.size > 0) {
                    view.showChatImage();
                }
                addItem(item, cleanStats.chatImageItems, false, false);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                onComplete();
            }

            @Override
            public void onComplete() {
                subscribeWechatCache();
            }
        };

        dataSource.observeChatImage()
                .delay(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatImageSub);
    }

    private void subscribeWechatCache() {
        wechatCacheSub = new DisposableSubscriber<JunkFile>() {

            @Override
            public void onNext(JunkFile item) {
                onJunkFile(item);
            }

            public void onJunkFile(JunkFile item) {
                if (item.size > 0) {
                    view.showWechatCache();
                }
                // Only this scan and the WeChat junk scan pass isRecommended as true.
                addItem(item, cleanStats.wechatCacheItems, true, false);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                onComplete();
            }

            @Override
            public void onComplete() {
                subscribeWechatJunk();
            }
        };

        dataSource.observeWechatCache()
                .delay(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wechatCacheSub);
    }

    private void subscribeWechatJunk() {
        wechatJunkSub = new DisposableSubscriber<JunkFile>() {

            @Override
            public void onNext(JunkFile item) {
                onJunkFile(item);
            }

            public void onJunkFile(JunkFile item) {
                if (item.size > 0) {
                    view.showWechatJunk();
                }

                addItem(item, cleanStats.wechatJunkItems, true, false);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                onComplete();
            }

            @Override
            public void onComplete() {
                // End of the chain: the view learns that scanning is over, and the result event
                // goes out with manualFinish as it stands at this moment.
                view.showFinished();
                reportResult();
            }
        };

        dataSource.observeWechatJunk()
                .delay(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wechatJunkSub);
    }

    @Override
    public void start() {
        // Recorded before the deletion work starts, so reportCleanTime covers the whole pass.
        cleanStartTime = System.currentTimeMillis();
        // CleanOnSubscribe runs on an io thread, and BUFFER keeps whatever it emits until the main
        // thread takes it. subscribe() gets no handlers and its Disposable is not kept, so finish
        // does not stop this work.
        Flowable.create(CleanOnSubscribe.create(this),
                BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void reportShare(long size) {
        // position is "0" here; ShareReporter sends the same cw_share event with "1", which tells
        // the two callers apart.
        Map<String, String> map = new HashMap<>();
        map.put("click", "1");
        map.put("position", "0");
        map.put("size", String.valueOf(size));
        map.put("lan", Locale.getDefault().getLanguage());
        MobclickAgent.onEvent(context, "cw_share", map);
    }

    @Override
    public void reportItemClick(String from, long size) {
        // The "new" value is "1" when the stored normal_open flag is true.
        boolean isNewUser = SharedPrefs.getBoolean("normal_open");

        Map<String, String> params = new HashMap<>();
        params.put("type", from);
        params.put("size", String.valueOf(size));
        params.put("new", isNewUser ? "1" : "0");
        MobclickAgent.onEvent(context, "cw_result_click", params);
    }

    /**
     * The flag works as "silent": true (Home closing) only stops the scans. false is the user's
     * stop: manualFinish and the stored preference become true, and showFinished runs.
     */
    @Override
    public void finish(boolean silent) {
        // A disposed scan never reaches its onComplete, so the scans after it are never subscribed
        // and their fields stay null.
        disposeSubscription(emojiSub);
        disposeSubscription(saveFileSub);
        disposeSubscription(saveImageSub);
        disposeSubscription(saveVideoSub);
        disposeSubscription(chatVideoSub);
        disposeSubscription(chatAudioSub);
        disposeSubscription(chatImageSub);
        disposeSubscription(wechatCacheSub);
        disposeSubscription(wechatJunkSub);

        if (!silent) {
            SharedPrefs.putBoolean("is_manual_finish", true);
            manualFinish = true;
            view.showFinished();
        }
    }

    @Override
    public void reportExit() {
        boolean isNewUser = SharedPrefs.getBoolean("normal_open");

        Map<String, String> params = new HashMap<>();
        long finishTime = System.currentTimeMillis();
        // Whole seconds since construction, as in reportResult.
        long time = (finishTime - createdTime) / 1000;
        params.put("time", String.valueOf(time));
        params.put("size", String.valueOf(cleanStats.totalCount));
        params.put("new", isNewUser ? "1" : "0");
        MobclickAgent.onEvent(context, "cw_sc_out", params);
    }

    @Override
    public void reportCleanResult() {
        Map<String, String> map = new HashMap<>();
        map.put("click", "1");
        // The size key carries cleanStats.totalCount, and size1 carries totalSize.
        map.put("size", String.valueOf(cleanStats.totalCount));
        map.put("size1", String.valueOf(cleanStats.totalSize));
        MobclickAgent.onEvent(context, "cw_result_clean", map);
    }
}
