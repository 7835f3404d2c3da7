/*
 * Checks the clean flow from Home. The bottom button starts SweeperActivity, which deletes the
 * selected files, updates the shared TimeGroups and logs a clean event. It then finishes into
 * ShareActivity showing the cleaned size, after a duration that grows with the selected size.
 */
package com.stone.wechatcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import com.stone.wechatcleaner.base.helper.FileSizeFormatter;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.data.entity.TimeGroups;
import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.activity.HomeActivity;
import com.stone.wechatcleaner.view.activity.ShareActivity;
import com.stone.wechatcleaner.view.activity.SweeperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CleanTest extends AppTestSupport {

    @Test
    public void cleaningDeletesTheSelectedFilesAndShowsTheCleanedSize() throws Exception {
        // Home selects the sns cache (3000) and the xlog junk (400) by default, but not the
        // Download file.
        File cache = storageFile(USER + "sns/s1", 3000, 0);
        File junk = storageFile("tencent/MicroMsg/xlog/x1", 400, 0);
        File kept = storageFile("tencent/MicroMsg/Download/doc.pdf", 2000, 0);
        HomeActivity home = scannedHome().get();

        ((Button) home.findViewById(R.id.button_home_bottom)).performClick();
        SweeperActivity sweeper = startedActivity(home, SweeperActivity.class);
        advance(100);
        assertFalse(cache.exists());
        assertFalse(junk.exists());
        assertTrue(kept.exists());
        TimeGroups groups = TimeGroups.getInstance();
        // What remains is the 2000 bytes of the kept file, with the cache group emptied.
        assertEquals(2000, groups.totalCount);
        assertEquals(0, groups.wechatCacheGroup.size);
        assertEquals(0, groups.wechatCacheGroup.count);
        assertTrue(events().stream().anyMatch(e -> e.startsWith("cw_clean_time")));

        // Three more seconds reach the end of the sweep for this small selection.
        advance(3000);
        assertTrue(sweeper.isFinishing());
        ShareActivity share = startedActivity(sweeper, ShareActivity.class);
        TextView size = share.findViewById(R.id.tv_size_result);
        // 3400 = 3000 + 400, the bytes actually deleted.
        assertEquals(FileSizeFormatter.formatSize(3400), size.getText().toString());
        assertEquals(0, SharedPrefs.getLong("last_all_clean_time"));
    }

    @Test
    public void aFileWhoseDeleteFailsStaysCounted() throws Exception {
        File stuck = storageFile(USER + "sns/s1", 3000, 0);
        File gone = storageFile(USER + "sns/s2", 1000, 0);
        HomeActivity home = scannedHome().get();
        // A non-empty folder now sits at the scanned path, so deleting it fails while s2 is
        // deleted. The 3000 bytes stay in the group with a count of 1.
        stuck.delete();
        new File(stuck, "inside").mkdirs();

        ((Button) home.findViewById(R.id.button_home_bottom)).performClick();
        advance(100);
        assertFalse(gone.exists());
        TimeGroups groups = TimeGroups.getInstance();
        assertEquals(3000, groups.totalCount);
        assertEquals(3000, groups.wechatCacheGroup.size);
        assertEquals(1, groups.wechatCacheGroup.count);
    }

    @Test
    public void sweepLastsThreeToThirtySeconds() {
        // With 100 MiB selected, nothing has started at 2.9 s, and ShareActivity has started by
        // 3.0 s.
        SharedPrefs.putLong("selected_size", 100L * 1024 * 1024);
        SweeperActivity small = Robolectric.buildActivity(SweeperActivity.class).setup().get();
        advance(2900);
        assertNull(shadowOf(small).peekNextStartedActivity());
        advance(100);
        startedActivity(small, ShareActivity.class);

        // With 5000 MiB selected, the sweep runs for 30 s. It is checked 100 ms before the end and
        // again at the end.
        SharedPrefs.putLong("selected_size", 5000L * 1024 * 1024);
        SweeperActivity large = Robolectric.buildActivity(SweeperActivity.class).setup().get();
        advance(29_900);
        assertNull(shadowOf(large).peekNextStartedActivity());
        advance(100);
        startedActivity(large, ShareActivity.class);
    }
}
