package com.stone.wechatcleaner.data.repository;

import android.os.Environment;
import android.util.Log;

import com.stone.wechatcleaner.data.JunkFile;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class JunkScanner {
    private static JunkScanner instance;

    /**
     * Creates the scanner on the first call that finds no instance held and returns the stored one
     * after that.
     */
    public static JunkScanner getInstance() {
        if (instance == null) {
            instance = new JunkScanner();
        }
        return instance;
    }

    /**
     * 遍历路径列表,扫描缓存文件
     * "********" 代表微信用户目录名, "/*." 代表按扩展名匹配
     */
    void scanPaths(List<String> filePaths, FlowableEmitter<JunkFile> subscriber) {
        for (String filePath : filePaths) {
            // The four checks are independent, so one path may be scanned by more than one of
            // them; a path without either marker goes only here.
            if (!filePath.contains("********") && !filePath.contains("/*.")) {
                scanPath(filePath, subscriber);
            }
            if (filePath.contains("********") && !filePath.contains("/*.")) {
                // Account folders are listed again for every path that needs them; if none exist
                // the path is skipped.
                List<String> dirNames = listWechatUserDirs();
                if (dirNames != null && dirNames.size() > 0) {
                    List<String> realPaths = expandWildcards(filePath, dirNames);
                    for (String realPath : realPaths) {
                        scanPath(realPath, subscriber);
                    }
                }
            }
            if (filePath.contains("********") && filePath.contains("/*.")) {
                List<String> dirNames = listWechatUserDirs();
                if (dirNames != null && dirNames.size() > 0) {
                    List<String> realPaths = expandWildcards(filePath, dirNames);
                    for (String realPath : realPaths) {
                        scanWildcardPath(realPath, subscriber);
                    }
                }
            }
            // This check ignores the user marker, so a path that went through the previous branch
            // is also passed here as written, marker included.
            if (filePath.contains("/*.")) {
                scanWildcardPath(filePath, subscriber);
            }
        }
    }

    /**
     * 遍历路径,扫描缓存文件
     */
    private void scanPath(String filePath, FlowableEmitter<JunkFile> subscriber) {
        // Relative paths resolve under the external storage root; a path that does not exist emits
        // nothing.
        File file = new File(Environment.getExternalStorageDirectory(), filePath);
        if (file.exists()) {
            scanDirectory(file, subscriber);
        }
    }

    // 扫描父目录中以指定扩展名结尾的文件
    private void scanWildcardPath(String filePath, FlowableEmitter<JunkFile> subscriber) {
        File file = new File(Environment.getExternalStorageDirectory(), filePath);
        File parentFile = file.getParentFile();
        Log.e("JunkRepository", "scanWildcardFilePath: " + filePath);
        String ext = file.getName().substring(1);
        if (parentFile.exists() && parentFile.isDirectory()) {
            File[] files = parentFile.listFiles();
            Log.e("JunkRepository", "scanWildcardFilePath: " + parentFile.getAbsolutePath());
            if (files != null) {
                for (File f : files) {
                    // Compared case-insensitively on the full path, so 'IMG_1.JPG' matches '.jpg'.
                    // Only direct children are checked, and a subfolder whose name ends with the
                    // extension is emitted too.
                    if (f.getAbsolutePath().toLowerCase().endsWith(ext.toLowerCase()))
                        subscriber.onNext(new JunkFile(f));
                }
            }
        }
    }

    private void scanDirectory(File dir, FlowableEmitter<JunkFile> subscriber) {
        // Recurses into every subfolder; listFiles gives null for unreadable entries, which ends
        // that branch with nothing emitted.
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    scanDirectory(file, subscriber);
                } else {
                    // Only the exact name '.nomedia' is skipped; other dot files are still
                    // emitted.
                    if (!file.getName().equals(".nomedia"))
                        subscriber.onNext(new JunkFile(file));
                }
            }
        }
    }

    private List<String> listWechatUserDirs() {
        // matches() needs the whole name to be exactly 32 ASCII letters or digits, so longer names
        // or ones with other characters are left out.
        List<String> filterList = listMatchingEntries("tencent/MicroMsg/", "[A-Za-z0-9]{32}");
        return filterList;
    }

    /**
     * Returns bare names, not paths, of both files and folders directly inside path; the list is
     * empty when the folder is missing or unreadable.
     */
    public static List<String> listMatchingEntries(String path, String regex) {
        List<String> filterList = new ArrayList<>();

        File folder = new File(Environment.getExternalStorageDirectory(), path);
        Pattern pattern = Pattern.compile(regex);
        if (folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (pattern.matcher(file.getName()).matches()) {
                        filterList.add(file.getName());
                    }
                }
            }
        }
        return filterList;
    }

    // 将路径中的 "********" 替换为每个目录名
    private List<String> expandWildcards(String filePath, List<String> realNames) {
        List<String> realPathList = new ArrayList<>();
        for (String realName : realNames) {
            String realPath = filePath.replace("********", realName);
            realPathList.add(realPath);
        }
        return realPathList;
    }

    /**
     * Each observeX streams the files found for its category (see Junk) through XScanOnSubscribe,
     * in BUFFER mode.
     */
    public Flowable<JunkFile> observeEmoji() {
        // Nothing is scanned until subscription, and each new subscriber starts a fresh scan on an
        // IO thread; BUFFER queues every emitted file without bound if downstream is slow.
        return Flowable.create(EmojiScanOnSubscribe.create(this), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<JunkFile> observeSaveFile() {
        return Flowable.create(SaveFileScanOnSubscribe.create(this), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<JunkFile> observeSaveImage() {
        return Flowable.create(SaveImageScanOnSubscribe.create(this), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<JunkFile> observeSaveVideo() {
        return Flowable.create(SaveVideoScanOnSubscribe.create(this), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<JunkFile> observeChatVideo() {
        return Flowable.create(ChatVideoScanOnSubscribe.create(this), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<JunkFile> observeChatAudio() {
        return Flowable.create(ChatAudioScanOnSubscribe.create(this), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<JunkFile> observeChatImage() {
        return Flowable.create(ChatImageScanOnSubscribe.create(this), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<JunkFile> observeWechatCache() {
        return Flowable.create(WechatCacheScanOnSubscribe.create(this), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Like the other eight, each call returns a new Flowable, so subscribing twice walks the
     * storage twice.
     */
    public Flowable<JunkFile> observeWechatJunk() {
        return Flowable.create(WechatJunkScanOnSubscribe.create(this), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

}
