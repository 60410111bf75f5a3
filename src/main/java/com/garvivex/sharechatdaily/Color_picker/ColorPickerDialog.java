/*
 * Builds its dialog entirely from the arguments Bundle that newInstance fills, so create it
 * through newInstance; with the bare constructor getArguments returns null. onCreateDialog lays
 * swatches out in rows and wires a SeekBar that keeps textSize in step with it. Each swatch calls
 * back onColorSelected here, which stores the pick, tells the optional listener and every one of
 * Color_Sel, Mesg_int and Wall_intrerface that the activity implements, then dismisses. textSize
 * is a field, not an argument, so each new dialog starts at 24.
 */
package com.garvivex.sharechatdaily.Color_picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvivex.sharechatdaily.Interface.Color_Sel;
import com.garvivex.sharechatdaily.Interface.Mesg_int;
import com.garvivex.sharechatdaily.Interface.Wall_intrerface;
import com.garvivex.sharechatdaily.R;

/**
 * Colour and text size picker. The colours show as swatches in rows of the given number of
 * columns, the selected one marked. A picked colour goes to the listener, if one is set, and with
 * the chosen text size (sp) to the calling activity, then the dialog closes.
 */
public class ColorPickerDialog extends DialogFragment implements ColorPickerSwatch.OnColorSelectedListener {
    /**
     * Only SIZE_LARGE is tested below; any other value, SIZE_SMALL included, gives the smaller
     * swatch.
     */
    public static final int SIZE_LARGE = 1;
    public static final int SIZE_SMALL = 2;
    /**
     * SeekBar progress p maps to MIN_TEXT_SIZE + p sp, so progress 0 is 10 sp.
     */
    public static final int MIN_TEXT_SIZE = 10;

    public ColorPickerSwatch.OnColorSelectedListener listener;
    /**
     * The default 24 sp corresponds to SeekBar progress 14.
     */
    public int textSize = 24;

    /**
     * size is SIZE_LARGE or SIZE_SMALL swatches; showTextSize adds the text size choice.
     */
    public static ColorPickerDialog newInstance(Context context, int titleResId, int[] colors, int selectedColor,
                                                int columns, int size, boolean showTextSize) {
        // selectedColor is compared with == against each colour, so it marks a swatch only when it
        // equals one of them; columns is a divisor below and must be positive.
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt("title", titleResId);
        args.putIntArray("colors", colors);
        args.putInt("selected", selectedColor);
        args.putInt("columns", columns);
        args.putInt("size", size);
        args.putBoolean("textsize", showTextSize);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Activity activity = getActivity();
        View view = activity.getLayoutInflater().inflate(R.layout.color_picker_dialog, null);
        LinearLayout rows = view.findViewById(R.id.color_picker);
        float density = getResources().getDisplayMetrics().density;
        // Example: at density 2.0, SIZE_LARGE gives 128 px swatches and any other size 80 px, each
        // with an 8 px margin.
        int swatchSize = (int) (density * (args.getInt("size") == SIZE_LARGE ? 64 : 40));
        int margin = (int) (density * 4);
        int[] colors = args.getIntArray("colors");
        // Set before first use, because i = 0 always starts a row; 10 colours in 4 columns give
        // rows of 4, 4 and 2.
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % args.getInt("columns") == 0) {
                row = new LinearLayout(activity);
                rows.addView(row);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(swatchSize, swatchSize);
            params.setMargins(margin, margin, margin, margin);
            // This dialog is each swatch's listener, so every tap comes through onColorSelected
            // below.
            row.addView(new ColorPickerSwatch(activity, colors[i], colors[i] == args.getInt("selected"), this), params);
        }

        final TextView label = view.findViewById(R.id.text_size_label);
        SeekBar seekBar = view.findViewById(R.id.text_size);
        label.setText(getString(R.string.text_size, textSize));
        // Places the thumb to match textSize, e.g. 24 - 10 = 14.
        seekBar.setProgress(textSize - MIN_TEXT_SIZE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = MIN_TEXT_SIZE + progress;
                label.setText(getString(R.string.text_size, textSize));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Only hidden, so textSize keeps its default of 24 and is still passed to the activity.
        if (!args.getBoolean("textsize")) {
            label.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
        }
        return new AlertDialog.Builder(activity).setTitle(args.getInt("title")).setView(view).create();
    }

    @Override
    public void onColorSelected(int color) {
        // Stored under the same key that onCreateDialog reads to mark the selected swatch.
        getArguments().putInt("selected", color);
        if (listener != null) {
            listener.onColorSelected(color);
        }
        Activity activity = getActivity();
        // The checks are independent, so an activity implementing more than one interface gets
        // each call.
        if (activity instanceof Color_Sel) {
            ((Color_Sel) activity).selcol(color, textSize);
        }
        if (activity instanceof Mesg_int) {
            ((Mesg_int) activity).Mesg_int(color, textSize);
        }
        if (activity instanceof Wall_intrerface) {
            ((Wall_intrerface) activity).Walll_int(color, textSize);
        }
        // Closes after every pick; there is no separate confirm step.
        dismiss();
    }
}
