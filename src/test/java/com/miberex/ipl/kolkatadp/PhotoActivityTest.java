/*
 * Robolectric checks of the photo editor, each opening it the way a user does from the start
 * screen. The static helpers play the outside world. They answer the import popup's gallery and
 * camera requests, write pictures into MediaStore rows, serve a pick through a provider that gives
 * no file path, and save through the Save button. The checks cover how imported pictures are
 * scaled, moving and scaling the photo by touch, and the frame, border and effect overlays. They
 * also cover saving and sharing the composed picture, the contrast of the share screen's buttons,
 * and the Back panel.
 */
package com.miberex.ipl.kolkatadp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.miberex.ipl.kolkatadp.activites.ImageShareActivity;
import com.miberex.ipl.kolkatadp.activites.PhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PhotoActivityTest extends AppDriver {

    /** Opens the editor from the start screen, as the Start button does. */
    static PhotoActivity openEditor() {
        // Each call starts a fresh start screen from the launcher intent.
        Activity start = launch();
        tap(start.findViewById(R.id.btnStart));
        return follow(start);
    }

    /**
     * Encodes a solid-colour picture as PNG bytes, the form a gallery or camera file takes; PNG is
     * lossless, so the quality value 100 has no effect.
     */
    static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Writes the picture to the MediaStore row, as the gallery or the camera does. */
    static void write(Activity activity, Uri row, byte[] picture) throws Exception {
        // try-with-resources closes the stream, so the picture is complete before the editor reads
        // the row.
        try (OutputStream out = activity.getContentResolver().openOutputStream(row)) {
            out.write(picture);
        }
    }

    /** Picks a picture of the given size in the gallery, whose part the content resolver plays. */
    static void pickFromGallery(PhotoActivity editor, int width, int height, int color) throws Exception {
        tap(editor.findViewById(R.id.btnImport));
        // The popup is the latest dialog shown, and btn_startGallery is its gallery source.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_startGallery));
        // getNextStartedActivityForResult takes the request off the queue; its intent is needed
        // again to deliver the result.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        // Inserting a row gives a real content Uri to hand back as the picked picture.
        Uri uri = editor.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        write(editor, uri, png(width, height, color));
        // RESULT_OK with the row's Uri as data matches a gallery's answer.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Opens the import popup, taps the source and answers its request with the result code alone. */
    static void answerImport(PhotoActivity editor, int source, int resultCode) {
        tap(editor.findViewById(R.id.btnImport));
        tap(ShadowDialog.getLatestDialog().findViewById(source));
        // The result carries only the code, with no data intent.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, resultCode, null);
    }

    static Bitmap shown(View view) {
        // assertShows expects a cleared overlay to still hold a BitmapDrawable whose bitmap is
        // null, because a null drawable would throw here.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    /** Taps the list row at the adapter position. */
    static void tapRow(RecyclerView list, int position) {
        // The row must be laid out: findViewHolderForAdapterPosition gives null otherwise, and
        // this line then throws.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The tap lands on the row's centre in the list's own coordinates and goes through the
        // list, so the item touch listener sees it as it would a user's tap.
        tapAt(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    /** Saves through the Save button and returns the saved picture's path. */
    static String save(PhotoActivity editor) {
        tap(editor.findViewById(R.id.btnSave));
        // peekNextStartedActivity leaves the intent queued, so a caller can still follow it into
        // the share screen.
        Intent share = shadowOf(editor).peekNextStartedActivity();
        assertEquals(ImageShareActivity.class.getName(), share.getComponent().getClassName());
        return share.getStringExtra("ImagePath");
    }

    @Test
    public void galleryPictureIsShownResized() throws Exception {
        PhotoActivity editor = openEditor();
        // A 1200x800 pick is expected at 600x400; here and in the camera check the aspect ratio is
        // kept and the longer side comes out at 600.
        pickFromGallery(editor, 1200, 800, Color.BLUE);
        Bitmap shown = shown(editor.findViewById(R.id.iv_mobyImage));
        assertEquals(600, shown.getWidth());
        assertEquals(400, shown.getHeight());

        // A cancelled pick is expected to produce this toast.
        answerImport(editor, R.id.btn_startGallery, Activity.RESULT_CANCELED);
        assertEquals("No Choose Any Picture", ShadowToast.getTextOfLatestToast());
    }

    /** A picker whose rows give no file path, only the picture behind the Uri. */
    public static class PathlessPicker extends ContentProvider {
        /**
         * Static so that the provider instance, which Robolectric creates, finds the file the test
         * wrote.
         */
        static File picture;
        public boolean onCreate() { return true; }
        /**
         * Answers every query with one row holding a single null, which only fits a query for
         * exactly one column; the editor gets no path from it.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {null});
            return cursor;
        }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Serves the real bytes, so reading through the content Uri still gives the picture.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void galleryPictureWithoutAPathIsReadThroughItsUri() throws Exception {
        PhotoActivity editor = openEditor();
        PathlessPicker.picture = new File(editor.getCacheDir(), "picked.png");
        Files.write(PathlessPicker.picture.toPath(), png(800, 1200, Color.BLUE));
        Robolectric.setupContentProvider(PathlessPicker.class, "picker");
        tap(editor.findViewById(R.id.btnImport));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_startGallery));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker/1")));
        Bitmap shown = shown(editor.findViewById(R.id.iv_mobyImage));
        // 800x1200 is expected at width 400, and the point (200, 300) lies inside the expected
        // 400x600, so a blue pixel there shows the stream was read.
        assertEquals(400, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(200, 300));
    }

    @Test
    public void cameraPictureIsReadFromItsMediaStoreRow() throws Exception {
        PhotoActivity editor = openEditor();
        tap(editor.findViewById(R.id.btnImport));
        Dialog popup = ShadowDialog.getLatestDialog();
        tap(popup.findViewById(R.id.btn_startCamera));
        // The camera button is expected to dismiss the popup when it starts the capture.
        assertFalse(popup.isShowing());
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture request carries the MediaStore row the camera should fill, and the test
        // writes the picture there as a camera would.
        Uri row = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(editor, row, png(1600, 2400, Color.RED));
        editor = recreate(); // turned while the camera was open
        // The result reaches a new instance, so 2 has to match the request code the editor gives
        // the camera capture.
        shadowOf(editor).callOnActivityResult(2, Activity.RESULT_OK, null);
        Bitmap shown = shown(editor.findViewById(R.id.iv_mobyImage));
        // 1600x2400 is expected at 400x600: a quarter of the size, with the longer side at 600 as
        // in the gallery check.
        assertEquals(400, shown.getWidth());
        assertEquals(600, shown.getHeight());

        // A capture that left its row empty keeps the photo.
        answerImport(editor, R.id.btn_startCamera, Activity.RESULT_OK);
        assertEquals("No Capture Any Picture", ShadowToast.getTextOfLatestToast());
        // assertSame compares object identity, proving the empty capture did not replace the
        // bitmap.
        assertSame(shown, shown(editor.findViewById(R.id.iv_mobyImage)));

        answerImport(editor, R.id.btn_startCamera, Activity.RESULT_CANCELED);
        assertEquals("No Capture Any Picture", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoMovesAndScalesByTouch() {
        PhotoActivity editor = openEditor();
        View editorFrame = editor.findViewById(R.id.flEditor);
        View photo = editor.findViewById(R.id.iv_mobyImage);
        // Touches go to the editor frame, which passes them on to the photo; a one-finger move of
        // (30, 50) must move the photo by the same amount.
        touch(editorFrame, MotionEvent.ACTION_DOWN, 100, 100);
        touch(editorFrame, MotionEvent.ACTION_MOVE, 130, 150);
        touch(editorFrame, MotionEvent.ACTION_UP, 130, 150);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(50, photo.getTranslationY(), 0.01);

        touch(editorFrame, MotionEvent.ACTION_DOWN, 100, 100);
        // Pointer index 1 is packed into the action's upper bits, marking the second finger as the
        // one going down.
        touch(editorFrame, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The fingers go from 100 apart (100 to 200) to 200 apart (50 to 250), a distance ratio of
        // 2, so the scale is 2.
        touch(editorFrame, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        // The fingers now lie on a vertical line from (150, 0) to (150, 200). Their direction
        // turned from 0 to 90 degrees, so the rotation is 90, while the distance of 200 keeps the
        // scale at 2.
        touch(editorFrame, MotionEvent.ACTION_MOVE, 150, 0, 150, 200);
        assertEquals(90, photo.getRotation(), 0.01);
    }

    /** Asserts that the view shows the asset scaled to the view's frame size, or nothing. */
    private static void assertShows(PhotoActivity editor, int view, String asset) throws Exception {
        ImageView overlay = editor.findViewById(view);
        Bitmap shown = shown(overlay);
        if (asset == null) {
            assertNull(shown);
            return;
        }
        Bitmap expected = BitmapFactory.decodeStream(editor.getAssets().open(asset));
        // Scaling the asset to the shown size without filtering and comparing with sameAs requires
        // the overlay to hold exactly that scaled copy.
        assertTrue(Bitmap.createScaledBitmap(expected, shown.getWidth(), shown.getHeight(), false).sameAs(shown));
    }

    @Test
    public void framesBordersAndEffectsAreLaidOverThePhoto() throws Exception {
        PhotoActivity editor = openEditor();
        // Frame 1 is expected over the photo as soon as the editor opens.
        assertShows(editor, R.id.iv_frameImage, "pip/kolkata_1.png");

        tap(editor.findViewById(R.id.btnFrames));
        // Opening the frames panel is expected to hide the main buttons.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ly_Frame).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.ly_mainBtn).getVisibility());
        tapRow(editor.findViewById(R.id.horFrame), 2);
        assertShows(editor, R.id.iv_frameImage, "pip/kolkata_2.png");
        // Row 0 of the frame list is the entry that clears the frame.
        tapRow(editor.findViewById(R.id.horFrame), 0);
        assertShows(editor, R.id.iv_frameImage, null);
        tap(editor.findViewById(R.id.back_to_main));

        tap(editor.findViewById(R.id.btnBorder));
        // In the border list, row 1 shows the first border picture and row 0 clears it.
        tapRow(editor.findViewById(R.id.horBorder), 1);
        assertShows(editor, R.id.iv_borderImage, "border/frame_pic1.png");
        tapRow(editor.findViewById(R.id.horBorder), 0);
        assertShows(editor, R.id.iv_borderImage, null);
        // Back while a panel is open is expected to close the panel and bring the main buttons
        // back, not to show the exit panel.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.ly_BorderFrame).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ly_mainBtn).getVisibility());

        tap(editor.findViewById(R.id.btnEffect));
        tapRow(editor.findViewById(R.id.horEffect), 3);
        assertShows(editor, R.id.iv_EffectImage, "effect/img_3.png");
        ((SeekBar) editor.findViewById(R.id.effectSeekBar)).setProgress(5);
        // A seek bar progress of 5 is expected to give an alpha of 0.5.
        assertEquals(0.5f, editor.findViewById(R.id.iv_EffectImage).getAlpha(), 0.001);
        tapRow(editor.findViewById(R.id.horEffect), 0);
        assertShows(editor, R.id.iv_EffectImage, null);
    }

    @Test
    public void saveWritesTheComposedPicture() throws Exception {
        PhotoActivity editor = openEditor();
        pickFromGallery(editor, 1200, 800, Color.BLUE);
        View frame = editor.findViewById(R.id.flEditor);
        // The frame's size is read before saving, because saving finishes the editor.
        int width = frame.getWidth(), height = frame.getHeight();
        String path = save(editor);
        assertTrue(editor.isFinishing());
        File saved = new File(path);
        // The picture is expected in the app-named folder of external storage, the same folder the
        // grid lists.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Kolkata DP"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(path);
        assertEquals(width, picture.getWidth());
        // The centre is blue, showing the picked photo lies under the overlays.
        assertEquals(Color.BLUE, picture.getPixel(width / 2, height / 2));
        // frame 1's bar along the bottom
        assertEquals(0xFF6A1B9A, picture.getPixel(width / 2, height - 3));

        // follow starts the share screen the save asked for, so its buttons can be measured on
        // screen.
        ImageShareActivity share = follow(editor);
        Bitmap screen = screenshot(share);
        // Each button's label must reach a contrast ratio above 4.5 against the button's face.
        assertTrue(contrast(screen, share.findViewById(R.id.btnShareImage)) > 4.5);
        assertTrue(contrast(screen, share.findViewById(R.id.btnDeleteImage)) > 4.5);
    }

    /** The widest contrast, as WCAG counts it, between a button's face and the words in its middle. */
    private static double contrast(Bitmap screen, View button) {
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The face colour is sampled an eighth of the way in from the left at mid-height, away
        // from the centred label.
        double face = luminance(screen.getPixel(at[0] + button.getWidth() / 8, at[1] + button.getHeight() / 2));
        // Starts at 1, the ratio of a colour with itself, so a button with no visible label scores
        // 1.
        double most = 1;
        // The middle half of the width and middle third of the height hold the label, and the
        // largest ratio found there counts as the label's contrast.
        for (int x = at[0] + button.getWidth() / 4; x < at[0] + button.getWidth() * 3 / 4; x++) {
            for (int y = at[1] + button.getHeight() / 3; y < at[1] + button.getHeight() * 2 / 3; y++) {
                double l = luminance(screen.getPixel(x, y));
                // The ratio is (lighter + 0.05) / (darker + 0.05); for example, white (1.0) on
                // black (0.0) gives 21.
                most = Math.max(most, (Math.max(l, face) + 0.05) / (Math.min(l, face) + 0.05));
            }
        }
        return most;
    }

    private static double luminance(int color) {
        double l = 0;
        int[] parts = {Color.red(color), Color.green(color), Color.blue(color)};
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = parts[i] / 255.0;
            // Each channel is made linear, divided by 12.92 at or below 0.03928 and raised to 2.4
            // after the offset above it, then weighted; white gives 0.2126 + 0.7152 + 0.0722 = 1.
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    @Test
    public void shareSendsTheComposedPicture() {
        PhotoActivity editor = openEditor();
        tap(editor.findViewById(R.id.btnShare));
        // Share is expected to start a chooser directly from the editor, without going through the
        // share screen.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's path must name a non-empty file, so the composed picture was written before
        // sharing.
        assertTrue(new File(stream.getPath()).length() > 0);
    }

    @Test
    public void backShowsTheExitPanel() {
        PhotoActivity editor = openEditor();
        View exitPanel = editor.findViewById(R.id.ly_backdialog);
        // Back from the main view is expected to show the exit panel instead of closing the
        // editor.
        editor.onBackPressed();
        assertEquals(View.VISIBLE, exitPanel.getVisibility());
        // No hides the panel and keeps the editor open; Yes below finishes it.
        tap(editor.findViewById(R.id.imgNo));
        assertEquals(View.GONE, exitPanel.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        tap(editor.findViewById(R.id.imgYes));
        assertTrue(editor.isFinishing());
    }
}
