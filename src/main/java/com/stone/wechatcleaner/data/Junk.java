/*
 * Supplies fixed relative path patterns for the nine scan categories through one shared instance.
 * Each getter builds a new fixed-size list from Arrays.asList on every call, so callers cannot add
 * or remove entries. Patterns built on USER sit inside the per-user folder, and those built on
 * ROOT alone sit directly under tencent/MicroMsg/.
 */
package com.stone.wechatcleaner.data;

import java.util.Arrays;
import java.util.List;

/**
 * WeChat's folders for each scan category, relative to external storage. "********" stands for a
 * 32-character user folder under tencent/MicroMsg/ and a last part "*.ext" matches files by
 * extension (see JunkScanner). The order is the presenter's: 1 stickers, 2 saved files, 3 saved
 * images, 4 saved videos, 5 chat videos, 6 chat audio, 7 chat images, 8 WeChat cache, 9 WeChat junk.
 */
public class Junk {
    private static final String ROOT = "tencent/MicroMsg/";
    private static final String USER = ROOT + "********/";
    private static final Junk INSTANCE = new Junk();

    public static Junk getInstance() {
        return INSTANCE;
    }

    public List<String> getEmojiPaths() {
        return Arrays.asList(USER + "emoji");
    }

    public List<String> getSaveFilePaths() {
        return Arrays.asList(ROOT + "Download");
    }

    public List<String> getSaveImagePaths() {
        // jpg and png are two separate patterns over the same folder. A .jpeg or any other
        // extension there matches neither.
        return Arrays.asList(ROOT + "WeiXin/*.jpg", ROOT + "WeiXin/*.png");
    }

    public List<String> getSaveVideoPaths() {
        return Arrays.asList(ROOT + "WeiXin/*.mp4");
    }

    public List<String> getChatVideoPaths() {
        return Arrays.asList(USER + "video");
    }

    public List<String> getChatAudioPaths() {
        return Arrays.asList(USER + "voice2");
    }

    public List<String> getChatImagePaths() {
        return Arrays.asList(USER + "image2");
    }

    public List<String> getWechatCachePaths() {
        // All three cache folders are per-user, so every one of them depends on the user folder
        // being resolved.
        return Arrays.asList(USER + "sns", USER + "avatar", USER + "brandicon");
    }

    public List<String> getWechatJunkPaths() {
        // Mixes ROOT and USER entries, so this one category spans both the shared folder and the
        // per-user one.
        return Arrays.asList(ROOT + "xlog", ROOT + "crash", ROOT + "CheckResUpdate", USER + "logcat");
    }
}
