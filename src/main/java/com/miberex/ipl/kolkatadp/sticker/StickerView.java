/*
 * Keeps parallel lists of bitmaps and matrices and draws them in insertion order, so later images
 * lie on top. On ACTION_DOWN, onTouchEvent picks the topmost image under the finger; after that it
 * edits only that image's matrix. One finger moves it by each move's step. With a second finger,
 * the image is scaled and rotated about the fingers' midpoint, measured from the state saved when
 * that finger came down. current holds the picked index for the gesture and is cleared on up or
 * cancel.
 */
package com.miberex.ipl.kolkatadp.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import static com.miberex.ipl.kolkatadp.toucher.MultiTouchListener.angle;
import static com.miberex.ipl.kolkatadp.toucher.MultiTouchListener.distance;

/**
 * Draws the images added to it, each at its own matrix. A finger on an image moves it and two
 * fingers scale and rotate it; touches that hit no image are left to the views below.
 */
public class StickerView extends View {

    /**
     * bitmaps and matrices are index-aligned: entry i in one belongs to entry i in the other, and
     * both grow only through addBitImage.
     */
    private final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private final ArrayList<Matrix> matrices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Copy of the picked image's matrix taken when the second finger lands; every two-finger move
     * starts again from it, so scale and rotation are totals since that moment rather than steps
     * added up.
     */
    private final Matrix startMatrix = new Matrix();
    /**
     * Index of the image handled by the current gesture, or -1 when no image is held.
     */
    private int current = -1;
    /**
     * lastX and lastY hold the previous one-finger position; startDistance and startAngle hold the
     * fingers' spacing and direction at the second finger's down.
     */
    private float lastX, lastY, startDistance, startAngle;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the image at the centre of the view.
     */
    public void addBitImage(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Example: a 100x60 image in a 500x400 view is moved by (200, 170), which puts its centre
        // at (250, 200). Before layout the view's size is 0, and the image is then centred on the
        // top-left corner.
        matrix.postTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        bitmaps.add(bitmap);
        matrices.add(matrix);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < bitmaps.size(); i++) {
            // Drawn in list order, so the image added last is painted over the others.
            canvas.drawBitmap(bitmaps.get(i), matrices.get(i), paint);
        }
    }

    /**
     * The topmost image under the point, or -1.
     */
    private int findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // Searched from the end, so where images overlap, the one drawn on top wins.
        for (int i = bitmaps.size() - 1; i >= 0; i--) {
            float[] point = {x, y};
            // Mapping the touch through the inverse matrix expresses it in the image's own pixels,
            // so a rotated or scaled image is hit-tested by its real shape rather than its
            // bounding box.
            matrices.get(i).invert(inverse);
            inverse.mapPoints(point);
            // A hit needs 0 <= x < width and 0 <= y < height in image space; for example, a point
            // mapping to (100, 10) misses an image 100 wide.
            if (point[0] >= 0 && point[1] >= 0 && point[0] < bitmaps.get(i).getWidth() && point[1] < bitmaps.get(i).getHeight()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = findSticker(event.getX(), event.getY());
                // Returning false on ACTION_DOWN gives up the whole gesture, so its later events
                // go to the views below.
                if (current < 0) {
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger only matters when the first finger picked an image.
                if (current >= 0) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startMatrix.set(matrices.get(current));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current < 0) {
                    break;
                }
                Matrix matrix = matrices.get(current);
                // With more than one finger down, only pointers 0 and 1 are used.
                if (event.getPointerCount() > 1) {
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    // Starting from startMatrix each time applies the total change. Example:
                    // fingers 100 apart at the start and 200 apart now give scale 2, and a line
                    // between them that turned from 0 to 90 degrees gives a 90-degree rotation,
                    // both about the current midpoint.
                    matrix.set(startMatrix);
                    // A start distance of zero, with both fingers on one point, would divide by
                    // zero, so only the rotation is applied then.
                    if (startDistance > 0) {
                        float scale = distance(event) / startDistance;
                        matrix.postScale(scale, scale, midX, midY);
                    }
                    matrix.postRotate(angle(event) - startAngle, midX, midY);
                } else {
                    // One finger moves the image by the step since the previous event, then stores
                    // this position as the start of the next step.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the other of the first two pointers carries on the drag;
                // storing its position now prevents a jump on the next one-finger move.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture; the next down must find an image again.
                current = -1;
                break;
        }
        // Every event after a successful ACTION_DOWN is taken, which keeps the gesture in this
        // view.
        return true;
    }
}
