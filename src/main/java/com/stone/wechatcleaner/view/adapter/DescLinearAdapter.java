/*
 * Binds a two-level linear list of time-section headers over file rows, with header logic that
 * mirrors the grid adapter. File rows show a name, a formatted size and a checkbox, and one icon
 * resource is shared by every row. Headers toggle through DescLinearClickListener. Header and row
 * checkboxes are reported as child clicks to the adapter's listener.
 */
package com.stone.wechatcleaner.view.adapter;

import com.brilanor.androidlib.widget.ExpandIconView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.wechatcleaner.base.helper.FileSizeFormatter;
import com.stone.wechatcleaner.data.entity.FileItemEntity;
import com.stone.wechatcleaner.data.entity.TimeItem;
import com.stone.wechatcleaner.tangdou.R;

import java.util.List;

/**
 * 线性多类型适配器
 */
public class DescLinearAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Set once by the constructor and used as the background of each file row's icon, so all rows
     * in one list show the same icon.
     */
    private int iconRes;

    public DescLinearAdapter(List<MultiItemEntity> data, int iconRes) {
        super(data);
        this.iconRes = iconRes;
        // 200: section header, 201: linear content
        addItemType(200, R.layout.item_desc_section);
        addItemType(201, R.layout.item_linear_desc_content);
    }

    /**
     * 数据绑定
     *
     * @param holder base view holder
     * @param item   {@link MultiItemEntity}
     */
    protected void bindItem(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 200:
                final TimeItem timeItem = (TimeItem) item;
                // Rebuilt on each bind, so the listener holds the holder and item currently shown
                // in this row rather than the ones from an earlier binding.
                holder.itemView.setOnClickListener(DescLinearClickListener.create(this, holder, timeItem));
                ExpandIconView expandIconView = holder.getView(R.id.expand_view);
                // Expanded items map to state 1 and collapsed ones to 0, so a rebound header
                // always shows the right arrow.
                expandIconView.setState(timeItem.isExpanded() ? 1 : 0, true);
                holder.setText(R.id.tv_section_name_desc, timeItem.title);
                holder.setChecked(R.id.checkbox_section_desc, timeItem.selected);
                holder.addOnClickListener(R.id.checkbox_section_desc);
                // Shown only for an unchecked header whose selectedSize is above 0.
                if (!timeItem.selected && timeItem.selectedSize > 0) {
                    holder.setVisible(R.id.iv_checkbox_indeterminate_desc_section, true);
                } else {
                    holder.setVisible(R.id.iv_checkbox_indeterminate_desc_section, false);
                }
                break;
            case 201:
                FileItemEntity entity = (FileItemEntity) item;
                holder.setText(R.id.tv_item_name_linear_desc, entity.name);
                // The raw size goes through FileSizeFormatter, so the row always shows formatted
                // text rather than the number itself.
                holder.setText(R.id.tv_item_size_linear_desc, FileSizeFormatter.formatSize(entity.size));
                holder.setChecked(R.id.checkbox_item_linear_desc, entity.selected);
                // The icon is applied as the view's background, not as its image source.
                holder.setBackgroundRes(R.id.iv_item_icon_linear_desc, iconRes);
                // The row checkbox is reported as a child click. Selection handling sits with
                // whoever listens on the adapter.
                holder.addOnClickListener(R.id.checkbox_item_linear_desc);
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
