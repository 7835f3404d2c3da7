/*
 * Checks DescActivity, the detail screen of one file group opened from a Home row. Its rows are
 * time sections, each followed by its files. The item, section and header boxes change the
 * selection, and the test reads the shared TimeGroups singleton to see group and total sizes move
 * with them. It also covers collapsing and expanding a section, and opening a file through a view
 * intent.
 */
package com.stone.wechatcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.stone.wechatcleaner.base.helper.FileSizeFormatter;
import com.stone.wechatcleaner.data.entity.CacheGroup;
import com.stone.wechatcleaner.data.entity.TimeGroups;
import com.stone.wechatcleaner.data.entity.TimeItem;
import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.activity.DescActivity;
import com.stone.wechatcleaner.view.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DescTest extends AppTestSupport {
    /**
     * One hour in ms. 2 * HOUR - 60_000 ages a file 1 h 59 min, which puts it in a second time
     * section.
     */
    static final long HOUR = 3_600_000L;

    /** Opens the detail screen of the group in Home's row at the position. */
    private DescActivity openGroup(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.recyclerview_home);
        row(list, position).performClick();
        return startedActivity(home, DescActivity.class);
    }

    /**
     * Taps the box with boxId inside the row at position, not the row itself.
     */
    private void clickBox(DescActivity desc, int position, int boxId) {
        RecyclerView list = desc.findViewById(R.id.recyclerview_desc);
        row(list, position).findViewById(boxId).performClick();
    }

    @Test
    public void clearingOneFileLowersHomesTotal() throws Exception {
        storageFile(USER + "sns/a", 3000, 0);
        storageFile(USER + "sns/b", 2000, 0);
        ActivityController<HomeActivity> home = scannedHome();
        // Home is paused before Desc opens so that resume() below delivers the change back, as
        // returning from a screen does.
        home.pause();

        DescActivity desc = openGroup(home.get(), 2);
        // Row 2 is the second file of the only section. Whether it is a or b is read back below
        // from the group's items rather than assumed.
        clickBox(desc, 2, R.id.checkbox_item_linear_desc);
        Button confirm = desc.findViewById(R.id.bt_desc_bottom);
        confirm.performClick();
        assertTrue(desc.isFinishing());

        home.resume();
        Button bottom = home.get().findViewById(R.id.button_home_bottom);
        // 5000 covers both files. The unchecked file's size is taken from sub-item 1 of section 0.
        long left = 5000 - ((TimeItem) TimeGroups.getInstance().wechatCacheItems.get(0)).getSubItems().get(1).size;
        assertEquals(app.getString(R.string.clean_size, FileSizeFormatter.formatSize(left)),
                bottom.getText().toString());
    }

    @Test
    public void boxesNeverCountAFileTwiceAndKeepTheMarkRight() throws Exception {
        storageFile(USER + "sns/a1", 1000, 0);
        storageFile(USER + "sns/a2", 1000, 0);
        storageFile(USER + "sns/b1", 4000, 2 * HOUR - 60_000);
        HomeActivity home = scannedHome().get();
        DescActivity desc = openGroup(home, 2);
        TimeGroups groups = TimeGroups.getInstance();
        CacheGroup group = groups.wechatCacheGroup;
        CheckBox all = desc.findViewById(R.id.checkbox_desc_header);
        View mark = desc.findViewById(R.id.iv_checkbox_indeterminate_desc_header);
        // rows: section A (0), a1, a2, section B (3), b1
        clickBox(desc, 1, R.id.checkbox_item_linear_desc);
        // All files start selected (6000 bytes). Unchecking a1 leaves 5000, and the header shows
        // the part-selected mark.
        assertEquals(5000, groups.totalSize);
        assertEquals(5000, group.selectedSize);
        assertEquals(View.VISIBLE, mark.getVisibility());

        // Three taps on section A's box end with the whole group selected again: 6000 bytes, the
        // header checked and the mark hidden.
        clickBox(desc, 0, R.id.checkbox_section_desc);
        clickBox(desc, 0, R.id.checkbox_section_desc);
        clickBox(desc, 0, R.id.checkbox_section_desc);
        assertEquals(6000, groups.totalSize);
        assertTrue(all.isChecked());
        assertEquals(View.INVISIBLE, mark.getVisibility());

        clickBox(desc, 2, R.id.checkbox_item_linear_desc);
        // With a2 unchecked, select-all brings the total to 6000, not 7000, because files already
        // selected are not added again. A second tap clears everything.
        all.performClick();
        assertEquals(6000, groups.totalSize);
        assertEquals(6000, group.selectedSize);
        all.performClick();
        assertEquals(0, groups.totalSize);
        assertEquals(View.INVISIBLE, mark.getVisibility());
    }

    @Test
    public void collapseAndExpandKeepEachSectionsFilesBelowIt() throws Exception {
        storageFile(USER + "image2/a.jpg", 100, 0);
        storageFile(USER + "image2/b.jpg", 200, 2 * HOUR - 60_000);
        HomeActivity home = scannedHome().get();
        DescActivity desc = openGroup(home, 2);
        RecyclerView list = desc.findViewById(R.id.recyclerview_desc);
        java.util.List<?> rows = TimeGroups.getInstance().chatImageItems;
        TimeItem first = (TimeItem) rows.get(0);
        // The rows start as section A, a.jpg, section B, b.jpg, so index 2 is the second section.
        TimeItem second = (TimeItem) rows.get(2);

        // Collapsing section A removes its file from the shared row list, leaving 3 rows with
        // section B at index 1. Expanding puts a.jpg back right under A, restoring 4 rows.
        row(list, 0).performClick();
        assertEquals(3, rows.size());
        assertSame(second, rows.get(1));
        assertSame(second.getSubItems().get(0), rows.get(2));
        row(list, 0).performClick();
        assertEquals(4, rows.size());
        assertSame(first.getSubItems().get(0), rows.get(1));
        assertSame(second.getSubItems().get(0), rows.get(3));
    }

    @Test
    public void aFileOpensThroughTheFileProviderWithItsType() throws Exception {
        File image = storageFile(USER + "image2/photo.jpg", 100, 0);
        HomeActivity home = scannedHome().get();
        DescActivity desc = openGroup(home, 2);
        // Row 1 is photo.jpg, under the first section.
        row(desc.findViewById(R.id.recyclerview_desc), 1).performClick();

        Intent view = shadowOf(desc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        // The file goes out as a content URI of the app's FileProvider authority, typed from its
        // extension, with read permission granted to the viewer.
        assertEquals("com.stone.wechatcleaner.fileProvider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith(image.getName()));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
