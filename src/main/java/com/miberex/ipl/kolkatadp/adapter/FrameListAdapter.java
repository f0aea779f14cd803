/*
 * Adapter for a RecyclerView that shows one thumbnail per FrameModel. Each row is inflated from
 * row_frame and filled by passing the model's FramePath to the given Universal Image Loader. The
 * adapter only displays the rows; taps are caught by a separate item touch listener set on the
 * list. The list passed in is kept by reference, so the caller has to notify the adapter after
 * changing it.
 */
package com.miberex.ipl.kolkatadp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miberex.ipl.kolkatadp.R;
import com.miberex.ipl.kolkatadp.model.FrameModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Horizontal list of thumbnails; each FrameModel's path is shown through the given ImageLoader.
 */
public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.ViewHolder> {

    /**
     * Keeps the row's image view, so binding does not have to search the row again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;

        ViewHolder(View itemView) {
            super(itemView);
            ivThumb = (ImageView) itemView.findViewById(R.id.ivFrameThumb);
        }
    }

    private final LayoutInflater inflater;
    private final ArrayList<FrameModel> frameList;
    private final ImageLoader imageLoader;

    public FrameListAdapter(Context context, ArrayList<FrameModel> frameList, ImageLoader imageLoader) {
        inflater = LayoutInflater.from(context);
        this.frameList = frameList;
        this.imageLoader = imageLoader;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself; the parent is passed only
        // so the row's layout params are resolved against it.
        return new ViewHolder(inflater.inflate(R.layout.row_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        imageLoader.displayImage(frameList.get(position).FramePath, holder.ivThumb);
    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }
}
