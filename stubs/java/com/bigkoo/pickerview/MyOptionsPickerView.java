package com.bigkoo.pickerview;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * Stand-in for the options picker library (not served here): a dialog that lists the items, starts
 * on the selected one and reports the chosen index as the first option when OK is pressed.
 */
public class MyOptionsPickerView {

    private final Context context;
    private ArrayList<String> items = new ArrayList<>();
    private int selected;
    private OnOptionsSelectListener listener;

    public MyOptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<String> items) {
        this.items = items;
    }

    /**
     * A list has no wheel to wrap around, so this has no effect.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(items.toArray(new String[0]), selected, (dialog, which) -> selected = which)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onOptionsSelect(selected, 0, 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
