/*
 * Binds a list of Category objects to grid cells inflated from item_category, loads each image
 * with Picasso, and opens ListWallpActivity with the category's title and url on a tap. The
 * adapter reads items on every bind and count, so a caller that replaces or changes the list must
 * notify the adapter.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrenor.majesty.wallpapers.R;
import com.alrenor.majesty.wallpapers.activity.ListWallpActivity;
import com.alrenor.majesty.wallpapers.model.Category;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of categories, each with its image and title; a tap opens that category's wallpaper list.
 */
public final class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.Holder> {
    public List<Category> items;
    public final Context context;

    public CategoryGridAdapter(List<Category> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Category category = items.get(position);
        holder.title.setText(category.getTitle());
        // Picasso loads asynchronously, and a new into() on a recycled ImageView replaces the
        // earlier request for that view, so a fast scroll does not leave a previous row's image in
        // the cell.
        Picasso.with(context).load(category.getImage()).into(holder.image);
        // The listener is set on each bind and captures this position's category, so a recycled
        // row opens the category it shows now, not the one it was first bound to.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ListWallpActivity.class);
            intent.putExtra("title", category.getTitle());
            intent.putExtra("url", category.getUrl());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }
}
