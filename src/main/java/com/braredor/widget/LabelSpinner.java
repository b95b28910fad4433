/*
 * A horizontal row holding a TextView label and a Spinner, both built in code from two layout
 * attributes read once in the constructor. The spinner reports its own selections to this view,
 * and this view passes each position on to the one listener set through setOnSelectionListener.
 */
package com.braredor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * A label beside a spinner. The label is the layout's android:text, the choices its
 * android:entries; each selection is reported to the OnSelectionListener by position.
 */
public class LabelSpinner extends LinearLayout implements AdapterView.OnItemSelectedListener {

    /**
     * Gets the zero-based index into the android:entries array, e.g. 2 when the third entry is
     * chosen.
     */
    public interface OnSelectionListener {
        void onSelected(int position);
    }

    // obtainStyledAttributes needs the ids in ascending order: entries before text
    private static final int[] ATTRS = {android.R.attr.entries, android.R.attr.text};

    private final Spinner spinner;
    /**
     * Null until setOnSelectionListener is called; selections made before then are dropped.
     */
    private OnSelectionListener listener;

    public LabelSpinner(Context context) {
        this(context, null);
    }

    public LabelSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With a null AttributeSet (the one-argument constructor), both attributes come back
        // empty, so the label has no text and the spinner gets no adapter.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        TextView label = new TextView(context);
        // Index 1 is android:text because ATTRS lists text second.
        label.setText(a.getText(1));
        spinner = new Spinner(context);
        CharSequence[] entries = a.getTextArray(0);
        // The TypedArray is recycled only after both values are read from it.
        a.recycle();
        // Without entries no adapter is set, so the spinner stays empty and never reports a
        // selection.
        if (entries != null) {
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, entries);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
        }
        // This view is registered as the spinner's listener, which routes every selection through
        // onItemSelected below.
        spinner.setOnItemSelectedListener(this);
        addView(label);
        addView(spinner);
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onSelected(position);
        }
    }

    /**
     * A selection that becomes empty reaches no listener.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
