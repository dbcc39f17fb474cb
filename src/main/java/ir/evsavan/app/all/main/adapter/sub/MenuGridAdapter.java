/*
 * Fills a TwoWV grid that uses SpannableGridLayoutManager. The first item becomes a 2 by 2 cell
 * and every other item a 1 by 1 cell, each with a title and an image loaded from the item's
 * address. Spans are set in bind from the view's orientation at that moment, so they follow each
 * holder as it is recycled. setItems copies the list and redraws. A click on a card goes through
 * the holder to onTagMoved, which passes the position and all item titles to the listener from
 * setClickListener.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.all.main.adapter.callback.TagMoveCallback;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.twow.SpannableGridLayoutManager;
import ir.evsavan.twow.TwoWV;
import ir.evsavan.twow.twowv.TwoWLayoutManager;

import java.util.ArrayList;

public class MenuGridAdapter extends RecyclerView.Adapter implements TagMoveCallback {

    /**
     * Kept so that bind can read its orientation each time.
     */
    private final TwoWV twoWayView;
    private final LayoutInflater inflater;
    private ArrayList<MainSingleItemModel> items = new ArrayList<>();
    private Activity activity;
    private TagMoveCallback clickListener;

    public MenuGridAdapter(Activity activity, TwoWV listView) {
        this.activity = activity;
        this.twoWayView = listView;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public MenuGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_menu_grid_single_card, parent, false);
        // Clicks are routed through the adapter's onTagMoved, which checks for a missing listener.
        return new MenuGridViewHolder(view, this);
    }

    public MenuGridViewHolder createHolder(ViewGroup parent, int viewType){
        return onCreateViewHolder(parent, viewType);
    }



    public void setClickListener(TagMoveCallback itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MenuGridViewHolder)holder).bind((MenuGridViewHolder) holder, position);
    }

    public void bindHolder(MenuGridViewHolder holder, int position){
        onBindViewHolder(holder, position);
    }

    public void setItems(ArrayList<MainSingleItemModel> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onTagMoved(int position, ArrayList<String> list) {
        if (this.clickListener!=null) this.clickListener.onTagMoved(position, list);
    }

    public class MenuGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected AtfitTV title;
        private ImageView image;
        private final TagMoveCallback clickListener;

        MenuGridViewHolder(View itemView, TagMoveCallback clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            // The whole card takes clicks.
            itemView.setOnClickListener(this);

            this.title = (AtfitTV) itemView.findViewById(R.id.itemTitle);
            this.image = (ImageView) itemView.findViewById(R.id.itemImage);
        }

        void bind(MenuGridViewHolder holder, int position) {
            boolean isVertical = twoWayView.getOrientation() == TwoWLayoutManager.Orientation.VERTICAL;
            // The cast throws ClassCastException unless the view's layout manager supplies
            // SpannableGridLayoutManager params.
            final SpannableGridLayoutManager.LayoutParams lp =
                    (SpannableGridLayoutManager.LayoutParams) itemView.getLayoutParams();

            // Position 0 gets 2 for both values and every other position gets 1 for both, so the
            // orientation swap below gives the same result either way: 2 by 2 for position 0 and 1
            // by 1 otherwise.
            final int span = position == 0 ? 2 : 1;
            final int crossSpan = position == 0 ? 2 : 1;
            // Vertical takes rowSpan from crossSpan and colSpan from span; horizontal does the
            // reverse.
            final int rowSpan = isVertical ? crossSpan : span;
            final int colSpan = isVertical ? span : crossSpan;

            // Every position shares one view type, so a holder last bound at position 0 and reused
            // at position 4 still carries 2 by 2 spans. This check resets it to 1 by 1, and
            // setLayoutParams is called only when a span actually changed.
            if ((lp.rowSpan != rowSpan) || (lp.colSpan != colSpan)) {
                lp.rowSpan = rowSpan;
                lp.colSpan = colSpan;

                itemView.setLayoutParams(lp);
            }


                // The item index is the cell position, with no offset.
                MainSingleItemModel singleItemModel = items.get(position);
                String title = singleItemModel.getTitle();
                holder.title.setText(title);
                String image = singleItemModel.getImage();

                // The address goes through ImageUtils.fixUrl, and the same placeholder is given
                // for both drawable arguments.
                ImageUtils.loadImage(activity, ImageUtils.fixUrl(image), holder.image, R.drawable.placeholder, R.drawable.placeholder, 0, null);
        }

        @Override
        public void onClick(View v) {
            ArrayList<String> tabs = new ArrayList<>();
            for (int i=0;i<items.size(); i++) {
                tabs.add(items.get(i).getTitle());
            }
            int position = getAdapterPosition();
            // The listener gets the unadjusted adapter position and the full title list.
            clickListener.onTagMoved(position, tabs);
        }


    }


    @Override
    public int getItemViewType(int position) {
        // Returning the same constant for every position lets any holder be reused at any
        // position, which is why bind resets the spans.
        return 298;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setItems is first called.
        return items != null ? items.size() : 0;
    }
}
