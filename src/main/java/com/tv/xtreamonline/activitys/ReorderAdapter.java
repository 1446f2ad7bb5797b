/*
 * Adapts a list of CategoryItem rows for a reorder screen, reading each row straight from items by
 * its position. moveItem shifts one item to a new index and refreshes the list. getView highlights
 * selectedPosition and shows a pin icon whose image is picked from iconResIds by selection and
 * theme. A drag badge appears only on checkedPosition.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.Collections;
import java.util.List;

public final class ReorderAdapter extends BaseAdapter {
	public tvGroupMangerActivity activity;
	public List items;

	public int selectedPosition;
	public int checkedPosition;
	public int reserved;

	public boolean flagged;
	public int[] iconResIds;

	/**
	 * Moves the item by adjacent swaps, so the items in between shift one place toward the gap:
	 * moving from 1 to 3 on [a,b,c,d] gives [a,c,b,d], then [a,c,d,b]. Equal positions swap
	 * nothing but still refresh. Both indices must lie within items.
	 */
	public final void moveItem(int fromPos, int toPos) {
		List list = this.items;
		int i;
		if (fromPos < toPos) {
			i = fromPos;
		
			while (i < toPos) {
				Collections.swap(list, i, i + 1);
				
				i++;
			}
		} else{
			i = fromPos;
		
			while (i > toPos) {
				Collections.swap(list, i, i - 1);
				
				i--;
			}
			
		}
		notifyDataSetChanged();
	
	}

	/**
	 * The refresh redraws every row, so the badge on the previously checked row is hidden.
	 */
	public final void setCheckedPosition(int index) {
		this.checkedPosition = index;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		
		
		// A null list counts as empty, so no rows are shown.
		try {
			return this.items.size();

		} catch (Exception e) {}
		return 0;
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
		ItemHolder holder;
		List itemList = this.items;
		// A row is inflated only when no recycled view is passed in; a recycled row's holder is
		// read back from its tag.
		if (view == null) {
			rowView = View.inflate(this.activity, R.layout.item_child, null);
			holder = new ItemHolder();

			holder.title = (TextView) rowView.findViewById(R.id.item_title_txt);

			holder.icon = (ImageView) rowView.findViewById(R.id.check_mark);
			holder.badge = (ImageView) rowView.findViewById(R.id.iconView);
			rowView.setTag(holder);
		} else {
			rowView = view;
			holder = (ItemHolder) view.getTag();
		}

		if (position == this.selectedPosition) {
			rowView.setBackgroundResource(R.drawable.blue_block_rect);
		} else {
			rowView.setBackgroundResource(R.drawable.rounded_item_background);
		}
		try {
			holder.title.setText(((CategoryItem) itemList.get(position)).name);
			
			if(!((CategoryItem) itemList.get(position)).pinned)
			{
				holder.icon.setVisibility(View.GONE);
				
			
				
			}
			else
			{
				holder.icon.setVisibility(View.VISIBLE);
				int selPos = this.selectedPosition;
				int[] iconIds = this.iconResIds;
			
				// iconResIds needs at least three entries. Index 1 is used for the selected row
				// under themes 0 and 1, index 0 for the selected row under any other theme, and
				// index 2 for every other row.
				if (position == selPos) {
					if(Xtv.themeIndex==0||Xtv.themeIndex==1)
					{
						holder.icon.setImageResource(iconIds[1]);
					}
					else
					{
						holder.icon.setImageResource(iconIds[0]);
					}
				} else {
					holder.icon.setImageResource(iconIds[2]);
				}
				
				
				
			}
		} catch (Exception e) {
		}
		try {
			// The drag badge shows only on checkedPosition. If that row is also selected, the
			// badge image changes only under themes 0 and 1; otherwise the light image is used.
			if (position == this.checkedPosition) {
				
				holder.badge.setVisibility(View.VISIBLE);
				
				if (position == this.selectedPosition) {
						if(Xtv.themeIndex==0||Xtv.themeIndex==1)
						{
							holder.badge.setImageResource(R.drawable.ic_action_drag_activated);
						}
					
						
				} else {
					holder.badge.setImageResource(R.drawable.ic_action_drag_light);
				}
			} else 
			{
				holder.badge.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rowView;
	}

	
}
