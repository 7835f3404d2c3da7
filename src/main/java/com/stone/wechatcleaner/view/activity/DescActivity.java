/*
 * Shows one cache group's files from the object returned by TimeGroups.getInstance() and lets the
 * user change which are selected. initData picks that group's row list and drops empty sections.
 * initViews then builds a linear or 3-column grid adapter over the list. Check box clicks on the
 * header, a section or a file change selected flags and byte counts at three levels: the section's
 * selectedSize, the group's selectedSize and junkData.totalSize. Each click then refreshes the
 * affected rows, the confirm button text and the indeterminate icon. Tapping a file row opens that
 * file in another app.
 */
package com.stone.wechatcleaner.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.wechatcleaner.contract.BaseContract;
import com.stone.wechatcleaner.presenter.ContractBinder;
import com.stone.wechatcleaner.base.helper.DensityUtil;
import com.stone.wechatcleaner.base.helper.FileSizeFormatter;
import com.stone.wechatcleaner.base.helper.MimeUtils;
import com.stone.wechatcleaner.data.entity.CacheGroup;
import com.stone.wechatcleaner.data.entity.FileItemEntity;
import com.stone.wechatcleaner.data.entity.TimeGroups;
import com.stone.wechatcleaner.data.entity.TimeItem;
import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.adapter.DescGridAdapter;
import com.stone.wechatcleaner.view.adapter.DescLinearAdapter;
import com.stone.wechatcleaner.view.widget.GridSpaceDecoration;

import java.io.File;
import java.util.List;
import java.util.ListIterator;

public class DescActivity extends BaseActivity implements BaseContract.Callback {

    /**
     * The object from TimeGroups.getInstance(); its totalSize moves by a file's size whenever that
     * file's selected flag flips on this screen.
     */
    TimeGroups junkData;
    /**
     * The group shown, taken from junkData.items at the intent's position; its selectedSize drives
     * the confirm text and the indeterminate icon.
     */
    CacheGroup junkGroup;
    /**
     * Rows of this screen: section entries (type 200) and file entries (type 201). It is the same
     * list object as the matching junkData field, and updateItem and updateSection index it by
     * adapter position, so it must match the adapter's row order.
     */
    List<MultiItemEntity> entities;
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    CheckBox selectAllBox;

    private RecyclerView recyclerView;
    private BaseContract.Listener presenter;
    private Button confirmButton;
    private ImageView indeterminateIcon;
    private String title;

