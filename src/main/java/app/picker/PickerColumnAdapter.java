/*
 * Feeds one leanback Picker column to a RecyclerView. Each adapter position maps to the value
 * minValue plus position, shown as formatted text or as a supplied label. Binding also sets the
 * item's alpha according to whether its position is the one selected in the column's grid. When a
 * view is attached, its focusability is matched to the picker's activated state.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.Picker;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * RecyclerView adapter for one picker column. Item positions are offset by the column's minimum value.
 */
public final class PickerColumnAdapter extends RecyclerView.Adapter {
    public final Picker picker;
    public final int layoutRes;
    public final int textViewId;
    public final PickerColumn column;
    public final int columnIndex;

    public PickerColumnAdapter(Picker picker, int layoutRes, int textViewId, int columnIndex) {
        this.picker = picker;
        this.layoutRes = layoutRes;
        this.columnIndex = columnIndex;
        this.textViewId = textViewId;
        // The column is read only here, so if the picker later replaces this column, the adapter
        // keeps showing the old one.
        column = (PickerColumn)picker.getColumnAt(columnIndex);
    }

    @Override 
    public final int getItemCount() {
        PickerColumn column = this.column;
        // For example, minValue 1 and maxValue 12 give 12 items, and a missing column gives none.
        return column == null 
                ? 0 
                : column.maxValue - column.minValue + 1;
    }

    @Override 
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        TextView textView = ((PickerTextViewHolder)viewHolder).textView;
        PickerColumn column;
        if (textView != null && (column = this.column) != null) {
            int value = column.minValue + position;
            CharSequence[] displayedValues = column.displayedValues;
            // Labels are indexed by value rather than position, so displayedValues needs entries
            // up to maxValue. With minValue 1, position 0 reads index 1.
            textView.setText(
                    displayedValues == null
                    ? String.format(column.formatString, value)
                    : displayedValues[value]);
        }
        boolean selected = 
                ((VerticalGridView)picker.mColumnViews.get(columnIndex)).getSelectedPosition() == position;
        picker.setOrAnimateAlpha(((PickerTextViewHolder)viewHolder).itemView, selected, columnIndex, false);
    }

    @Override 
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        int textViewId = this.textViewId;
        // A textViewId of 0 means the inflated root itself must be the TextView.
        TextView textView = (TextView)(textViewId != 0 
                                       ? view.findViewById(textViewId) 
                                       : view);
        return new PickerTextViewHolder(view, textView);
    }

    @Override
    public final void onViewAttachedToWindow(ViewHolder viewHolder) {
        View itemView = ((PickerTextViewHolder)viewHolder).itemView;
        boolean value = picker.isActivated();
        itemView.setFocusable(value);
    }
}
