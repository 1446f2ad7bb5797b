/*
 * Row holder with title and icon fields that the constructor leaves null for the binding adapter
 * to fill.
 */
package app.tv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleIconViewHolder extends RecyclerView.ViewHolder {

     public TextView title ;
     public ImageView icon ;

    public TitleIconViewHolder(View inflate) {
        super(inflate);
    }
}