    @Override
    protected boolean isBackExitEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc);
        initData();
        initViews();
    }

    private void initData() {
        // Without the extra, position 2 is used; the item at that position must be a CacheGroup or
        // the cast fails.
        int position = getIntent().getIntExtra("item_position", 2);
        presenter = new ContractBinder(this);
        junkData = TimeGroups.getInstance();
        junkGroup = (CacheGroup) junkData.items.get(position);
        title = junkGroup.title;
        //noinspection ConstantConditions
        if (TextUtils.equals(title, getString(R.string.wechat_junk))) {
            entities = junkData.wechatJunkItems;
            //noinspection ConstantConditions
        } else if (TextUtils.equals(title, getString(R.string.wechat_cache))) {
            entities = junkData.wechatCacheItems;
            //noinspection ConstantConditions
        } else if (TextUtils.equals(title, getString(R.string.chat_image))) {
            entities = junkData.chatImageItems;
            //noinspection ConstantConditions
        } else if (TextUtils.equals(title, getString(R.string.chat_audio))) {
            entities = junkData.chatAudioItems;
            //noinspection ConstantConditions
        } else if (TextUtils.equals(title, getString(R.string.chat_video))) {
            entities = junkData.chatVideoItems;
            //noinspection ConstantConditions
        } else if (TextUtils.equals(title, getString(R.string.save_video))) {
            entities = junkData.saveVideoItems;
            //noinspection ConstantConditions
        } else if (TextUtils.equals(title, getString(R.string.save_image))) {
            entities = junkData.saveImageItems;
            //noinspection ConstantConditions
        } else if (TextUtils.equals(title, getString(R.string.save_file))) {
            entities = junkData.saveFileItems;
            //noinspection ConstantConditions
        } else if (TextUtils.equals(title, getString(R.string.emoji))) {
            entities = junkData.emojiItems;
        }

        // drop sections (type 200) that have no children
        ListIterator<MultiItemEntity> it = entities.listIterator();
        // Removing through the iterator lets the list shrink during the walk without a
        // ConcurrentModificationException. Since entities is junkData's own list, the removal also
        // changes the list held there.
        while (it.hasNext()) {
            MultiItemEntity entity = it.next();
            if (entity.getItemType() == 200) {
                TimeItem item = (TimeItem) entity;
                if (!item.hasSubItem()) {
                    it.remove();
                }
            }
        }
    }

    private void initViews() {
        RelativeLayout back = findViewById(R.id.rl_desc_header_back);
        TextView tvTitle = findViewById(R.id.tv_desc_header_title);
        recyclerView = findViewById(R.id.recyclerview_desc);
        selectAllBox = findViewById(R.id.checkbox_desc_header);
        confirmButton = findViewById(R.id.bt_desc_bottom);
        indeterminateIcon = findViewById(R.id.iv_checkbox_indeterminate_desc_header);

        tvTitle.setText(title);
        // The header box mirrors the stored group flag rather than recomputing it from the
        // sections.
        selectAllBox.setChecked(junkGroup.selectedAll);
        back.setOnClickListener(DescBackClickListener.create(this));
        confirmButton.setOnClickListener(DescConfirmClickListener.create(this));
        updateConfirmText();

        // Type 401 gives the linear list and 400 the grid; adapter is only created in these two
        // helpers, so expandAll below needs one of these types.
        if (junkGroup.type == 401) {
            setupLinearList();
        } else if (junkGroup.type == 400) {
            setupGridList();
        }
        // After expansion each section's files follow it in the rows, which the position math in
        // updateSection and the scans in updateItem depend on; turning off change animations stops
        // notifyItemChanged refreshes from cross-fading rows.
        adapter.expandAll();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // select or unselect every section and file of this group
        selectAllBox.setOnClickListener(DescSelectAllClickListener.create(this));
        adapter.setOnItemClickListener(DescItemClickListener.create(this));
    }

    /**
     * The group's selectedSize is set outright to its size or 0, but totalSize moves only by files
     * whose flag actually changes, so files already in the target state are not counted twice.
     * Example: a section with a checked 10-byte file and an unchecked 20-byte file; checking all
     * adds only 20 to totalSize.
     */
    final void onSelectAllClick(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        junkGroup.selectedAll = checked;
        junkGroup.selectedSize = checked ? junkGroup.size : 0L;
        for (MultiItemEntity entity : entities) {
            if (entity.getItemType() == 200) {
                TimeItem item = (TimeItem) entity;
                if (checked) {
                    // selectedSize holds the section's selected bytes: its full size when
                    // checked, 0 when not, and it moves by each file's size in updateItem.
                    item.selectedSize = item.size;
                } else {
                    item.selectedSize = 0L;
                }
                // Files are visited whatever the section's own flag, because an unchecked section
                // may still hold checked files.
                item.selected = checked;
                for (FileItemEntity child : item.getSubItems()) {
                    if (child.selected != checked) {
                        child.selected = checked;
                        long fileSize = child.size;
                        if (checked) {
                            junkData.totalSize += fileSize;
                            continue;
                        }
                        junkData.totalSize -= fileSize;
                    }
                }
            }
        }
        // A full refresh, since every section and file row may have changed.
        adapter.notifyDataSetChanged();
        updateConfirmText();
        updateIndicator();
    }

    /**
     * Positions at or past entities.size(), such as the footer spacer added in setupLinearList,
     * are ignored, and a click on a section row does nothing here.
     */
    final void onFileClick(int position) {
        if (position < entities.size()) {
            MultiItemEntity entity = entities.get(position);
            if (entity.getItemType() == 201) {
                openFile(((FileItemEntity) entity).path);
            }
        }
    }

    /**
     * A section or file check box of either list form.
     */
    final void onCheckBoxClick(View view, int position) {
        // Both states are read before any update: checked is the clicked box's new state, and
        // selectedAll is the header state before this click, which the update methods use to
        // decide whether to clear the header.
        boolean checked = ((CheckBox) view).isChecked();
        boolean selectedAll = selectAllBox.isChecked();
        switch (view.getId()) {
            case R.id.checkbox_section_desc:
                updateSection(position, checked, selectedAll);
                break;
            case R.id.checkbox_item_linear_desc:
            case R.id.checkbox_item_grid_desc:
                updateItem(checked, position, selectedAll);
                break;
            default:
                break;
        }
    }

    private void setupLinearList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DescLinearAdapter(entities, junkGroup.iconRes);
        View footerView = new View(this);
        // A 10 dp empty footer view leaves space below the last row.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(10.0F)));
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(DescItemChildClickListener.create(this));
    }

    private void setupGridList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DescGridAdapter(entities);
        recyclerView.setAdapter(adapter);
        // section headers span the whole row
        adapter.setSpanSizeLookup(DescSpanSizeLookup.create(this));
        adapter.setOnItemChildClickListener(DescItemChildClickListener.create(this));
        recyclerView.addItemDecoration(new GridSpaceDecoration(DensityUtil.dpToPx(5.0F), entities));
    }


    // toggle a section and all of its children, then update the header check box
    private void updateSection(int parentPosition, boolean isChecked, boolean selectedAll) {
        // Only a section row is handled; any other type at this position leaves everything
        // unchanged.
        MultiItemEntity entity = entities.get(parentPosition);
        if (entity.getItemType() == 200) {
            // update data item
            TimeItem item = (TimeItem) entity;
            item.selected = isChecked;
            if (isChecked) {
                // The section's own selectedSize is set outright, while the group's and junkData's
                // counts move only by the files whose flag changes.
                item.selectedSize = item.size;
            } else {
                item.selectedSize = 0;
            }

            // update item children
            List<FileItemEntity> children = item.getSubItems();
            for (int i = 0; i < children.size(); i++) {
                FileItemEntity child = children.get(i);
                if (child.selected != isChecked) {
                    child.selected = isChecked;
                    long fileSize = child.size;
                    if (isChecked) {
                        junkGroup.selectedSize += fileSize;
                        junkData.totalSize += fileSize;
                    } else {
                        junkGroup.selectedSize -= fileSize;
                        junkData.totalSize -= fileSize;
                    }
                }

                // Child i sits at row parentPosition + i + 1, which holds only while the section's
                // files follow it directly; e.g. a section at row 3 with two files refreshes rows
                // 4 and 5. Every child row is refreshed, even one whose flag was already right.
                adapter.notifyItemChanged(parentPosition + i + 1);
            }

            // update parent section and group
            if (isChecked) {
                boolean selectedTotal = true;
                for (MultiItemEntity tempEntity : entities) {
                    if (tempEntity.getItemType() == 200) {
                        TimeItem timeItem = (TimeItem) tempEntity;
                        if (!timeItem.selected) {
                            selectedTotal = false;
                            break;
                        }
                    }
                }
                selectAllBox.setChecked(selectedTotal);
                junkGroup.selectedAll = selectedTotal;
            } else if (selectedAll) {
                selectAllBox.setChecked(false);
                junkGroup.selectedAll = false;
            }
            // The section row is refreshed after its flag and size are set.
            adapter.notifyItemChanged(parentPosition);

            updateConfirmText();
            updateIndicator();
        }
    }

    private void openFile(String fileName) {
        File file = new File(fileName);
        // fileName is a path; the MIME type from MimeUtils is sent with the URI so the system can
        // pick an app to view the file.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        String mimeType = MimeUtils.getMimeType(file);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType);
        // If no app handles this type, the ActivityNotFoundException is only printed and nothing
        // is shown to the user.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Flips one file and moves the group and total sizes by its size, then works out the section's
     * and header's flags from the neighbouring rows.
     */
    private void updateItem(boolean checked, int index, boolean selectedAll) {
        MultiItemEntity entity = entities.get(index);

        if (entity.getItemType() == 201) {
            FileItemEntity item = (FileItemEntity) entity;
            item.selected = checked;
            long fileSize = item.size;
            if (checked) {
                junkGroup.selectedSize += fileSize;
                junkData.totalSize += fileSize;
            } else {
                junkGroup.selectedSize -= fileSize;
                junkData.totalSize -= fileSize;
            }
            updateConfirmText();

            // find parent
            TimeItem parent = (TimeItem) entities.get(0);
            int parentIndex = 0;
            boolean parentSelected = true;
            boolean selectedTotal = false;

            // Walks back from the file to the nearest section. Any unchecked file passed on the
            // way clears parentSelected, and the section found becomes parent, with its row in
            // parentIndex.
            for (int i = index - 1; i >= 0; i--) {
                MultiItemEntity tempEntity = entities.get(i);
                int itemType = tempEntity.getItemType();

                if (itemType == 201) {
                    FileItemEntity fileItemEntity = (FileItemEntity) tempEntity;
                    if (!fileItemEntity.selected) {
                        parentSelected = false;
                    }
                } else if (itemType == 200) {
                    // find parent
                    parent = (TimeItem) entities.get(i);
                    parentIndex = i;
                    break;
                }
            }

            if (checked) {  // check item, update parent selectedAll
                // Walks forward through later siblings until the next non-file row, stopping at
                // the first unchecked one. Example: rows [S0, F1 checked, F2, F3 checked, S4];
                // checking F2 finds F1 and F3 checked, so S0 becomes selected, and the header is
                // checked only if every section is selected.
                for (int i = index + 1; i < entities.size(); i++) {
                    MultiItemEntity tempEntity = entities.get(i);
                    int itemType = tempEntity.getItemType();
                    if (itemType == 201) {
                        FileItemEntity fileItemEntity = (FileItemEntity) tempEntity;
                        if (!fileItemEntity.selected) {
                            parentSelected = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                parent.selected = parentSelected;

                if (parentSelected) {
                    selectedTotal = true;
                    for (MultiItemEntity tempEntity : entities) {
                        if (tempEntity.getItemType() == 200) {
                            TimeItem timeItem = (TimeItem) tempEntity;
                            if (!timeItem.selected) {
                                selectedTotal = false;
                                break;
                            }
                        }
                    }
                }

                // When the section stays partly checked, selectedTotal stays false, which clears a
                // header that was checked.
                if (selectedTotal != selectedAll) {
                    // set selectedAll only when different
                    selectAllBox.setChecked(selectedTotal);
                    junkGroup.selectedAll = selectedTotal;
                }

            } else {    // uncheck item, update parent selected only
                // Unchecking any file makes both its section and the header unchecked, without a
                // scan.
                if (parent.selected) {
                    parent.selected = false;
                    adapter.notifyItemChanged(parentIndex);
                }
                if (selectedAll) {
                    selectAllBox.setChecked(false);
                    junkGroup.selectedAll = false;
                }
            }

            // update parent check size
            if (checked) {
                // The section's selectedSize moves by the same file size as the group's.
                parent.selectedSize += fileSize;
            } else {
                parent.selectedSize -= fileSize;
            }

            // Refreshes the section row so its box and size show the new values.
            adapter.notifyItemChanged(parentIndex);
            updateIndicator();
        }
    }

    /**
     * The icon marks a partial selection: it shows only when some bytes are selected but
     * selectedAll is false. A selectedSize of 0, or selectedAll true, hides it.
     */
    final void updateIndicator() {
        if (!junkGroup.selectedAll && junkGroup.selectedSize > 0) {
            indeterminateIcon.setVisibility(View.VISIBLE);
        } else {
            indeterminateIcon.setVisibility(View.INVISIBLE);
        }
    }

    final void updateConfirmText() {
        // R.string.confirm is a format string that takes this group's formatted selectedSize, not
        // junkData.totalSize.
        String sizeStr = String.format(getString(R.string.confirm), FileSizeFormatter.formatSize(junkGroup.selectedSize));
        confirmButton.setText(sizeStr);
    }
}
