/*
 * Binds the main screen list, which holds section titles (100), cache-group rows (101) and spacers
 * (102). Each group row shows its icon, title, description, total or selected size, file count and
 * a select-all checkbox. Checkbox clicks go to the adapter's child-click listener. Spacers match
 * no case, so only their layout is inflated.
 */
package com.stone.wechatcleaner.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.wechatcleaner.base.App;
import com.stone.wechatcleaner.base.helper.FileSizeFormatter;
import com.stone.wechatcleaner.data.entity.CacheGroup;
import com.stone.wechatcleaner.data.entity.HomeSectionEntity;
import com.stone.wechatcleaner.tangdou.R;

import java.util.List;

/**
 * 主界面多类型Adapter
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter {

    public HomeAdapter(List data) {
        super(data);
        // 100: section header, 101: content, 102: spacer
        addItemType(100, R.layout.item_home_section);
        addItemType(101, R.layout.item_home_content);
        addItemType(102, R.layout.item_home_space);
    }

    /**
     * 数据绑定
     *
     * @param holder base view holder
     * @param item   {@link MultiItemEntity}
     */
    protected void bindItem(BaseViewHolder holder, MultiItemEntity item) {
        // Switches on the item's own type rather than the holder's view type; the base adapter
        // uses this same value as the view type.
        switch (item.getItemType()) {
            case 100:
                HomeSectionEntity sectionEntity = (HomeSectionEntity) item;
                holder.setText(R.id.tv_item_name_home_section, sectionEntity.title);
                break;
            case 101:
                CacheGroup group = (CacheGroup) item;
                holder.setBackgroundRes(R.id.iv_item_home_content, group.iconRes);
                holder.setText(R.id.tv_item_name_home_content, group.title);
                holder.setText(R.id.tv_item_desc_home_content, group.desc);
                holder.setChecked(R.id.checkbox_item_home_content, group.selectedAll);
                holder.addOnClickListener(R.id.checkbox_item_home_content);
                holder.setText(R.id.tv_item_size_home_content, FileSizeFormatter.formatSize(group.size));
                // The string resource is used as a format pattern, with the count passed as text,
                // so its placeholder must accept a string. A count of 12 is passed as "12".
                holder.setText(R.id.tv_item_count_home_content, String.format(App.getAppContext().getString(R.string.item_count_home_content), String.valueOf(group.count)));
                holder.setText(R.id.tv_item_selected_size_home_content, FileSizeFormatter.formatSize(group.selectedSize));
                // 半选中状态
                if (!group.selectedAll && group.selectedSize > 0) {
                    // For example, selectedAll false with selectedSize 2048 shows the
                    // indeterminate mark, while selectedAll true hides it whatever the size.
                    holder.setVisible(R.id.iv_checkbox_indeterminate, true);
                } else {
                    holder.setVisible(R.id.iv_checkbox_indeterminate, false);
                }
                // A group with anything selected swaps its total-size row for the selected-size
                // row, and a selectedSize of 0 or less shows the total. Both rows are set on each
                // bind because holders are reused.
                if (group.selectedSize > 0) {
                    holder.setVisible(R.id.rl_size_item_home_content, false);
                    holder.setVisible(R.id.rl_selected_size_item_home_content, true);
                } else {
                    holder.setVisible(R.id.rl_size_item_home_content, true);
                    holder.setVisible(R.id.rl_selected_size_item_home_content, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a MultiItemEntity, or this cast throws ClassCastException during
        // binding.
        bindItem(helper, (MultiItemEntity) item);
    }
}
