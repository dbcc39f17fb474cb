/*
 * Shows a list of ClinicItem strings in a RecyclerView with one row per item, each row holding a
 * single title TextView. onCreateViewHolder and onBindViewHolder only delegate to createRow and
 * bindRow. The row count is read from the list passed to the constructor, which is kept by
 * reference.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.rows;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavan.app.R;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.FontLoader;

import java.util.List;

public class CalendarClinicAdapter extends RecyclerView.Adapter {
    private List<ClinicItem> items;
    private Context context;

    public CalendarClinicAdapter(Context context, List<ClinicItem> items) {
        this.context = context;
        this.items = items;
    }

    public RowHolder createRow(ViewGroup parent, int pos) {
        // Inflates with attachToRoot false, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mt_row_saateservicedehi, parent, false);
        return new RowHolder(view);
    }

    public void bindRow(RowHolder h, int pos) {
        h.title.setText(items.get(pos).getText());
        // The font is set on every bind, so a recycled row carries it whichever item it showed
        // before.
        h.title.setTypeface(FontLoader.loadFont(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns a RowHolder.
        bindRow((RowHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRow(viewGroup, i);
    }

    public class RowHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public RowHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder, so each bind only sets text and font.
            title = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }
}
