/*
 * Fills a TwoWV grid laid out by SpannableGridLayoutManager with title cells whose picture is a
 * gradient drawable built in code, not an image loaded from the item. For each position, bind
 * picks spans, corner radii and gradient colours in one switch. It then turns the spans into row
 * and column spans by orientation, sets per-position margins, and reads the cell's item through a
 * shifted index. The theme colour, read once from PrefsHelper, fills cells 3, 4, 5 and 7 and every
 * cell past 9. Clicks go through the holder to onTagFiltered, which passes the cell position and
 * all item titles to the listener from setClickListener.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.main.adapter.callback.TagFilterCallback;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.roundedimageview.RoundedImageView;
import ir.evsavan.twow.SpannableGridLayoutManager;
import ir.evsavan.twow.TwoWV;
import ir.evsavan.twow.twowv.TwoWLayoutManager;

import java.util.ArrayList;

/**
 * Grid adapter with a fixed layout for positions 0 to 9. Each of those positions gets its own
 * spans, margins and gradient, and positions from 10 on become 1x1 cells. Because items is only
 * assigned at its declaration, the cell count is the item count plus two when there are more than
 * five items, and the item count otherwise.
 */
public class TwoWayGridAdapter extends RecyclerView.Adapter implements TagFilterCallback {

    /**
     * Read on each bind for its orientation.
     */
    private final TwoWV twoWayView;
    private final LayoutInflater inflater;
    private ArrayList<MainSingleItemModel> items = new ArrayList<>();
    private Activity activity;
    private TagFilterCallback clickListener;
    /**
     * This holds a colour value, whereas the R.color fields that some cases assign to colorFrom
     * are resource ids that need ContextCompat.getColor.
     */
    private int themeColor;

    public TwoWayGridAdapter(Activity activity, TwoWV listView) {
        this.activity = activity;
        this.twoWayView = listView;
        inflater = LayoutInflater.from(activity);
        // Falls back to color1 when "THEME_COLOR" is not stored, and is read only here.
        themeColor = PrefsHelper.getInstance(activity).getInt("THEME_COLOR", ContextCompat.getColor(activity, R.color.color1));
    }

