/*
 * Draws itself as a circle filling the smaller of its width and height; when checked it adds a
 * black ring around a white centre. The view is its own click listener, so a tap anywhere on it
 * forwards its colour.
 */
package com.garvivex.sharechatdaily.Color_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * One colour of the picker: a filled circle, marked with a dot when it is the selected colour. A
 * tap hands its colour to the listener.
 */
public class ColorPickerSwatch extends View implements View.OnClickListener {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public int color;
    public boolean checked;
    public OnColorSelectedListener listener;
    /**
     * A single Paint is reused; its colour is set before each circle.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerSwatch(Context context, int color, boolean checked, OnColorSelectedListener listener) {
        super(context);
        this.color = color;
        this.checked = checked;
        this.listener = listener;
        setOnClickListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: an 80 x 60 px view has its centre at (40, 30) and radius 30.
        float x = getWidth() / 2f, y = getHeight() / 2f, radius = Math.min(x, y);
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
        if (checked) {
            paint.setColor(Color.BLACK);
            // The white circle at radius/4 covers the black one's middle, leaving a ring; with
            // radius 30 the ring runs from 7.5 to 10 px.
            canvas.drawCircle(x, y, radius / 3, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, radius / 4, paint);
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener a tap does nothing.
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }
}
