/*
 * Fills a RecyclerView with one circular progress ring per Tp_ModelDarsadha item, showing the
 * item's percentage and title. The ring and text colors come from two string arrays loaded once in
 * the constructor. Each item uses the entries at its own position, so the arrays need at least as
 * many entries as the list has items. onCreateViewHolder and onBindViewHolder forward to
 * createHolder and bindHolder, which do the actual work.
 */
package ir.evsavan.app.all.travel.Tp_PishnahadiSingleActivity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavan.app.R;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelDarsadha;
import ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils;
import ir.evsavan.app.all.travel.Tp_UtilLib.Tp_CircularPBar;

import java.util.List;

public class DarsadhaAdapter extends RecyclerView.Adapter {

    private List<Tp_ModelDarsadha> items;
    private Context context;
    private View inflatedView;
    private String[] colors, transparentColors;


    public DarsadhaAdapter(Context context, List<Tp_ModelDarsadha> items) {
        this.context = context;
        this.items = items;


        // Each entry is parsed with Color.parseColor during binding, so each one must be a valid
        // color string.
        colors = context.getResources().getStringArray(R.array.tp_color);
        transparentColors = context.getResources().getStringArray(R.array.tp_colorTranparent);

    }

    /**
     * Inflates tp_row_darsadha without attaching it, because RecyclerView attaches the row view
     * itself.
     */
    public DarsadhaViewHolder createHolder(ViewGroup parent, int viewType) {

        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .tp_row_darsadha, parent, false);

        return new DarsadhaViewHolder(inflatedView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DarsadhaViewHolder h = (DarsadhaViewHolder) holder;
        bindHolder(h, position);
    }

    public void bindHolder(DarsadhaViewHolder holder, int position) {

        // Rounds the percent to two decimals by scaling by 100, rounding, then dividing by 100f.
        // For example, 37.456 becomes 3745.6, then 3746, then 37.46.
        holder.progressView.setProgress(Math.round(100 * items.get(position).getPercent()) / 100f);
        holder.progressView.setMaxValue(100);
        holder.progressView.setStrokeWidth(5f);
        holder.progressView.setBackgroundWidth(5f);

        String color, transparentColor;

        // Uses the color at the row's position, and falls back to the first entry if that one is
        // null.
        if (colors[position] != null)
            color = colors[position];
        else color = colors[0];

        if (transparentColors[position] != null)
            transparentColor = transparentColors[position];
        else transparentColor = transparentColors[0];

        holder.progressView.setProgressColor(Color.parseColor(color));
        holder.progressView.setBackgroundColor(Color.parseColor(transparentColor));

        // Uses the same two-decimal rounding as the progress value, so the label shows 37.46 and
        // the suffix adds "%".
        holder.progressView.setText("" + Math.round(100 * items.get(position).getPercent()) / 100f);
        holder.progressView.setTextColor(Color.parseColor(color));
        holder.progressView.setSuffix("%");
        holder.progressView.setPrefix("");

        holder.subtitle.setText(items.get(position).getTitle());
        // Loads the typeface from assets again on every bind.
        holder.subtitle.setTypeface(FontUtils.loadFont(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the ring and the title view so they are looked up only once, when the row is created.
     */
    public class DarsadhaViewHolder extends RecyclerView.ViewHolder {

        private Tp_CircularPBar progressView;
        private TextView subtitle;

        public DarsadhaViewHolder(View itemView) {
            super(itemView);

            subtitle = (TextView) itemView.findViewById(R.id.subTitle);
            progressView = (Tp_CircularPBar) itemView.findViewById(R.id.progress_circular);
        }
    }

}
