package ir.evsavan.colorpref.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.GridLayout;

/**
 * A dialog of colour swatches in a grid. Picking one reports its colour and closes the dialog.
 */
public class ColorPickerDialog extends DialogFragment implements ColorPickerSwatch.OnColorSelectedListener {
    public static final int SIZE_LARGE = 1;
    public static final int SIZE_SMALL = 2;

    private ColorPickerSwatch.OnColorSelectedListener listener;

    /**
     * size: SIZE_LARGE or SIZE_SMALL swatches; backwardsOrder lays the colours out last first;
     * strokeWidth (px, 0 for none) and strokeColor ring each swatch.
     */
    public static ColorPickerDialog newInstance(int titleResId, int[] colors, int selectedColor, int columns, int size,
                                                boolean backwardsOrder, int strokeWidth, int strokeColor) {
        Bundle args = new Bundle();
        args.putInt("title", titleResId);
        args.putIntArray("colors", colors);
        args.putInt("selected", selectedColor);
        args.putInt("columns", columns);
        args.putInt("size", size);
        args.putBoolean("backwards", backwardsOrder);
        args.putInt("strokeWidth", strokeWidth);
        args.putInt("strokeColor", strokeColor);
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int[] colors = args.getIntArray("colors");
        float density = getActivity().getResources().getDisplayMetrics().density;
        int side = (int) ((args.getInt("size") == SIZE_LARGE ? 64 : 48) * density);
        int margin = (int) (4 * density);
        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(args.getInt("columns"));
        grid.setPadding(margin * 4, margin * 4, margin * 4, margin * 4);
        for (int i = 0; i < colors.length; i++) {
            int color = colors[args.getBoolean("backwards") ? colors.length - 1 - i : i];
            ColorPickerSwatch swatch = new ColorPickerSwatch(getActivity(), color, color == args.getInt("selected"),
                    args.getInt("strokeWidth"), args.getInt("strokeColor"), this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = side;
            params.height = side;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }
        return new AlertDialog.Builder(getActivity()).setTitle(args.getInt("title")).setView(grid).create();
    }

    @Override
    public void onColorSelected(int color) {
        if (listener != null) listener.onColorSelected(color);
        dismiss();
    }
}
