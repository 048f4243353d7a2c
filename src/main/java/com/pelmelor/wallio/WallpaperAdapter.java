/*
 * Binds each WallpaperModel of the list into one grid cell. onCreateViewHolder inflates
 * item_wallpaper and the holder looks up its ImageView once. onBindViewHolder then clears that
 * view and queues a Volley ImageRequest for the photo's medium URL on the shared RequestQueue. The
 * URL stored as the view's tag ties each response to the cell that asked for it. The adapter keeps
 * the caller's list object itself, so the caller must notify the adapter after changing it.
 */
package com.pelmelor.wallio;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.List;

/**
 * Shows each WallpaperModel of the list as one cell of the grid, holding the photo's medium image.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {
    private final Context context;
    private final List<WallpaperModel> wallpaperModelList;
    private final RequestQueue requestQueue;

    public WallpaperAdapter(Context context, List<WallpaperModel> wallpaperModelList, RequestQueue requestQueue) {
        this.context = context;
        this.wallpaperModelList = wallpaperModelList;
        this.requestQueue = requestQueue;
    }

    @NonNull
    @Override
    public WallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final WallpaperViewHolder holder, int position) {
        final String mediumUrl = wallpaperModelList.get(position).getMediumUrl();
        // A recycled cell may still be waiting for the image of its earlier photo, so an image is
        // shown only while the cell still stands for the photo it was asked for.
        holder.imageView.setTag(mediumUrl);
        // Clears the image so a recycled cell does not show its earlier photo while the new
        // request is still on its way.
        holder.imageView.setImageDrawable(null);
        // Max width and height of 0 make Volley decode the image at full size. RGB_565 uses 2
        // bytes per pixel instead of 4 and has no alpha.
        requestQueue.add(new ImageRequest(mediumUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                if (mediumUrl.equals(holder.imageView.getTag())) {
                    holder.imageView.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            // A failed load is dropped, so the cell stays blank.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    @Override
    public int getItemCount() {
        return wallpaperModelList.size();
    }

    static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        WallpaperViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_wallpaper_iv);
        }
    }
}
