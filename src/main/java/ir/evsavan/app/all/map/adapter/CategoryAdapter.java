/*
 * Shows category models as cards with an optional image and a title, and reports taps as adapter
 * positions through a PositionCallback. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which forward to createCategoryHolder and bindCategoryHolder. The signContract
 * flag, fixed at construction, picks which server folder the image file names resolve against. The
 * listener is optional and can be set at any time before a tap.
 */
package ir.evsavan.app.all.map.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.evsavan.app.Models.old.category.CategoryArrayModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.all.main.adapter.callback.PositionCallback;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter
{
    private List<CategoryArrayModel> categories;
    private Context context;
    private PositionCallback listener;
    /**
     * Chosen once in the constructor: when true, every item image comes from the SignContracts
     * folder, otherwise from the Places folder.
     */
    private boolean signContract;

    public CategoryAdapter(Context context,
                           List<CategoryArrayModel> categories,
                           boolean signContract)
    {
        this.context = context;
        // The list is kept by reference, so later changes to it show up only after the caller
        // notifies the adapter.
        this.categories = categories;
        this.signContract = signContract;
    }

    public CategoryViewHolder createCategoryHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_map_top_category, null);
        return new CategoryViewHolder(itemView);
    }

    public void setCategoryListener(PositionCallback listener)
    {
        this.listener = listener;
    }

    public void bindCategoryHolder(CategoryViewHolder holder, int position)
    {
        CategoryArrayModel category = categories.get(position);

        String imageUrl = category.getImageUrl();
        // Image names are relative. A null or empty name hides the image view instead of loading
        // anything. The view is set visible again for other items because a recycled holder may
        // have been hidden by an earlier item.
        if (imageUrl != null && !imageUrl.isEmpty())
        {
            if (signContract)
                imageUrl = "http://testapi.example/FileManager/SignContracts/" + imageUrl;
            else
                imageUrl = "http://testapi.example/FileManager/Places/" + imageUrl;

            holder.image.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, imageUrl,
                    holder.image, R.drawable.placeholder,
                    R.drawable.placeholder, 0, null);
        }
        else holder.image.setVisibility(View.GONE);

        String name = category.getTitle();
        // Only the first row with an empty title gets the localized "all" label, so an empty title
        // at position 3 stays blank.
        if (name.equals("") && position == 0)
            name = context.getString(R.string.all);
        holder.name.setText(name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType)
    {
        return createCategoryHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindCategoryHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so RecyclerView shows no rows.
        return categories != null ? categories.size() : 0;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        private ImageView image;
        private TxtVP name;
        private CardView layout;

        private CategoryViewHolder(View itemView)
        {
            super(itemView);
            image = itemView.findViewById(R.id.category_image);
            name = itemView.findViewById(R.id.category_name);
            layout = itemView.findViewById(R.id.category_layout);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition can be NO_POSITION (-1) while a layout is pending, and that value
            // is passed to the listener unchanged.
            if (listener != null) listener.onPosition(getAdapterPosition());
        }
    }
}
