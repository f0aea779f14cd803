/*
 * Tests the editor's sticker panel through the helpers of PhotoActivityTest. The first test puts a
 * green 1200×800 picture in the editor and adds two stickers. It then drives raw touches on the
 * editor frame and checks the moves through the photo's translation and the pixels of the saved
 * file. The second test adds a sticker in a recreated editor, reaching the sticker list through
 * the fragment manager.
 */
package com.miberex.ipl.kolkatadp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.miberex.ipl.kolkatadp.activites.PhotoActivity;

import org.junit.Test;

import static org.junit.Assert.*;

public class StickerTest extends AppDriver {

    @Test
    public void stickersAreAddedMovedAndSaved() throws Exception {
        PhotoActivity editor = PhotoActivityTest.openEditor();
        PhotoActivityTest.pickFromGallery(editor, 1200, 800, Color.GREEN);
        tap(editor.findViewById(R.id.btnBlur));
        ViewPager pager = editor.findViewById(R.id.bottom_gallery);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.ll_bottomContact).getVisibility());

        tap(editor.findViewById(R.id.btn_stickers));
        // The sticker button moves the bottom pager to its second page.
        assertEquals(1, pager.getCurrentItem());
        View stickerView = editor.findViewById(R.id.sticker_panel);
        assertEquals(View.VISIBLE, stickerView.getVisibility());
        RecyclerView stickers = (RecyclerView) editor.mStirckerFragment.getView();
        PhotoActivityTest.tapRow(stickers, 0); // a red circle
        PhotoActivityTest.tapRow(stickers, 1); // a blue triangle over it

        // Both sit at the centre; dragging the top one off shows the one under it.
        float x = stickerView.getWidth() / 2f, y = stickerView.getHeight() / 2f;
        View editorFrame = editor.findViewById(R.id.flEditor);
        touch(editorFrame, MotionEvent.ACTION_DOWN, x, y);
        touch(editorFrame, MotionEvent.ACTION_MOVE, x, y - 100);
        touch(editorFrame, MotionEvent.ACTION_UP, x, y - 100);
        View photo = editor.findViewById(R.id.iv_mobyImage);
        // The photo stayed at 0, so the drag went to the sticker rather than to the photo.
        assertEquals(0, photo.getTranslationY(), 0.01);
        // A pinch doubles the moved one.
        touch(editorFrame, MotionEvent.ACTION_DOWN, x - 20, y - 100);
        // The pointer index 1 is shifted into the action so that the event reads as a second
        // finger going down. The fingers start 40 px apart and the move spreads them to 80 px, a
        // factor of 2.
        touch(editorFrame, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y - 100, x + 20, y - 100);
        touch(editorFrame, MotionEvent.ACTION_MOVE, x - 40, y - 100, x + 40, y - 100);
        touch(editorFrame, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 40, y - 100, x + 40, y - 100);
        touch(editorFrame, MotionEvent.ACTION_UP, x - 40, y - 100);

        // A drag beside every sticker moves the photo.
        touch(editorFrame, MotionEvent.ACTION_DOWN, 5, 5);
        touch(editorFrame, MotionEvent.ACTION_MOVE, 5, 25);
        touch(editorFrame, MotionEvent.ACTION_UP, 5, 25);
        // The drag from (5,5) to (5,25) misses every sticker, so the photo moves down by exactly
        // 20 px.
        assertEquals(20, photo.getTranslationY(), 0.01);

        // Back unwinds one level at a time: first the pager returns to page 0, then the pager
        // hides and the bottom bar returns.
        editor.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_bottomContact).getVisibility());
        assertEquals(View.GONE, pager.getVisibility());

        Bitmap saved = BitmapFactory.decodeFile(PhotoActivityTest.save(editor));
        // The red circle was not moved, so it is still seen just below the centre; the blue
        // triangle now sits 100 px above it.
        assertEquals(Color.RED, saved.getPixel((int) x, (int) y + 40));
        assertEquals(Color.BLUE, saved.getPixel((int) x, (int) y - 100));
        assertEquals(Color.BLUE, saved.getPixel((int) x + 80, (int) y));
        assertEquals(Color.GREEN, saved.getPixel(5, 60)); // the photo, moved down under the corner
    }

    @Test
    public void stickersAreAddedInARecreatedEditor() throws Exception {
        tap(PhotoActivityTest.openEditor().findViewById(R.id.btnBlur));
        PhotoActivity editor = recreate();
        tap(editor.findViewById(R.id.btnBlur));
        tap(editor.findViewById(R.id.btn_stickers));
        // In the recreated editor the sticker list is taken as the view of the second fragment the
        // manager holds.
        PhotoActivityTest.tapRow((RecyclerView) editor.getSupportFragmentManager().getFragments().get(1).getView(), 0);
        View stickerView = editor.findViewById(R.id.sticker_panel);
        Bitmap saved = BitmapFactory.decodeFile(PhotoActivityTest.save(editor));
        // A newly added sticker lands at the centre of the panel, so the saved pixel there is the
        // red circle.
        assertEquals(Color.RED, saved.getPixel(stickerView.getWidth() / 2, stickerView.getHeight() / 2));
    }
}
