/*
 * Feeds a fixed String array to a Spinner, using one layout for the selected item and another for
 * the drop-down rows. Every call inflates a new view and ignores convertView.
 */
package com.mivorix.jameelasp.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.mivorix.jameelasp.R;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    String[] items;
    Context context;

    public CustomSpinnerAdapter(Context context, String[] items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The size is fixed by the array given to the constructor; the adapter has no way to
        // change items.
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable if the array is ever rebuilt in
        // another order.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call because convertView is never reused.
        View inflatedView = View.inflate(context, R.layout.layout_spinner, null);
        TextView textView = inflatedView.findViewById(R.id.spinnerText);
        textView.setText(items[position]);
        return textView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        View inflatedView = View.inflate(context, R.layout.layout_spinner_drop_down, null);
        TextView textView = inflatedView.findViewById(R.id.dropdown);
        textView.setText(items[position]);
        // Unlike getView, this returns the inflated root and not the inner TextView.
        return inflatedView;
    }
}
