package com.miberex.ipl.kolkatadp.text.view;

import android.content.Context;
import android.util.AttributeSet;

import com.miberex.ipl.kolkatadp.sticker.StickerView;

/**
 * The editor's text layer: the sticker view's behaviour for the pictures of styled text.
 */
public class TextsView extends StickerView {

    public TextsView(Context context) {
        super(context);
    }

    public TextsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
