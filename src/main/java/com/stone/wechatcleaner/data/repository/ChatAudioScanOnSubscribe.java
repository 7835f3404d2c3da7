/*
 * Emits every file found under Junk's chat-audio pattern and then completes. The private
 * constructor and create() hand out a FlowableOnSubscribe bound to one JunkScanner. Each
 * subscription reads the path list and scans again, so subscribing twice scans twice.
 */
package com.stone.wechatcleaner.data.repository;

import com.stone.wechatcleaner.data.Junk;
import com.stone.wechatcleaner.data.JunkFile;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.List;

final class ChatAudioScanOnSubscribe implements  FlowableOnSubscribe<JunkFile> {

    private final JunkScanner scanner;

    private ChatAudioScanOnSubscribe(JunkScanner scanner) {
        this.scanner = scanner;
    }

    public static FlowableOnSubscribe<JunkFile> create(JunkScanner scanner) {
        return new ChatAudioScanOnSubscribe(scanner);
    }


    /**
     * If scanPaths throws, onComplete is never reached and the exception leaves this method.
     */
    @Override
    public void subscribe(FlowableEmitter<JunkFile> subscriber) {
        Junk junk = Junk.getInstance();
        List<String> filterList = junk.getChatAudioPaths();
        // scanPaths runs on this same thread, so the completion call below only happens after
        // every file of this category has been emitted.
        scanner.scanPaths(filterList, subscriber);
        // 扫描完成
        subscriber.onComplete();
    }
}
