/*
 * Keeps a mutable copy of the bitmap it is given and turns touches into edits measured in bitmap
 * pixels rather than view pixels. Every touch point is mapped back through the inverse of the
 * image matrix and clamped to the bitmap bounds, and a down event only records the start point. In
 * marking mode later events stretch the rectangle from that start to the current point, and onDraw
 * outlines it over the image. In erasing mode each later event clears a 40-pixel round stroke from
 * the previous point and moves the start along, and no outline is drawn.
 */
package com.telvivo.dress.photo.montage;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** Shows a bitmap scaled to fit; a drag marks a crop rectangle, or with erase set, erases. */
public class EditImageView extends ImageView {
    public boolean erase;
    private Bitmap bitmap;
    private final RectF mark = new RectF();
    private float[] last;
    private final Paint markPaint = new Paint();
    private final Paint erasePaint = new Paint();

    public EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setColor(Color.RED);
        erasePaint.setStrokeWidth(40);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Copying into a mutable ARGB_8888 bitmap allows transparent pixels to be drawn into it
        // while the caller's bitmap stays untouched. Resetting the mark to the full bounds means
        // confirming without any drag keeps the whole picture.
        bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        mark.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        super.setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // Clamping keeps the rectangle inside the bitmap: on a 200 by 100 image, a finger past the
        // right edge gives x = 200 and never more.
        point[0] = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
        point[1] = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            last = point;
        } else if (erase) {
            new Canvas(bitmap).drawLine(last[0], last[1], point[0], point[1], erasePaint);
            last = point;
        } else {
            // sort swaps the corners when the finger moved up or left, so a drag from (120, 60)
            // back to (20, 10) gives the same 100 by 50 rectangle as the forward drag.
            mark.set(last[0], last[1], point[0], point[1]);
            mark.sort();
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!erase) {
            // The rectangle is held in bitmap coordinates, so concatenating the image matrix draws
            // it where the scaled image appears on screen.
            canvas.concat(getImageMatrix());
            canvas.drawRect(mark, markPaint);
        }
    }

    public Bitmap getBitmap() {
        Rect rect = new Rect();
        mark.round(rect);
        // A tap without movement sets the mark to a single point, which rounds to an empty rect,
        // so the whole bitmap is returned instead of a zero-sized crop.
        if (erase || rect.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }
}
