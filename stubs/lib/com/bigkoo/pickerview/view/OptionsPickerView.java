// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): one or two linked wheels (the
// NumberPickers of the custom layout, in order) showing each item's toString() and the labels.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private final List<NumberPicker> wheels;
    private List<List<T>> options2Items;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable,
                             OnOptionsSelectListener listener, String[] labels) {
        super(context, layoutRes, customListener, outSideCancelable);
        this.listener = listener;
        this.labels = labels;
        wheels = find(content, NumberPicker.class, new ArrayList<>());
        wheels.get(0).setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (options2Items != null) {
                fill(1, options2Items.get(newVal));
            }
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        fill(0, options1Items);
        fill(1, options2Items == null || options2Items.isEmpty() ? null : options2Items.get(0));
    }

    /** An empty list leaves one blank row; null hides the wheel. */
    private void fill(int index, List<T> items) {
        if (index >= wheels.size()) {
            return;
        }
        NumberPicker wheel = wheels.get(index);
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            // This stub appends the label to each item's text, whereas the library draws the label
            // as separate fixed text beside the wheel.
            texts[i] = items == null || items.isEmpty() ? "" : items.get(i) + labels[index];
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    /** Reports the wheels' current choice to the listener. */
    public void returnData() {
        // The view passed is the whole custom layout, where the library passes the view that was
        // clicked.
        listener.onOptionsSelect(wheels.get(0).getValue(), wheels.size() > 1 ? wheels.get(1).getValue() : 0,
                wheels.size() > 2 ? wheels.get(2).getValue() : 0, content);
    }
}
