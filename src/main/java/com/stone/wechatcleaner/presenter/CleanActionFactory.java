package com.stone.wechatcleaner.presenter;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Deletion pass used by start(). It clears selected files from all nine lists, each paired with
 * its own group so that group's size and file count drop too.
 */
final class CleanActionFactory implements FlowableOnSubscribe {

    private final CleanPresenterImpl presenter;

    private CleanActionFactory(CleanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static FlowableOnSubscribe create(CleanPresenterImpl presenter) {
        return new CleanActionFactory(presenter);
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        presenter.removeDeleted(presenter.cleanStats.justNowItems, presenter.cleanStats.justNowGroup);
        presenter.removeDeleted(presenter.cleanStats.oneHourItems, presenter.cleanStats.oneHourGroup);
        presenter.removeDeleted(presenter.cleanStats.twoHoursItems, presenter.cleanStats.twoHoursGroup);
        presenter.removeDeleted(presenter.cleanStats.fourHoursItems, presenter.cleanStats.fourHoursGroup);
        presenter.removeDeleted(presenter.cleanStats.eightHoursItems, presenter.cleanStats.eightHoursGroup);
        presenter.removeDeleted(presenter.cleanStats.sixteenHoursItems, presenter.cleanStats.sixteenHoursGroup);
        presenter.removeDeleted(presenter.cleanStats.oneDayItems, presenter.cleanStats.oneDayGroup);
        presenter.removeDeleted(presenter.cleanStats.twoDaysItems, presenter.cleanStats.twoDaysGroup);
        presenter.removeDeleted(presenter.cleanStats.threeDaysItems, presenter.cleanStats.threeDaysGroup);

        // Runs only after every group is processed, so the time covers the whole pass.
        presenter.reportCleanTime();
    }
}
