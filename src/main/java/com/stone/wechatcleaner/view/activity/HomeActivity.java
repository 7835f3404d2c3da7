/*
 * Runs the main scan-and-clean screen. The presenter built in initScanner reports through the
 * CleanView callbacks: each showX call adds one category row, and each showItem call credits one
 * scanned file to the row at index 2. Byte totals live on the TimeGroups singleton and feed the
 * header, the toolbar title and the bottom button. totalCount sums every scanned file and
 * totalSize only what is selected. Until showFinished sets scanFinished, the bottom button stops
 * the scan and clicks are ignored. After that, rows open details, checkboxes change the selection
 * through selectCategory, and the button hands the selected size to the sweeper screen.
 */
package com.stone.wechatcleaner.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.wechatcleaner.contract.CleanContract;
import com.stone.wechatcleaner.presenter.CleanPresenterImpl;
import com.stone.wechatcleaner.base.helper.DisplayLauncher;
import com.stone.wechatcleaner.base.helper.FileSizeFormatter;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.base.helper.ViewAnimations;
import com.stone.wechatcleaner.base.helper.WeChatShare;
import com.stone.wechatcleaner.data.JunkFile;
import com.stone.wechatcleaner.data.entity.CacheGroup;
import com.stone.wechatcleaner.data.entity.FileItemEntity;
import com.stone.wechatcleaner.data.entity.HomeSectionEntity;
import com.stone.wechatcleaner.data.entity.SpaceItem;
import com.stone.wechatcleaner.data.entity.TimeGroups;
import com.stone.wechatcleaner.data.entity.TimeItem;
import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.adapter.HomeAdapter;
import com.stone.wechatcleaner.view.widget.HomeToolBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeActivity extends BaseActivity implements CleanContract.CleanView {
    /**
     * Process-wide singleton from getInstance. In this class totalCount only grows with scanned
     * bytes, while totalSize rises and falls as files are selected and unselected.
     */
    TimeGroups junkModel = TimeGroups.getInstance();
    /**
     * Created lazily by addRecommendHeader and addCautionHeader. A non-null value is what stops
     * each header and its spacer from being added a second time.
     */
    private HomeSectionEntity recommendHeader, cautionHeader;
    HomeAdapter adapter;
    private TextView sizeText;
    private ProgressBar progressBar;
    private Button bottomButton;
    private TextView pathText;
    /**
     * Created last in onCreate and told to finish(true) in onDestroy, so it is set for the whole
     * visible life of the screen.
     */
    CleanContract.CleanPresenter scanner;
    /**
     * Rows shown by the adapter. Each add here is followed by a notify call on the adapter that
     * was given this list. Once any header exists, index 1 holds a header, and the showX methods
     * put their group at index 2.
     */
    List<MultiItemEntity> items;
    /**
     * Set only in showFinished. It decides the bottom button's action and look, and whether row
     * clicks are handled.
     */
    boolean scanFinished;
    /**
     * Interval subscription from initToolbar. It is disposed in onDestroy so ticks stop reaching
     * the toolbar after the screen is gone.
     */
    private Disposable timerDisposable;

    /**
     * Fills the scanning template with the path of the file just reported to showItem.
     */
    private void showScanPath(String path) {
        pathText.setText(String.format(getString(R.string.scanning), path));
    }

    /**
     * Pushes a group checkbox choice down to every time row and file of the category whose title
     * is tab. Only files whose flag actually changes move junkModel.totalSize, so a category
     * already fully selected adds nothing when selected again.
     */
    private void selectCategory(boolean select, String tab) {
        // Stays empty when tab matches none of the titles below, so then only the button refresh
        // at the end has any effect.
        List<MultiItemEntity> list = new ArrayList<>();
        // tab is a group title, compared against the same string resources the showX methods use
        // when they create each CacheGroup.
        if (TextUtils.equals(tab, getString(R.string.wechat_junk))) {
            list = junkModel.wechatJunkItems;
        } else if (TextUtils.equals(tab, getString(R.string.wechat_cache))) {
            list = junkModel.wechatCacheItems;
        } else if (TextUtils.equals(tab, getString(R.string.chat_image))) {
            list = junkModel.chatImageItems;
        } else if (TextUtils.equals(tab, getString(R.string.chat_audio))) {
            list = junkModel.chatAudioItems;
        } else if (TextUtils.equals(tab, getString(R.string.chat_video))) {
            list = junkModel.chatVideoItems;
        } else if (TextUtils.equals(tab, getString(R.string.save_video))) {
            list = junkModel.saveVideoItems;
        } else if (TextUtils.equals(tab, getString(R.string.save_image))) {
            list = junkModel.saveImageItems;
        } else if (TextUtils.equals(tab, getString(R.string.save_file))) {
            list = junkModel.saveFileItems;
        } else if (TextUtils.equals(tab, getString(R.string.emoji))) {
            list = junkModel.emojiItems;
        }

        for (MultiItemEntity item : list) {
            // Only rows of type 200, which are cast to TimeItem, are changed. Any other row kind
            // in the list is skipped.
            if (item.getItemType() == 200) {
                TimeItem timeGroup = (TimeItem) item;
                if (timeGroup.selected != select) {
                    timeGroup.selected = select;
                    if (select) {
                        // The full size when selected, 0 when not.
                        timeGroup.selectedSize = timeGroup.size;
                    } else {
                        timeGroup.selectedSize = 0;
                    }
                }
                // A time row with a null or empty sub-item list changes only its own flag and
                // selectedSize, and adds nothing to totalSize.
                List<FileItemEntity> items = timeGroup.getSubItems();
                if (items != null && items.size() != 0) {
                    for (FileItemEntity subItem : items) {
                        // Example: with files of 3 MB (already selected) and 2 MB (not selected),
                        // selecting the category flips only the second file, so totalSize grows by
                        // 2 MB.
                        if (subItem.selected != select) {
                            subItem.selected = select;
                            if (select) {
                                junkModel.totalSize += subItem.size;
                            } else {
                                junkModel.totalSize -= subItem.size;
                            }
                        }
                    }
                }
            }
        }

        // Redraws the button so its label shows the new selected total.
        updateBottomButton();
    }

    /**
     * position is an index into items. showFinished assigns that same list object to
     * junkModel.items.
     */
    private void openDetail(int position) {
        Intent intent = new Intent(this, DescActivity.class);
        intent.putExtra("item_position", position);
        startActivity(intent);
    }

    /**
     * Reads values written by LauncherActivity.recordLaunch. The ad screen opens only on the
     * second and fifth counted launch, and never when the QQ cleaner package was found at launch.
     */
    private void maybeShowAd() {
        if (!SharedPrefs.getBoolean("is_qq_cleaner_installed")) {
            int count = SharedPrefs.getInt("launch_count");
            if (count == 2 || count == 5) {
                showAdActivity();
            }
        }
    }

    private void showAdActivity() {
        Intent intent = new Intent(this, AdActivity.class);
        startActivity(intent);
    }

    /**
     * Uses the toolbar as the action bar, pads the app bar below the status bar, and switches the
     * title between the app name and the scanned size as the bar collapses.
     */
    private void initToolbar() {
        HomeToolBar toolbar = findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appbar_layout_home);
        RelativeLayout speedUp = toolbar.findViewById(R.id.rl_toolbar);

        speedUp.setOnClickListener(HomeShareClickListener.create(this));
        // Refreshes the toolbar every 30 seconds
        timerDisposable = Flowable.interval(0L, 30L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeToolBarTimerListener.create(toolbar));

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // The height comes from the platform's own dimen resource. If that resource is not found,
        // the padding stays 0 and the app bar starts at the top edge.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        appBarLayout.measure(0, 0);
        appBarLayout.setPadding(0, statusBarHeight, 0, 0);

        // getSupportActionBar may return null, so the title and the offset listener are set only
        // when an action bar exists.
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
            actionBar.setTitle(getString(R.string.app_name));
            // Shows the scanned size as title once the app bar is fully collapsed
            appBarLayout.addOnOffsetChangedListener(HomeAppBarOffsetListener.create(this, actionBar));
        }
    }

    /**
     * The header and button views must be looked up before the three update calls below, because
     * those calls write into these fields and would fail on null.
     */
    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerview_home);
        bottomButton = findViewById(R.id.button_home_bottom);
        sizeText = findViewById(R.id.tv_home_header_size);
        pathText = findViewById(R.id.tv_home_header_path);
        progressBar = findViewById(R.id.progressbar_home_header);

        updateSizeText();
        showInitialScanPath();
        updateBottomButton();


        // While scanning, this button stops the scan with finish(false). After the scan it stores
        // the selected size, plus whether everything is selected (totalSize == totalCount), for
        // SweeperActivity, then runs the presenter's deletion pass.
        bottomButton.setOnClickListener(HomeBottomButtonClickListener.create(this));

        // Starts empty. Rows arrive only through the presenter callbacks, which is why the adapter
        // must exist before initScanner runs.
        items = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new HomeAdapter(items);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnItemClickListener(HomeItemClickListener.create(this));
    }

    /**
     * Sends the selected total with the share report, not the scanned total.
     */
    final void onShareEntryClick() {
        WeChatShare.shareArticle(this);
        scanner.reportShare(junkModel.totalSize);
    }

    /**
     * verticalOffset is 0 when the bar is expanded and falls as it collapses. With a scroll range
     * of 300, an offset of -300 counts as fully collapsed, and the title switches to the formatted
     * scanned total.
     */
    final void onAppBarOffsetChanged(ActionBar actionBar, AppBarLayout layout,
                                     int verticalOffset) {
        if (-verticalOffset >= layout.getTotalScrollRange()) {
            actionBar.setTitle(FileSizeFormatter.formatSize(junkModel.totalCount));
        } else {
            actionBar.setTitle(getString(R.string.app_name_inner));
        }
    }

    final void onBottomButtonClick() {
        if (scanFinished) {
            SharedPrefs.putLong("selected_size", junkModel.totalSize);
            // Example: 40 MB selected of 40 MB scanned stores true, and 30 MB of 40 MB stores
            // false.
            SharedPrefs.putBoolean("is_all_selected", junkModel.totalSize == junkModel.totalCount);
            startActivity(new Intent(this, SweeperActivity.class));
            scanner.reportCleanResult();
            scanner.start();
        } else {
            // Before showFinished the same button only calls finish(false). onDestroy passes true
            // instead.
            scanner.finish(false);
        }
    }

    /**
     * Does nothing until the scan is done, and only category rows (type 101, cast to CacheGroup)
     * respond. The click is reported before the size check, so empty groups are reported too.
     */
    final void onItemClick(int position) {
        if (scanFinished) {
            MultiItemEntity entity = items.get(position);
            if (entity.getItemType() == 101) {
                CacheGroup group = (CacheGroup) entity;
                scanner.reportItemClick(group.category, group.size);
                // A group with no bytes shows a toast instead of opening the detail screen.
                if (group.size > 0L) {
                    openDetail(position);
                } else {
                    Toast.makeText(this, getString(R.string.very_clean), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Wired up only in showFinished, so selection cannot change during a scan. The group's own
     * flag and selectedSize are set here, and selectCategory then updates its rows and files and
     * the total.
     */
    final void onCheckBoxClick(View view, int position) {
        if (view.getId() == R.id.checkbox_item_home_content) {
            boolean checked = ((CheckBox) view).isChecked();
            // Assumes the clicked checkbox belongs to a group row. The cast would fail for a
            // header, a spacer or a time row.
            CacheGroup group = (CacheGroup) items.get(position);
            group.selectedAll = checked;
            if (checked) {
                group.selectedSize = group.size;
            } else {
                group.selectedSize = 0L;
            }
            // Runs before the row refresh below, so the button label already holds the new total
            // when the row redraws.
            selectCategory(checked, group.title);
            adapter.notifyItemChanged(position);
        }
    }

    private void initScanner() {
        scanner = new CleanPresenterImpl(this);
    }

    /**
     * Runs once. The spacer and the caution header are both appended at the end, and a full
     * refresh covers the two new rows.
     */
    private void addCautionHeader() {
        if (cautionHeader == null) {
            items.add(new SpaceItem());
            cautionHeader = new HomeSectionEntity(getString(R.string.caution_clean));
            items.add(cautionHeader);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs once. The spacer is appended at the end, but the header goes to index 1. On an empty
     * list this gives [spacer, header], so index 2 is the slot directly below the header. Each of
     * the two rows is reported as inserted.
     */
    private void addRecommendHeader() {
        if (recommendHeader == null) {
            items.add(new SpaceItem());
            adapter.notifyItemInserted(items.size() - 1);
            recommendHeader = new HomeSectionEntity(getString(R.string.recommend_clean));
            items.add(1, recommendHeader);
            adapter.notifyItemInserted(1);
        }
    }

    /**
     * Shows a grey stop button while scanning. After showFinished it shows an orange button whose
     * label holds the formatted selected size.
     */
    private void updateBottomButton() {
        if (scanFinished) {
            bottomButton.setBackgroundResource(R.drawable.selector_button_ogange_background);
            bottomButton.setTextColor(getResources().getColor(R.color.colorTextWhite));
            String totalSize = FileSizeFormatter.formatSize(junkModel.totalSize);
            String text = String.format(getString(R.string.clean_size), totalSize);
            bottomButton.setText(text);
        } else {
            bottomButton.setBackgroundResource(R.drawable.selector_button_grey_background);
            bottomButton.setText(R.string.stop);
        }
    }

    /**
     * Until the first showItem reports a real path, the template is filled with the WeChat name.
     */
    private void showInitialScanPath() {
        String initialText = String.format(getString(R.string.scanning), getString(R.string.wechat));
        pathText.setText(initialText);
    }

    /**
     * Splits the scanned total into number and unit and enlarges only the number. For a number
     * "12.5" and unit "MB" the span covers characters 0 to 4, so the unit keeps the default size.
     * INCLUSIVE_EXCLUSIVE means text inserted at the start would also take the large size.
     */
    private void updateSizeText() {
        FileSizeFormatter.FormattedSize fs = FileSizeFormatter.format(junkModel.totalCount);

        SpannableStringBuilder builder = new SpannableStringBuilder(fs.number)
                .append(fs.unit);
        int numberSize = (int) getResources().getDimension(R.dimen.text_size_h1);
        AbsoluteSizeSpan numberSizeSpan = new AbsoluteSizeSpan(numberSize);
        builder.setSpan(numberSizeSpan, 0, fs.number.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sizeText.setText(builder);
    }

    /**
     * Every group added at index 2 goes through here. showEmoji refreshes the whole list
     * instead.
     */
    private void notifyNewItem() {
        adapter.notifyItemInserted(2);
    }

    /**
     * Credits one scanned file to the row at index 2, which is where every showX method except
     * showEmoji inserts its group. The presenter must therefore report a category before its
     * files. The scanned total grows even when row 2 is not a group. The selected total grows only
     * when that group's selectedAll is set.
     */
    @Override
    public void showItem(JunkFile file) {
        long fileSize = file.size;
        junkModel.totalCount += fileSize;
        // items.get(2) throws unless at least three rows exist, so a header, its spacer and a
        // group must already be in the list.
        MultiItemEntity entity = items.get(2);
        if (entity.getItemType() == 101) {
            CacheGroup group = (CacheGroup) entity;
            group.size += fileSize;
            group.count += 1;

            if (group.selectedAll) {
                group.selectedSize += fileSize;
                junkModel.totalSize += fileSize;
            }
            updateSizeText();
            showScanPath(file.path);
            adapter.notifyItemChanged(2);
        }
    }

    @Override
    public void showSaveFile() {
        addCautionHeader();
        // The group is stored on junkModel, so a repeat call adds no second row. The caution
        // categories pass false where the recommended ones pass true.
        if (junkModel.saveFileGroup == null) {
            String title = getString(R.string.save_file);
            String content = getString(R.string.un_recover_tips);
            junkModel.saveFileGroup = new CacheGroup(title, content, R.mipmap.type_save_file, false, 401);
            junkModel.saveFileGroup.category = "Saved file";
            // Inserting at index 2 puts the new group directly below the header at index 1 and
            // pushes earlier groups down by one.
            items.add(2, junkModel.saveFileGroup);
            notifyNewItem();
        }
    }

    @Override
    public void showSaveImage() {
        addCautionHeader();
        if (junkModel.saveImageGroup == null) {
            String title = getString(R.string.save_image);
            String content = getString(R.string.un_recover_tips);
            junkModel.saveImageGroup = new CacheGroup(title, content, R.mipmap.type_save_image, false, 400);
            junkModel.saveImageGroup.category = "Saved image";
            items.add(2, junkModel.saveImageGroup);
            notifyNewItem();
        }
    }

    @Override
    public void showSaveVideo() {
        addCautionHeader();
        if (junkModel.saveVideoGroup == null) {
            String title = getString(R.string.save_video);
            String content = getString(R.string.un_recover_tips);
            junkModel.saveVideoGroup = new CacheGroup(title, content, R.mipmap.type_save_video, false, 400);
            junkModel.saveVideoGroup.category = "Saved video";
            items.add(2, junkModel.saveVideoGroup);
            notifyNewItem();
        }
    }

    @Override
    public void showEmoji() {
        // Unlike the other categories, the emoji group and a trailing spacer are appended at the
        // end, so later showItem calls still go to whatever row is at index 2.
        addCautionHeader();
        if (junkModel.emojiGroup == null) {
            String title = getString(R.string.emoji);
            String content = getString(R.string.un_recover_tips);
            junkModel.emojiGroup = new CacheGroup(title, content, R.mipmap.type_emoji, false, 400);
            junkModel.emojiGroup.category = "Stickers";
            items.add(junkModel.emojiGroup);
            items.add(new SpaceItem());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showChatVideo() {
        addCautionHeader();
        if (junkModel.chatVideoGroup == null) {
            String title = getString(R.string.chat_video);
            String content = getString(R.string.un_recover_tips);
            junkModel.chatVideoGroup = new CacheGroup(title, content, R.mipmap.type_chat_video, false, 400);
            junkModel.chatVideoGroup.category = "Chat video";
            items.add(2, junkModel.chatVideoGroup);
            notifyNewItem();
        }
    }

    @Override
    public void showChatAudio() {
        addCautionHeader();
        if (junkModel.chatAudioGroup == null) {
            String title = getString(R.string.chat_audio);
            String content = getString(R.string.un_recover_tips);
            junkModel.chatAudioGroup = new CacheGroup(title, content, R.mipmap.type_chat_audio, false, 401);
            junkModel.chatAudioGroup.category = "Chat audio";
            items.add(2, junkModel.chatAudioGroup);
            notifyNewItem();
        }
    }

    @Override
    public void showChatImage() {
        addCautionHeader();
        if (junkModel.chatImageGroup == null) {
            String title = getString(R.string.chat_image);
            String content = getString(R.string.un_recover_tips);
            junkModel.chatImageGroup = new CacheGroup(title, content, R.mipmap.type_chat_image, false, 400);
            junkModel.chatImageGroup.category = "Chat image";
            items.add(2, junkModel.chatImageGroup);
            notifyNewItem();
        }
    }

    @Override
    public void showWechatJunk() {
        // Recommended categories go under addRecommendHeader, and these two groups pass true where
        // the caution groups pass false.
        addRecommendHeader();
        if (junkModel.wechatJunkGroup == null) {
            String title = getString(R.string.wechat_junk);
            String content = getString(R.string.normal_tips);
            junkModel.wechatJunkGroup = new CacheGroup(title, content, R.mipmap.type_junk, true, 401);
            junkModel.wechatJunkGroup.category = "WeChat junk";
            items.add(2, junkModel.wechatJunkGroup);
            notifyNewItem();
        }
    }

    @Override
    public void showWechatCache() {
        addRecommendHeader();
        if (junkModel.wechatCacheGroup == null) {
            String title = getString(R.string.wechat_cache);
            String content = getString(R.string.can_recover_tips);
            junkModel.wechatCacheGroup = new CacheGroup(title, content, R.mipmap.type_cache, true, 401);
            junkModel.wechatCacheGroup.category = "WeChat cache";
            items.add(2, junkModel.wechatCacheGroup);
            notifyNewItem();
        }
    }

    @Override
    public void showFinished() {
        // With nothing scanned, the no-junk screen opens and this activity finishes. finish() does
        // not return early, so the steps below still run.
        scanFinished = true;
        if (junkModel.totalCount == 0) {
            startActivity(new Intent(this, NoJunkActivity.class));
            finish();
        }

        ViewAnimations.fadeOutAndHide(pathText);
        ViewAnimations.fadeOutAndHide(progressBar);

        updateBottomButton();
        // Hands this same list object to the singleton, so a position from items also indexes
        // junkModel.items.
        junkModel.items = items;

        // The checkbox listener is attached only here. This is why onCheckBoxClick never runs
        // during a scan.
        adapter.setOnItemChildClickListener(HomeItemChildClickListener.create(this));
    }

    /**
     * Order matters: views and the adapter are set up before the presenter is created, so the
     * callbacks it sends have items and adapter to write into.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initToolbar();
        initRecyclerView();
        maybeShowAd();
        initScanner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The version label is added without an id, so selecting it reaches onOptionsItemSelected
        // with the default index.
        menu.add("V 1.2.8");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the 30-second ticks from reaching a toolbar that belongs to a destroyed
        // screen.
        if (timerDisposable != null) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
        }
        // Called without a null check. scanner is assigned at the end of onCreate.
        scanner.finish(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pressing back during a scan is reported, and the event is still passed to super
            // afterwards.
            if (!scanFinished) {
                scanner.reportExit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // -1 stays for any item other than the two below, including the version label.
        int index = -1;

        switch (item.getItemId()) {
            case R.id.ux_improvement:
                index = 1;
                break;
            case R.id.nav_terms_and_privacy_policy:
                index = 0;
                break;
        }

        DisplayLauncher.openDisplay(this, index);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list, header size and button from the shared singleton whenever the screen
        // returns to the front. The null check skips this only if onCreate did not build the
        // adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            updateSizeText();
            updateBottomButton();
        }
    }
}