    @Override
    public TwoWayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_grid_custom_single_card, parent, false);
        // Passing the adapter as the callback sends clicks through onTagFiltered's null check.
        return new TwoWayViewHolder(view, this);
    }

    public TwoWayViewHolder createHolder(ViewGroup parent, int viewType){
        return onCreateViewHolder(parent, viewType);
    }



    public void setClickListener(TagFilterCallback itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TwoWayViewHolder)holder).bind((TwoWayViewHolder) holder, position);
    }

    public void bindHolder(TwoWayViewHolder holder, int position){
        onBindViewHolder(holder, position);
    }

    public void setItems(ArrayList<MainSingleItemModel> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onTagFiltered(int position, ArrayList<String> list) {
        // The click is dropped if no listener is set.
        if (this.clickListener!=null) this.clickListener.onTagFiltered(position, list);
    }

    public class TwoWayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private AtfitTV title;
        private RoundedImageView image;
        private final TagFilterCallback clickListener;

        TwoWayViewHolder(View itemView, TagFilterCallback clickListener) {
            super(itemView);
            // The whole card takes clicks.
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;
            this.icon = (ImageView) itemView.findViewById(R.id.icon_image);
            this.title = (AtfitTV) itemView.findViewById(R.id.itemTitle);
            this.image = (RoundedImageView) itemView.findViewById(R.id.itemImage);
        }

        void bind(TwoWayViewHolder holder, int position) {
            // m * 4 is 20 and m * 2 is 10; these are the values passed to image.setCornerRadius below.
            float m = 5.0F;
            boolean isVertical = twoWayView.getOrientation() == TwoWLayoutManager.Orientation.VERTICAL;
            // The cast throws ClassCastException unless the TwoWV's layout manager supplies
            // SpannableGridLayoutManager params.
            SpannableGridLayoutManager.LayoutParams lp =
                    (SpannableGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            // Both start as the theme colour so the default branch keeps it, while some cases
            // overwrite them with resource ids.
            int colorFrom = themeColor;
            int colorTo = themeColor;
            int span;
            int crossSpan;
            // Worked spans: positions 0, 1, 8 and 9 get span 8 and crossSpan 15. Positions 2 and 6
            // get 8 and 11, 3 and 7 get 4 and 19, 4 and 5 get 4 and 4, and every other position
            // gets 1 and 1.
            switch (position) {
                case 0:{
                    holder.image.setCornerRadius(m * 4, m * 4, m * 4, m * 4);
                    span = 2 * 4;
                    crossSpan = 3 * 5;
                    // colorFrom and colorTo now hold resource ids, which are resolved to colours
                    // only when the gradient is built.
                    colorFrom = R.color.bg_main_menu_1;
                    colorTo = R.color.bg_main_menu_1_;
                } break;

                case 1:{
                    holder.image.setCornerRadius(m * 4, m * 4, m * 4, m * 4);
                    span = 2 * 4;
                    crossSpan = 3 * 5;
                    colorFrom = R.color.bg_main_menu_2;
                    colorTo = R.color.bg_main_menu_2_;
                } break;

                case 2:{
                    holder.image.setCornerRadius(m * 4, m * 4, m * 4, m * 4);
                    span = 2 * 4;
                    crossSpan = 2 * 5 + 1;
                    colorFrom = R.color.bg_main_menu_3;
                    colorTo = R.color.bg_main_menu_3_;
                } break;

                case 3:{
                    // Cell 3 sets the theme colour itself, and the gradient below uses it without
                    // resolving.
                    colorFrom = themeColor;
                    colorTo = themeColor;
                    // One of the four radii is 0 here, and cell 7 puts its 0 in a different
                    // argument, so the two cells are rounded differently.
                    holder.image.setCornerRadius(m * 4, m * 4, 0, m * 4);
                    span = 1 * 4;
                    crossSpan = 3 * 5 + 2 + 2;
                } break;

                case 4:{
                    colorFrom = themeColor;
                    colorTo = themeColor;
                    // Cells 4 and 5 use 10 as the radius in opposite argument pairs: cell 4 in the
                    // last two arguments and cell 5 in the first two.
                    holder.image.setCornerRadius(0, 0, m * 2, m * 2);
                    span = 1 * 4;
                    crossSpan = 1 * 5 - 1;
                } break;

                case 5:{
                    colorFrom = themeColor;
                    colorTo = themeColor;
                    holder.image.setCornerRadius(m * 2, m * 2, 0, 0);
                    span = 1 * 4;
                    crossSpan = 1 * 5 - 1;
                } break;

                case 6:{
                    holder.image.setCornerRadius(m * 4, m * 4, m * 4, m * 4);
                    span = 2 * 4 ;
                    crossSpan = 2 * 5 + 1;
                    colorFrom = R.color.bg_main_menu_4;
                    colorTo = R.color.bg_main_menu_4_;
                } break;

                case 7:{
                    colorFrom = themeColor;
                    colorTo = themeColor;
                    holder.image.setCornerRadius(m * 4, 0, m * 4, m * 4);
                    span = 1 * 4;
                    crossSpan = 3 * 5 + 2 + 2;
                } break;

                case 8:{
                    holder.image.setCornerRadius(m * 4, m * 4, m * 4, m * 4);
                    span = 2 * 4;
                    crossSpan = 3 * 5;
                    colorFrom = R.color.bg_main_menu_5;
                    colorTo = R.color.bg_main_menu_5_;
                } break;

                case 9:{
                    holder.image.setCornerRadius(m * 4, m * 4, m * 4, m * 4);
                    span = 2 * 4;
                    crossSpan = 3 * 5;
                    colorFrom = R.color.bg_main_menu_6;
                    colorTo = R.color.bg_main_menu_6_;
                } break;

                default:{
                    // Positions past 9 keep the theme colour at both ends of the gradient.
                    span = 1;
                    crossSpan = 1;
                } break;
            }

            // The icon is hidden on every bind, so its content never shows.
            holder.icon.setVisibility(View.GONE);
            final int margin = 15;
            // In vertical mode rowSpan is span and colSpan is crossSpan, so position 2 gets 8 rows
            // by 11 columns. In horizontal mode every cell gets 18 by 18 except cells 4 and 5,
            // which get 0 by 0.
            int rowSpan = span;
            int colSpan = 18;
            if (!isVertical) {
                if (position != 4 && position != 5) {
                    rowSpan = 18;
                } else {
                    rowSpan = 0;
                    colSpan = 0;
                }
            } else {
                colSpan = crossSpan;
            }
            // Spans are rewritten only when they change; margins are set again on every bind.
            if ((lp.rowSpan != rowSpan) || (lp.colSpan != colSpan)) {
                lp.rowSpan = rowSpan;
                lp.colSpan = colSpan;
            }
            {
                if (isVertical) {
                    // Vertical margins vary by position. Cell 2 ends with 25 and cell 6 has 25 as
                    // its second value. Cell 3 ends with 0 and cell 7 has 0 second. Cell 4 has -15
                    // as its second value, and cell 5 ends with -15.
                    switch (position) {
                        case 0:
                        case 1:
                        case 8:
                        case 9: {
                            lp.setMargins(margin, margin, margin, margin);
                        } break;
                        case 2: {
                            lp.setMargins(margin, margin, margin, 25);
                        } break;
                        case 3: {
                            lp.setMargins(margin, margin, margin, 0);
                        } break;
                        case 4: {
                            lp.setMargins(margin, -margin, margin, 25);
                        } break;
                        case 5: {
                            lp.setMargins(margin, 25, margin, -margin);
                        } break;
                        case 6: {
                            lp.setMargins(margin, 25, margin, margin);
                        } break;
                        case 7: {
                            lp.setMargins(margin, 0, margin, margin);
                        } break;
                        default:{
                            // Cells past 9 get 2 on every side.
                            lp.setMargins(2, 2, 2, 2);
                        } break;
                    }
                }else {
                    // In horizontal mode cells 4 and 5 skip setMargins, so they keep whatever
                    // margins lp already carries, including those from an earlier bind of a
                    // recycled holder.
                    if (position != 4 && position != 5) {
                        lp.setMargins(4, 4, 4, 4);
                    }
                }
                // Called on every bind, so margin changes apply even when the spans did not
                // change.
                itemView.setLayoutParams(lp);
            }

            // the two extra cells shift later positions back by two items
            int index = position > 5 ? position - 2 : position;
            // With 7 items there are 9 cells. Cells 0 to 5 read items 0 to 5, cells 6 and 7 read
            // items 4 and 5 again, and cell 8 reads item 6. With 5 items, cells 0 to 4 read items
            // 0 to 4.
            MainSingleItemModel singleItemModel = items.get(index);
            String title = singleItemModel.getTitle();
            holder.title.setText(title);
            // The title text is always white, shown over the gradient.
            holder.title.setTextColor(ContextCompat.getColor(activity,
                    R.color.white
            ));

            GradientDrawable gd = null;
            // Cells 4 and 5 hide the title and fade from colorFrom at the top to #454545 at the
            // bottom. Cells 3 and 7 run right to left starting from #454545. All other cells run
            // from top-right to bottom-left; cells 0 to 9 resolve colorFrom and colorTo as colour
            // resources, and later cells use the theme colour as it is.
            if (position == 4 || position == 5) {
                holder.title.setVisibility(View.GONE);
                int[] colors;
                // Here colorFrom is the theme colour set in cases 4 and 5, used directly as a
                // colour value.
                colors = new int[]{colorFrom, Color.parseColor("#454545")};
                gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            }else{
                holder.title.setVisibility(View.VISIBLE);
                if ( position == 3 || position == 7) {
                    int[] colors;
                    colors = new int[]{Color.parseColor("#454545"), colorFrom};
                    gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
                } else {
                    int[] colors;
                    // Cell 0, for example, resolves bg_main_menu_1 and bg_main_menu_1_ to colours.
                    // Cell 12 uses themeColor at both ends, so its gradient is a single colour.
                    colors = position > 9 ? new int[]{colorFrom, colorTo}
                            : new int[]{ContextCompat.getColor(activity, colorFrom), ContextCompat.getColor(activity, colorTo)};
                    gd = new GradientDrawable(GradientDrawable.Orientation.TR_BL, colors);
                }
            }

            // The gradient is set as the image on each bind, replacing whatever a recycled holder
            // showed before.
            holder.image.setImageDrawable(gd);
        }

        @Override
        public void onClick(View v) {
            ArrayList<String> tabs = new ArrayList<>();
            // All item titles are gathered on each click, one per item, not one per cell.
            for (int i=0;i<items.size(); i++) {
                tabs.add(items.get(i).getTitle());
            }
            int position = getAdapterPosition();
            // The cell position is passed as it is, without the index shift that bind applies.
            clickListener.onTagFiltered(position, tabs);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one view type, so any holder can be reused at any position; this is
        // why bind rewrites spans, margins and colours each time.
        return 392;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        // 5 items give 5 cells, 6 items give 8 cells, and 10 items give 12 cells.
        return items.size() > 5 ? items.size() + 2 : items.size();
    }
}
