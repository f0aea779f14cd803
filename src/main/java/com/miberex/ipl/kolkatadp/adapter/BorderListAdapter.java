package com.miberex.ipl.kolkatadp.adapter;

import android.content.Context;

import com.miberex.ipl.kolkatadp.model.FrameModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The border list: the frame list's rows, over the border pictures.
 */
public class BorderListAdapter extends FrameListAdapter {

    public BorderListAdapter(Context context, ArrayList<FrameModel> borderList, ImageLoader imageLoader) {
        super(context, borderList, imageLoader);
    }
}
