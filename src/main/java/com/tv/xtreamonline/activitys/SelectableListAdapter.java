/*
 * Adapts the group manager's CategoryItem list to rows of a title and an icon, highlighting
 * selectedPosition. For a row whose item is not pinned, the icon is hidden and the method returns
 * early. For a pinned row, the icon image is picked from iconResIds by selection and theme.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.List;

/**
 * Row adapter for the group manager list. Rows show a CategoryItem name and a check
 * icon only when the item is checked.
 */
public final class SelectableListAdapter extends BaseAdapter {
	public tvGroupMangerActivity activity;

	public List items;

	public boolean flagged;

	public int selectedPosition;

	public int reserved;

	public int[] iconResIds;
	
	
	@Override
	public final int getCount() {
		// A null list gives zero rows.
		int i = 0;
		try {
			i=this.items.size();	
		} catch (Exception e) {
		}
		return i;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		View rowView;
		ItemViewHolder3 holder;
		List itemList = this.items;
		// A row is inflated only when no recycled view is passed in; otherwise the holder saved in
		// its tag is reused, so every recycled row must have been made here.
		if (view == null) {
			rowView = View.inflate(this.activity, R.layout.itemxxcatpage2, null);
			holder = new ItemViewHolder3();

			holder.titleView = (TextView) rowView.findViewById(R.id.item_title_txt);

			holder.iconView =  rowView.findViewById(R.id.check_mark);
			rowView.setTag(holder);
		} else {
			rowView = view;
			holder = (ItemViewHolder3) view.getTag();
		}

		if (position == this.selectedPosition) {
			rowView.setBackgroundResource(R.drawable.blue_block_rect);
		} else {
			rowView.setBackgroundResource(R.drawable.rounded_item_background);
		}

		try {
			holder.titleView.setText(((CategoryItem) itemList.get(position)).name);
			
			// The early return hides the icon but leaves whatever image the recycled row already
			// had.
			if(!((CategoryItem) itemList.get(position)).pinned)
			{
				holder.iconView.setVisibility(View.GONE);
				
			
				return rowView;
			}
			else
			{
				holder.iconView.setVisibility(View.VISIBLE);
			}
			
			int selPos = this.selectedPosition;
			int[] iconIds = this.iconResIds;
		
			// iconResIds needs at least three entries. Index 1 is used on the selected row under
			// themes 0 and 1, index 0 on the selected row under any other theme, and index 2 on
			// all other rows.
			if (position == selPos) {
				if(Xtv.themeIndex==0||Xtv.themeIndex==1)
				{
					holder.iconView.setImageResource(iconIds[1]);
				}
				else
				{
					holder.iconView.setImageResource(iconIds[0]);
				}
			} else {
				holder.iconView.setImageResource(iconIds[2]);
			}
			
			
			return rowView;
		} catch (Exception e) {
		}
		// A missing item or a failed cast still returns the row, keeping the text it had before.
		return rowView;
	}

}
