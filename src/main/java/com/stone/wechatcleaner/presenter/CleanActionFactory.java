package com.stone.wechatcleaner.presenter;

import a.a.d_2;
import a.a.e_2;

/**
 * Deletion pass used by start(). It clears selected files from all nine lists, each paired with
 * its own group so that group's size and file count drop too.
 */
final class CleanActionFactory implements e_2 {

    private final CleanPresenterImpl presenter;

    private CleanActionFactory(CleanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static e_2 create(CleanPresenterImpl presenter) {
        return new CleanActionFactory(presenter);
    }

    @Override
    public void a(d_2 emitter) {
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
