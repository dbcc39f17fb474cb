/*
 * Shows each item's title on a button in a RecyclerView, using one typeface that is loaded from
 * assets when the adapter is built and applied to every button. setItems copies the given list
 * into the adapter's own list and redraws all rows. A button click goes from the holder to the
 * adapter's onTagSorted, which passes the clicked position and every item title to the listener
 * set through setClickListener. createHolder and bindHolder run the same creation and binding code
 * that RecyclerView calls.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ir.evsavan.app.R;
import ir.evsavan.app.all.main.adapter.callback.TagSortCallback;
import ir.evsavan.app.all.main.model.MainSingleItemModel;

import java.util.ArrayList;

public class ListGridAdapter extends RecyclerView.Adapter implements TagSortCallback {
    private final LayoutInflater inflater;
    private Typeface typeface;
    private ArrayList<MainSingleItemModel> items = new ArrayList<>();
    private TagSortCallback clickListener;

    public ListGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // The font path comes from the default_font string resource; the typeface is created once
        // here and shared by every holder.
        this.typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.default_font));
    }

    @Override
    public ListGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_grid_single_card, parent, false);
        // The holder reports clicks to the adapter rather than straight to clickListener, so a
        // listener set or replaced later still receives them.
        return new ListGridViewHolder(view, this);
    }

    public ListGridViewHolder createHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }


    public void setClickListener(TagSortCallback itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListGridViewHolder) holder).bind((ListGridViewHolder) holder, position);
    }

    public void bindHolder(ListGridViewHolder holder, int position) {
        onBindViewHolder(holder, position);
    }

    public void setItems(ArrayList<MainSingleItemModel> items) {
        // Clearing and then adding copies the caller's elements, so later changes to the caller's
        // list are not seen until setItems is called again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onTagSorted(int position, ArrayList<String> list) {
        // With no listener set, the click is dropped.
        if (this.clickListener != null) this.clickListener.onTagSorted(position, list);
    }

    public class ListGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Button button;
        private final TagSortCallback clickListener;

        public ListGridViewHolder(View itemView, TagSortCallback clickListener) {
            super(itemView);
            this.button = (Button) itemView.findViewById(R.id.itemImage);
            this.clickListener = clickListener;
            // Only the button takes clicks; taps elsewhere on the card do nothing.
            button.setOnClickListener(this);
        }

        void bind(ListGridViewHolder holder, int position) {
            // position must be below items.size(), which holds for positions RecyclerView binds
            // after setItems has notified it.
            String title = items.get(position).getTitle();
            holder.button.setText(title);
            holder.button.setTypeface(typeface);
        }

        @Override
        public void onClick(View v) {
            ArrayList<String> tabs = new ArrayList<>();
            // The title list is rebuilt on every click, in the same order as items.
            for (int i = 0; i < items.size(); i++) {
                tabs.add(items.get(i).getTitle());
            }
            // The value from getAdapterPosition is passed on as returned, including
            // RecyclerView.NO_POSITION while the row is being removed.
            int position = getAdapterPosition();
            clickListener.onTagSorted(position, tabs);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setItems is first called.
        return items != null ? items.size() : 0;
    }
}
