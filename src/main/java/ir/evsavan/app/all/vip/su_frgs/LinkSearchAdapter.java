/*
 * Shows TextHolder values as tappable cards in the link search dialog. A tap stores that card's
 * value as the link in AppPreferences and then calls LinkSelectionListener.onItemSelected, which
 * reads the value back from the store. setItems swaps in a filtered list and redraws.
 */
package ir.evsavan.app.all.vip.su_frgs;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavan.app.R;
import ir.evsavan.app.all.vip.settings.AppPreferences;
import ir.evsavan.app.all.vip.settings.FontUtils;

import java.util.List;

public class LinkSearchAdapter extends RecyclerView.Adapter {
    private LinkSelectionListener listener;
    private Context context;
    private List<TextHolder> items;

    /**
     * Called from onCreateViewHolder; viewType is ignored because every row uses the same layout.
     */
    public LinkViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.su_rowsearchtaamolilink, parent, false);
        return new LinkViewHolder(view);
    }

    /**
     * The store write must come before the listener call, because the listener reads the link from
     * AppPreferences instead of getting it as an argument.
     */
    public void bindHolder(LinkViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getValue());
        holder.titleView.setTypeface(FontUtils.loadDefaultFont(context));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences appPreferences = new AppPreferences(context);
                appPreferences.setTaamoliLink(items.get(position).getValue());
                listener.onItemSelected();
            }
        });
    }

    public void setItems(List<TextHolder> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Carries no value; implementers read the chosen link from AppPreferences.
     */
    public interface LinkSelectionListener {
        void onItemSelected();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder creates only LinkViewHolder instances.
        LinkViewHolder linkViewHolder= (LinkViewHolder) holder;
        bindHolder(linkViewHolder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private CardView cardView;

        public LinkViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titlesearch);
            cardView = itemView.findViewById(R.id.card);
        }
    }

    public LinkSearchAdapter(Context context, List<TextHolder> values, LinkSelectionListener listener) {
        this.context = context;
        this.items = values;
        this.listener = listener;
    }
}
