/*
 * Binds a two-level grid of time-section headers that expand or collapse over file thumbnails.
 * Headers toggle through DescGridClickListener. Header and file checkboxes are registered as child
 * clicks, so selection goes to the adapter's child-click listener. File cells load through Glide
 * with one shared RequestOptions, and video entries get an overlay.
 */
package com.stone.wechatcleaner.view.adapter;

import android.widget.ImageView;

import com.brilanor.androidlib.widget.ExpandIconView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.wechatcleaner.data.entity.FileItemEntity;
import com.stone.wechatcleaner.data.entity.TimeItem;
import com.stone.wechatcleaner.tangdou.R;

import java.io.File;
import java.util.List;

/**
 * 表格多类型适配器
 */
public class DescGridAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Built once in the constructor and reused by every bind: center-cropped, with an error image
     * on failure, high priority and no disk cache. Thumbnails are therefore not written to disk by
     * Glide.
     */
    private final RequestOptions requestOptions;

    public DescGridAdapter(List data) {
        super(data);
        // 200: section header, 201: grid content
        addItemType(200, R.layout.item_desc_section);
        addItemType(201, R.layout.item_grid_desc_content);

        requestOptions = new RequestOptions().centerCrop()
                .error(R.mipmap.error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * 数据绑定
     *
     * @param holder base view holder
     * @param item   {@link MultiItemEntity}
     */
    protected void bindItem(final BaseViewHolder holder, MultiItemEntity item) {
        // Dispatches on the holder's view type, which is the item type registered in the
        // constructor. Any type other than 200 or 201 binds nothing.
        switch (holder.getItemViewType()) {
            case 200:
                final TimeItem timeItem = (TimeItem) item;
                // A new listener is made on every bind, tying this holder to the item it now
                // shows, so a recycled header never toggles the item it showed before.
                holder.itemView.setOnClickListener(DescGridClickListener.create(this, holder, timeItem));
                ExpandIconView expandIconView = holder.getView(R.id.expand_view);
                // Expanded items map to state 1 and collapsed ones to 0, so the icon follows the
                // item's state after every rebind.
                expandIconView.setState(timeItem.isExpanded() ? 1 : 0, true);
                holder.setText(R.id.tv_section_name_desc, timeItem.title);
                holder.setChecked(R.id.checkbox_section_desc, timeItem.selected);
                // The checkbox is registered as a child click, so checking a header goes to the
                // adapter's child-click listener instead of the row listener set above.
                holder.addOnClickListener(R.id.checkbox_section_desc);
                // The indeterminate icon shows only when the header is unchecked and selectedSize
                // is above 0; a selectedSize of 0 or less always hides it.
                if (!timeItem.selected && timeItem.selectedSize > 0) {
                    holder.setVisible(R.id.iv_checkbox_indeterminate_desc_section, true);
                } else {
                    holder.setVisible(R.id.iv_checkbox_indeterminate_desc_section, false);
                }
                break;
            case 201:
                FileItemEntity entity = (FileItemEntity) item;
                ImageView imageView = holder.getView(R.id.iv_item_grid_desc);
                File file = new File(entity.path);
                // Missing paths, directories and zero-length files are not loaded, and the
                // ImageView is cleared so a recycled cell shows no other file's image.
                if (file.exists() && file.isFile() && file.length() > 0) {
                    Glide.with(mContext)
                            .load(file)
                            .apply(requestOptions)
                            .into(imageView);
                } else {
                    imageView.setImageDrawable(null);
                }
                // The overlay is set on both branches because holders are reused. Without the
                // else, a video cell's overlay would stay on the next image bound there.
                if (entity.video) {
                    holder.setVisible(R.id.foreground_video, true);
                } else {
                    holder.setVisible(R.id.foreground_video, false);
                }
                holder.setChecked(R.id.checkbox_item_grid_desc, entity.selected);
                holder.addOnClickListener(R.id.checkbox_item_grid_desc);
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
