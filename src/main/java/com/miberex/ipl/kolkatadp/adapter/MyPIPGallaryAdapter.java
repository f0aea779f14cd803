/*
 * Backs a grid of square thumbnails built from a list of local file paths. The constructor copies
 * the paths, sizes every cell to half the screen width and fixes one set of loader options.
 * getView recycles cells through a ViewHolder tag and hands each path to the shared ImageLoader. A
 * tap on a thumbnail calls back into the hosting MyCreationActivity with the position and path,
 * and remove drops a path and refreshes the grid.
 */
package com.miberex.ipl.kolkatadp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miberex.ipl.kolkatadp.R;
import com.miberex.ipl.kolkatadp.activites.MyCreationActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class MyPIPGallaryAdapter extends BaseAdapter {
    private class ViewHolder {
        ImageView ivThumb;
    }

    /**
     * The adapter's own copy of the paths: the constructor adds the caller's entries, so remove
     * changes only this list and not the one passed in.
     */
    ArrayList<String> data = new ArrayList<>();
    ImageLoader imageLoader;
    int width = 0;
    DisplayImageOptions options;
    private LayoutInflater inflater;
    private final Context mContext;

    public MyPIPGallaryAdapter(Context context,ArrayList<String> imgList,ImageLoader imgloader) {
        mContext = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data.addAll(imgList);
        imageLoader = imgloader;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        // Integer halving, so a 1080-pixel-wide screen gives 540-pixel cells, and a 1081-pixel one
        // also gives 540.
        width = screen_width / 2;
        // Resetting the view before loading keeps a recycled cell from showing its old thumbnail,
        // and RGB_565 uses two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true).showImageForEmptyUri(R.color.trans)
                .cacheInMemory(true).showImageOnLoading(R.color.trans)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after remove every later item's id shifts down by one.
        return position;
    }

    public void remove(int pos) {
        data.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mypip_row, null);
            holder = new ViewHolder();
            holder.ivThumb = (ImageView) convertView.findViewById(R.id.ivImageThumb);
            // The square size is set only when a view is first inflated; recycled views keep these
            // params.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        imageLoader.displayImage(Uri.parse("file://" + data.get(position)).toString(), holder.ivThumb);
        // The listener is replaced on every bind, so a recycled view reports its current position;
        // the context must be a MyCreationActivity or the cast fails on tap.
        holder.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyCreationActivity)mContext).callIntent(position,data.get(position));
            }
        });
        return convertView;
    }

}
