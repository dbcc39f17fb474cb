/*
 * Binds a list of subset members to two-line cells built from the platform's simple_list_item_2
 * layout. The first line of each cell is the member's first and last name, and the second line
 * holds the ads-viewed count and the income, both formatted from string resources. The holder
 * finds the two text views once, when it is created, and binding only fills them in.
 */
package ir.evsavan.app.all.subset;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavan.app.R;
import ir.evsavan.app.all.subset.SubSetModels.SubSetRecyclerViewModel;

import java.util.List;

/**
 * One cell per member of the user's subset: the name, then the ads viewed and the income.
 */
public class SubSetAdapter extends RecyclerView.Adapter<SubSetAdapter.SubSetHolder> {
    private final List<SubSetRecyclerViewModel> items;
    private final Context context;

    public SubSetAdapter(List<SubSetRecyclerViewModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public SubSetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout parameters without
        // attaching it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new SubSetHolder(view);
    }

    @Override
    public void onBindViewHolder(SubSetHolder holder, int position) {
        SubSetRecyclerViewModel item = items.get(position);
        holder.text.setText(item.getFirstName() + " " + item.getLastName());
        // Both figures go into the second text view, separated by a newline, so that line shows
        // the ads count above the income.
        holder.figures.setText(context.getString(R.string.count_ads_viewed, item.getPrizeCount()) + "\n"
                + context.getString(R.string.total_income_advertising, item.getIncome()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    static class SubSetHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView figures;

        SubSetHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(android.R.id.text1);
            figures = (TextView) itemView.findViewById(android.R.id.text2);
        }
    }
}
