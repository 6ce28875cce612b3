/*
 * Binds Wallp items to thumbnail cells from item_wallpaper and, on a tap, starts
 * SetWallpaperActivity with the wallpaper's id, full image url and thumbnail url, plus the title
 * given at construction. One title covers the whole grid, so every cell passes the same
 * titleCategory extra.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrenor.majesty.wallpapers.R;
import com.alrenor.majesty.wallpapers.activity.SetWallpaperActivity;
import com.alrenor.majesty.wallpapers.model.Wallp;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of wallpaper thumbs; a tap opens the wallpaper screen for that wallpaper.
 */
public final class WallpaperGridAdapter extends RecyclerView.Adapter<WallpaperGridAdapter.Holder> {
    public final String title;
    public List<Wallp> items;
    public final Context context;

    public WallpaperGridAdapter(String title, List<Wallp> items, Context context) {
        this.title = title;
        this.items = items;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Wallp wallp = items.get(position);
        // Only the thumbnail is loaded here; the full image url is passed on to the next screen as
        // it is.
        Picasso.with(context).load(wallp.getThumb()).into(holder.thumb);
        // Rebinding replaces the listener, and the lambda captures the Wallp at this position, so
        // the extras describe the item the cell currently shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, SetWallpaperActivity.class);
            intent.putExtra("id", wallp.getId());
            intent.putExtra("image", wallp.getImage());
            intent.putExtra("thumb", wallp.getThumb());
            intent.putExtra("titleCategory", title);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.thumb);
        }
    }
}
