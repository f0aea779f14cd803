/*
 * Tests the text screen, which the editor's text button opens, and the text it adds to the photo.
 * Typing updates the preview and every font row. The font, colour and shader tabs restyle the
 * preview, the clear button empties both fields, and only Save draws onto the editor's text panel.
 * Other tests check the confirm dialog behind back, and that the two texture pages keep their own
 * textures after recreate.
 */
package com.miberex.ipl.kolkatadp;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.miberex.ipl.kolkatadp.activites.PhotoActivity;
import com.miberex.ipl.kolkatadp.text.TextsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

public class TextsActivityTest extends AppDriver {

    private static void tapItem(AbsListView list, int position) {
        // The list's child view, position and id are all given the same value, so position n is
        // the nth row on screen.
        list.performItemClick(list.getChildAt(position), position, position);
        // Runs the work posted by the click before any assertion is made.
        idle();
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void pressBack(TextsActivity texts) {
        // A down event followed by an up event forms one full back press, as a device key would
        // deliver it.
        texts.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        texts.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Opens the text screen through the editor's text button. */
    private static TextsActivity openTexts() {
        PhotoActivity editor = PhotoActivityTest.openEditor();
        tap(editor.findViewById(R.id.btnBlur));
        tap(editor.findViewById(R.id.btn_text));
        return follow(editor);
    }

    /** Counts the pixels that the view draws. */
    private static int drawn(View view) {
        // The view draws into a transparent ARGB_8888 bitmap, so any pixel with alpha above 0 was
        // painted by the view. A blank panel therefore counts 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void styledTextIsAddedToThePhoto() {
        PhotoActivity editor = PhotoActivityTest.openEditor();
        tap(editor.findViewById(R.id.btnBlur));
        tap(editor.findViewById(R.id.btn_text));
        View textPanel = editor.findViewById(R.id.text_panel);
        assertEquals(View.VISIBLE, textPanel.getVisibility());
        TextsActivity texts = follow(editor);

        TextView preview = texts.findViewById(R.id.txtPreview);
        TextView content = texts.findViewById(R.id.txtContent);
        content.setText("Kolkata");
        idle();
        assertEquals("Kolkata", preview.getText().toString());
        ListView fonts = texts.findViewById(R.id.lstFonts);
        // Three font rows are expected, and each one shows the typed text.
        assertEquals(3, fonts.getChildCount());
        for (int i = 0; i < fonts.getChildCount(); i++) {
            assertEquals("Kolkata", ((TextView) fonts.getChildAt(i)).getText().toString());
        }
        Typeface before = preview.getTypeface();
        tapItem(fonts, 1);
        // Choosing font 1 must install a different Typeface object on the preview.
        assertNotSame(before, preview.getTypeface());

        tap(texts.findViewById(R.id.btnColor));
        // The selected tab's background turns grey_dark and the other tabs' backgrounds turn grey,
        // and the font list is hidden.
        int grey = texts.getResources().getColor(R.color.grey), greyDark = texts.getResources().getColor(R.color.grey_dark);
        assertEquals(greyDark, background(texts.findViewById(R.id.btnColor)));
        assertEquals(grey, background(texts.findViewById(R.id.btnFonts)));
        assertEquals(View.GONE, fonts.getVisibility());
        tapItem((AbsListView) texts.findViewById(R.id.gridview_color), 2);
        assertEquals(Color.parseColor("#F44336"), preview.getCurrentTextColor());

        tap(texts.findViewById(R.id.btnShader));
        assertEquals(greyDark, background(texts.findViewById(R.id.btnShader)));
        assertEquals(View.VISIBLE, texts.findViewById(R.id.tabhost).getVisibility());
        ViewPager pager = texts.findViewById(R.id.pager);
        // Page 0 of the pager holds the first texture grid; picking its item 1 must set a shader
        // on the preview's paint.
        tapItem((AbsListView) pager.getChildAt(0).findViewById(R.id.gridShader), 1);
        assertNotNull(preview.getPaint().getShader());

        tap(texts.findViewById(R.id.calc_clear_txt));
        assertEquals("", preview.getText().toString());
        assertEquals("", content.getText().toString());

        content.setText("Kolkata");
        idle();
        // The text reaches the editor's panel only on Save, so the panel is still blank here.
        assertEquals(0, drawn(textPanel));
        tap(texts.findViewById(R.id.btnSave));
        assertTrue(texts.isFinishing());
        assertTrue(drawn(textPanel) > 0);
    }

    @Test
    public void backAsksBeforeClosing() {
        TextsActivity texts = openTexts();
        pressBack(texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(texts.isFinishing());
        // Cancel closes only the dialog; the screen stays open until OK is tapped after a second
        // back.
        tap(dialog.findViewById(R.id.txtcancel));
        assertFalse(dialog.isShowing());
        assertFalse(texts.isFinishing());
        pressBack(texts);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtOk));
        assertTrue(texts.isFinishing());
    }

    private static Object firstTexture(TextsActivity texts, int page) {
        tap(texts.findViewById(R.id.btnShader));
        // The fragment at index page is taken to be that texture page, so index 0 and index 1 are
        // the two kinds compared below.
        View grid = texts.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.gridShader);
        // The adapter's first item stands for the page's texture set, so the items can be compared
        // with equals across recreation.
        return ((AbsListView) grid).getAdapter().getItem(0);
    }

    @Test
    public void texturePagesKeepTheirKindWhenRecreated() {
        TextsActivity texts = openTexts();
        Object hotMetal = firstTexture(texts, 0), text = firstTexture(texts, 1);
        assertNotEquals(hotMetal, text);
        // After recreation each index must still give the same first texture, so the pages have
        // not been swapped or reset.
        texts = recreate();
        assertEquals(hotMetal, firstTexture(texts, 0));
        assertEquals(text, firstTexture(texts, 1));
    }
}
