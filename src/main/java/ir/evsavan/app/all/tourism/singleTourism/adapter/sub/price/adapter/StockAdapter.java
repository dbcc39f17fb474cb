/*
 * Shows a price list in which each PriceItem is either a header row or a price row, chosen by its
 * item type. The constructor registers a layout for types 1 and 2 and reads the theme color from
 * preferences. The parent adapter calls convert for each row, which casts the item and hands it to
 * bindItem to fill the layout that matches the holder's view type.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.price.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.price.model.PriceItems;
import ir.evsavan.brcycvah.BaseMultiItemQuickAdapter;
import ir.evsavan.brcycvah.BaseViewHolder;

import java.util.List;

public class StockAdapter extends BaseMultiItemQuickAdapter {

    private int themeColor;

    public StockAdapter(Activity activity, List<PriceItems.PriceItem> data) {
        super(data);

        PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
        // Falls back to color1 when no theme color has been saved; the value tints header
        // backgrounds.
        themeColor = prefsHelper.getInt("THEME_COLOR", ContextCompat.getColor(activity, R.color.color1));

        addItemType(1, R.layout.tourism_single_price_default_header_vh);
        addItemType(2, R.layout.tourism_single_price_item_vh);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    protected void convert(BaseViewHolder h, Object item) {
        // The cast expects every item to be a PriceItem, as the constructor's list type requires.
        bindItem(h, (PriceItems.PriceItem) item);
    }

    protected void bindItem(BaseViewHolder holder, PriceItems.PriceItem item) {
        // Types other than 1 and 2 get no binding at all.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_title,item.title);
                // The background is set on every bind, so recycled header holders keep the theme
                // color.
                holder.itemView.setBackgroundColor(themeColor);

                break;
            case 2:
                holder.setText(R.id.tv_text,item.text);
                holder.setText(R.id.tv_price ,item.priceText);
                // Both buttons are registered as child clicks of the row through the holder, so
                // taps on them are reported separately from a tap on the row.
                holder.addOnClickListener(R.id.ibtn_details);
                holder.addOnClickListener(R.id.ibtn_header);
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The holder's own onViewAttachedToWindow runs, which calls super with the holder.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onViewAttachedToWindow((BaseViewHolder) holder);
    }
}
