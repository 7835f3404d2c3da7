/*
 * Runs removeDeleted over the presenter's nine item lists in the same category order as Junk, each
 * with its matching group, and then reports the clean time. It reaches straight into
 * presenter.cleanStats, so the presenter and all eighteen list and group fields must already be
 * set when subscription happens. All of the work runs on the subscribing thread.
 */
package com.stone.wechatcleaner.presenter;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Deletion pass used by start(). It clears selected files from all nine lists, each paired with
 * its own group so that group's size and file count drop too.
 */
final class CleanOnSubscribe implements FlowableOnSubscribe {

    private final CleanPresenterImpl presenter;

    private CleanOnSubscribe(CleanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static FlowableOnSubscribe create(CleanPresenterImpl presenter) {
        return new CleanOnSubscribe(presenter);
    }

    /**
     * The calls run one after another. If any removeDeleted throws, the later groups are skipped
     * and no clean time is reported.
     */
    @Override
    public void subscribe(FlowableEmitter emitter) {
        // Each list must stay paired with its own group. Swapping a pair would lower the wrong
        // group's size and count.
        presenter.removeDeleted(presenter.cleanStats.emojiItems, presenter.cleanStats.emojiGroup);
        presenter.removeDeleted(presenter.cleanStats.saveFileItems, presenter.cleanStats.saveFileGroup);
        presenter.removeDeleted(presenter.cleanStats.saveImageItems, presenter.cleanStats.saveImageGroup);
        presenter.removeDeleted(presenter.cleanStats.saveVideoItems, presenter.cleanStats.saveVideoGroup);
        presenter.removeDeleted(presenter.cleanStats.chatVideoItems, presenter.cleanStats.chatVideoGroup);
        presenter.removeDeleted(presenter.cleanStats.chatAudioItems, presenter.cleanStats.chatAudioGroup);
        presenter.removeDeleted(presenter.cleanStats.chatImageItems, presenter.cleanStats.chatImageGroup);
        presenter.removeDeleted(presenter.cleanStats.wechatCacheItems, presenter.cleanStats.wechatCacheGroup);
        presenter.removeDeleted(presenter.cleanStats.wechatJunkItems, presenter.cleanStats.wechatJunkGroup);

        // Runs only after every group is processed, so the time covers the whole pass.
        presenter.reportCleanTime();
    }
}
