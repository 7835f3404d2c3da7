package com.stone.wechatcleaner;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.stone.wechatcleaner.base.helper.FileSizeFormatter;
import com.stone.wechatcleaner.data.entity.TimeGroups;
import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScanTest extends AppTestSupport {
    static final String USER = "tencent/MicroMsg/0123456789abcdef0123456789abcdef/";

    @Test
    public void scanShowsEachFoundGroupAndTheSelectedSize() throws Exception {
        storageFile(USER + "emoji/e1", 1000, 0);
        storageFile("tencent/MicroMsg/Download/doc.pdf", 2000, 0);
        storageFile("tencent/MicroMsg/Download/more/doc2.pdf", 500, 0);
        storageFile(USER + "sns/s1", 3000, 0);
        storageFile("tencent/MicroMsg/xlog/x1", 400, 0);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        advance(10_000);

        TimeGroups groups = TimeGroups.getInstance();
        assertEquals(1000, groups.justNowGroup.size);
        assertEquals(2500, groups.oneHourGroup.size);
        assertEquals(2, groups.oneHourGroup.count);
        assertEquals(3000, groups.twoDaysGroup.size);
        assertEquals(400, groups.threeDaysGroup.size);
        assertEquals(6900, groups.totalCount);
        Button bottom = home.findViewById(R.id.button_home_bottom);
        assertEquals(app.getString(R.string.clean_size, FileSizeFormatter.formatSize(3400)),
                bottom.getText().toString());
    }
}
