/*
 * An alert dialog that shows a title, an optional unit label and a number picker over a given
 * array of strings, and reports the chosen string when confirm is pressed. The constructor
 * inflates the view and passes values, 0 and values.length - 1 to the picker. onClick uses the
 * picker's f() result as an index back into the same values array.
 */
package com.talvefen.shendeng.morelight.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.talvefen.shendeng.morelight.R;

public class NumberPickerDialog extends AlertDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView unitView;
    private NumberPickerView pickerView;
    private Button confirmButton;
    private String[] values;
    private OnValueSelectedListener listener;

    /**
     * Leaves values and listener null and inflates no view; only the five-argument constructor
     * builds the content.
     */
    protected NumberPickerDialog(Context context) {
        super(context);
    }

    public NumberPickerDialog(Context context, int titleId, String[] values, String unit, OnValueSelectedListener listener) {
        super(context);
        this.values = values;
        this.listener = listener;

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_number_picker, null);
        setView(v);

        titleView = (TextView) v.findViewById(R.id.tvTitle);
        unitView = (TextView) v.findViewById(R.id.tvUnit);
        pickerView = (NumberPickerView) v.findViewById(R.id.npView);
        confirmButton = (Button) v.findViewById(R.id.btnConfirm);

        titleView.setText(context.getString(titleId));
        // A null or empty unit hides the unit label.
        if (!TextUtils.isEmpty(unit)) {
            unitView.setText(unit);
        } else{
            unitView.setVisibility(View.GONE);
        }
        pickerView.a(values);
        pickerView.b(0);
        pickerView.c(values.length-1);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener the click does nothing and the dialog stays open.
        if (listener != null){
            listener.onValueSelected(values[pickerView.f()]);
            dismiss();
        }
    }

    public interface OnValueSelectedListener {
        void onValueSelected(String value);
    }
}
