/*
 * Pairs the cleaning screen's presenter and view. The presenter starts deletion, stops scanning
 * and sends analytics events. The view is told about each scanned file, which categories have
 * content and when scanning ends.
 */
package com.stone.wechatcleaner.contract;

import com.stone.wechatcleaner.data.JunkFile;

public interface CleanContract {

    interface CleanPresenter {

        void start();

        void reportShare(long cacheSize);

        void reportItemClick(String type, long size);

        void finish(boolean manual);

        void reportExit();

        void reportCleanResult();
    }

    interface CleanView {

        void showItem(JunkFile item);

        void showSaveFile();

        void showSaveImage();

        void showSaveVideo();

        void showEmoji();

        void showChatVideo();

        void showChatAudio();

        void showChatImage();

        void showWechatJunk();

        void showWechatCache();

        void showFinished();
    }
}
