package com.stone.wechatcleaner.data.repository;

import a.a.d_2;
import a.a.e_2;

import com.stone.wechatcleaner.data.Junk;
import com.stone.wechatcleaner.data.JunkFile;

import java.util.List;

final class JunkScanOnSubscribe5 implements  e_2<JunkFile> {

    private final JunkScanner scanner;

    private JunkScanOnSubscribe5(JunkScanner scanner) {
        this.scanner = scanner;
    }

    public static e_2<JunkFile> create(JunkScanner scanner) {
        return new JunkScanOnSubscribe5(scanner);
    }


    @Override
    public void a(d_2<JunkFile> subscriber) {
        Junk junk = Junk.getInstance();
        List<String> filterList = junk.getCategory5Paths();
        // scanPaths runs on this same thread, so the completion call below only happens after
        // every file of category 5 has been emitted.
        scanner.scanPaths(filterList, subscriber);
        // 扫描完成
        subscriber.a();
    }
}
