/*
 * Shows tag titles as a RecyclerView of cards. The theme color is read once from preferences in
 * the constructor. A tap on any card sends the tapped position and the titles of every current
 * item, in list order, through this adapter to the listener if one is set. setItems copies the
 * given models and refreshes every row.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.main.adapter.callback.TagPickCallback;
import ir.evsavan.app.all.main.model.MainSingleItemModel;

import java.util.ArrayList;

public class TopTagAdapter extends RecyclerView.Adapter<TopTagAdapter.TopTagViewHolder> implements TagPickCallback {

    private Context context;
    private final LayoutInflater inflater;
    private ArrayList<MainSingleItemModel> items;
    private TagPickCallback listener;
    private int themeColor;


    public TopTagAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from( context );
        // Read only at construction, so a later change to this preference does not reach an
        // adapter that already exists.
        themeColor = PrefsHelper.getInstance( context ).getInt( "THEME_COLOR", R.color.color1 );
        this.items = new ArrayList<>();
    }

    @Override
    public TopTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the adapter rather than the listener lets setListener take effect for holders
        // that were already created.
        return new TopTagViewHolder( inflater.inflate( R.layout.list_top_tag_single_card, parent, false ), this );
    }

    @Override
    public void onTagsPicked(int position, ArrayList<String> tags) {
        // Clicks are silently dropped while no listener is set.
        if (listener != null) {
            listener.onTagsPicked( position, tags );
        }
    }

    public void setListener(TagPickCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TopTagViewHolder holder, int position) {
        String str = items.get( position ).getTitle();
        holder.titleView.setText( str );
        // The font is loaded from assets again on each bind.
        holder.titleView.setTypeface( Typeface.createFromAsset( context.getAssets(), context.getString( R.string.default_font ) ) );
    }

    public void setItems(ArrayList<MainSingleItemModel> items) {
        this.items.clear();
        this.items.addAll( items );
        // The whole list is replaced, so every row is rebound.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class TopTagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TagPickCallback listener;
        protected TextView titleView;

        public TopTagViewHolder(View itemView, TagPickCallback listener) {
            super( itemView );
            itemView.setOnClickListener( this );
            this.listener = listener;
            titleView = (TextView) itemView.findViewById( R.id.itemTitle );
        }

        @Override
        public void onClick(View v) {
            // Passes the titles of all tags together with the clicked position
            ArrayList<String> tags = new ArrayList<>();
            // The list is rebuilt on each click from the current items, so tags.get(p) is the
            // title shown at position p.
            for (int i = 0; i < items.size(); i++) {
                tags.add( items.get( i ).getTitle() );
            }
            // The position is not checked here, so RecyclerView.NO_POSITION (-1) can reach the
            // listener if the holder is unbound.
            listener.onTagsPicked( getAdapterPosition(), tags );
        }
    }


}
