/*
 * Checks the scan HomeActivity runs on start: which files land in which group and time row, the
 * sizes and total it adds up, and what the bottom button offers to clean. It also checks that a
 * back press during the scan stops it and keeps what was found. Files are written under external
 * storage with chosen sizes and ages, and time is moved with advance().
 */
package com.stone.wechatcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.Button;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.stone.wechatcleaner.base.helper.FileSizeFormatter;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.data.entity.FileItemEntity;
import com.stone.wechatcleaner.data.entity.TimeGroups;
import com.stone.wechatcleaner.data.entity.TimeItem;
import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeScanTest extends AppTestSupport {

    @Test
    public void scanShowsEachFoundGroupAndTheSelectedSize() throws Exception {
        storageFile(USER + "emoji/e1", 1000, 0);
        storageFile("tencent/MicroMsg/Download/doc.pdf", 2000, 0);
        storageFile("tencent/MicroMsg/Download/more/doc2.pdf", 500, 0);
        storageFile(USER + "sns/s1", 3000, 0);
        storageFile("tencent/MicroMsg/xlog/x1", 400, 0);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The rows the adapter has reported, as RecyclerView counts them.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(R.id.recyclerview_home)).getAdapter();
        // Tracks the count the adapter announced through its notifications: onChanged resets it to
        // the real count, and each insert adds its size. If the scan changed the data without a
        // matching notification, the two counts would differ at the end.
        int[] reported = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reported[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                reported[0] += count;
            }
        });
        advance(10_000);
        assertEquals(adapter.getItemCount(), reported[0]);

        TimeGroups groups = TimeGroups.getInstance();
        assertEquals(1000, groups.emojiGroup.size);
        // 2500 = 2000 + 500. A file in a subfolder of Download counts too, which makes two files.
        assertEquals(2500, groups.saveFileGroup.size);
        assertEquals(2, groups.saveFileGroup.count);
        assertEquals(3000, groups.wechatCacheGroup.size);
        assertEquals(400, groups.wechatJunkGroup.size);
        // 6900 = 1000 + 2500 + 3000 + 400, the sum of every group found.
        assertEquals(6900, groups.totalCount);
        Button bottom = home.findViewById(R.id.button_home_bottom);
        // Only the sns cache and the xlog junk are selected by default: 3000 + 400 = 3400.
        assertEquals(app.getString(R.string.clean_size, FileSizeFormatter.formatSize(3400)),
                bottom.getText().toString());
    }

    /**
     * True when the time row's files include this one by absolute path. A row whose sub-items are
     * null counts as empty.
     */
    private static boolean holds(MultiItemEntity row, File file) {
        for (FileItemEntity item : ((TimeItem) row).getSubItems() == null
                ? java.util.Collections.<FileItemEntity>emptyList() : ((TimeItem) row).getSubItems()) {
            if (item.path.equals(file.getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void scanRulesForAgeRowsFoldersExtensionsAndEmptyFiles() throws Exception {
        long minute = 60_000L;
        // The age picks the time row. In the save-file rows, 61 minutes lands in row 1, and three
        // days plus a minute lands in row 8.
        File hourOld = storageFile("tencent/MicroMsg/Download/a", 10, 61 * minute);
        File threeDaysOld = storageFile("tencent/MicroMsg/Download/b", 10, (3 * 24 * 60 + 1) * minute);
        File empty = storageFile("tencent/MicroMsg/Download/empty", 0, 0);
        File otherUser = storageFile("tencent/MicroMsg/fedcba9876543210fedcba9876543210/voice2/v", 7, 0);
        storageFile("tencent/MicroMsg/short0123456789abcdef0123456789/voice2/v", 5, 0);
        File upperJpg = storageFile("tencent/MicroMsg/WeiXin/photo.JPG", 30, 0);
        storageFile("tencent/MicroMsg/WeiXin/notes.txt", 40, 0);

        Robolectric.buildActivity(HomeActivity.class).setup();
        advance(10_000);

        TimeGroups groups = TimeGroups.getInstance();
        assertTrue(holds(groups.saveFileItems.get(1), hourOld));
        assertTrue(holds(groups.saveFileItems.get(8), threeDaysOld));
        // 20 is the two 10-byte files. The empty file is not counted, and the scan deletes it.
        assertEquals(20, groups.saveFileGroup.size);
        assertEquals(2, groups.saveFileGroup.count);
        assertFalse(empty.exists());

        // Only the 7-byte voice file under the fedcba folder is found; the 5 bytes under the
        // folder starting with short are not.
        assertEquals(7, groups.chatAudioGroup.size);
        assertTrue(holds(groups.chatAudioItems.get(0), otherUser));
        // The upper-case .JPG counts as an image, while notes.txt is left out.
        assertEquals(30, groups.saveImageGroup.size);
        assertTrue(holds(groups.saveImageItems.get(0), upperJpg));
        // 57 = 20 + 7 + 30.
        assertEquals(57, groups.totalCount);
    }

    @Test
    public void stopInMidScanShowsTheResultSoFar() throws Exception {
        storageFile(USER + "emoji/e1", 1000, 0);
        storageFile(USER + "sns/s1", 3000, 0);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // After 500 ms, the back key logs cw_sc_out and the bottom button reads stop. Pressing it
        // ends the scan.
        advance(500);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(events().get(0).startsWith("cw_sc_out"));
        Button bottom = home.findViewById(R.id.button_home_bottom);
        assertEquals(app.getString(R.string.stop), bottom.getText().toString());
        bottom.performClick();
        advance(10_000);

        TimeGroups groups = TimeGroups.getInstance();
        // Only the emoji file's 1000 bytes were counted. The cache group was never reached, so it
        // stays null and nothing is selected.
        assertEquals(1000, groups.totalCount);
        assertNull(groups.wechatCacheGroup);
        assertEquals(app.getString(R.string.clean_size, FileSizeFormatter.formatSize(0)),
                bottom.getText().toString());
        assertTrue(SharedPrefs.getBoolean("is_manual_finish"));
    }
}
