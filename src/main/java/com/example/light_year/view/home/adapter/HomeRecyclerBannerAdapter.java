/*
 * Shows one full-size, centre-cropped picture per address in the given list, loading each with
 * Glide when its position is bound.
 */
package com.example.light_year.view.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The home banner: one full-width picture per banner image address.
 */
public class HomeRecyclerBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself is kept, so its current size and contents are what the adapter
     * reads.
     */
    private final List<String> imageUrls;

    public HomeRecyclerBannerAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ViewHolder is abstract, hence the empty anonymous subclass; the item view is the
        // ImageView itself.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Glide tied to the item view cancels an earlier load on a recycled view before starting
        // this one.
        Glide.with(holder.itemView).load(imageUrls.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }
}
