/*
 * Abstract base for multi-item adapters over MultiItemEntity rows with BaseViewHolder holders; its
 * only constructor passes null as the initial data to the parent adapter.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.price.adapter;

import ir.evsavan.brcycvah.BaseMultiItemQuickAdapter;
import ir.evsavan.brcycvah.BaseViewHolder;
import ir.evsavan.brcycvah.entity.MultiItemEntity;

public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    protected BaseHeaderAdapter() {
        super(null);
    }

}
