/*
 * Holds a picker row view and the TextView that shows its label, which may be the row itself.
 */
package app.picker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * PickerTextViewHolder displays item as text.
 */
public final class PickerTextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public PickerTextViewHolder(View itemView, TextView textView) {
        super(itemView);
        this.textView = textView;
    }
}
