/*
 * Lists group names with optional counts and highlights one selected row. getView reuses recycled
 * rows through a ViewHolder stored in the view's tag. The selected row gets Xtv's second text
 * colour and shows bgSelected; every other row gets the first colour and hides it. setIndex moves
 * the highlight and redraws.
 */
package com.tv.xtreamonline.vod.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

public class TvGroupListAdapter extends BaseAdapter {

	/**
	 * This is a fixed value reported by getN; nothing in this class changes it.
	 */
	private int n=4;
	private final String[] mMenus;
	private final Context context;
	/**
	 * These are per-row count strings, matched to mMenus by position, and may be null.
	 */
	private String[] cnt;
	/**
	 * This is the row drawn as selected, starting from the constructor's select argument.
	 */
	private int selectIndex = 0;

	class ViewHolder {
		TextView tv;
		TextView dsp;
		ImageView bgSelected;
	}

	public TvGroupListAdapter(String[] menus, String[] cnt2, Context context, int select) {
		mMenus = menus;
		cnt=cnt2;
		this.context = context;
		this.selectIndex = select;
	}

	@Override
	public int getCount() {
		return mMenus.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.tv_season_group, null);

			viewHolder = new ViewHolder();
			viewHolder.tv = (TextView) convertView.findViewById(R.id.Group);
			viewHolder.dsp = (TextView) convertView.findViewById(R.id.dsp);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		LinearLayout.LayoutParams layoutParams360 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams360.setMargins(1, 1, 0, 0);
		layoutParams360 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams360.setMargins(1, 1, 1, 0);
		if(position==selectIndex) {
			viewHolder.tv.setTextColor(Xtv.textColorSecond);
		}else{
			viewHolder.tv.setTextColor(Xtv.textColorFirst);
		}
		if(position==selectIndex) {
			viewHolder.dsp.setTextColor(Xtv.textColorSecond);
		}else{
			viewHolder.dsp.setTextColor(Xtv.textColorFirst);
		}

		// bgSelected is looked up on every call because the holder is created without it.
		viewHolder.bgSelected = convertView.findViewById(R.id.bgSelected);
		if(position==selectIndex) {
			viewHolder.bgSelected.setVisibility(View.VISIBLE);

		}else {
			viewHolder.bgSelected.setVisibility(View.GONE);
		}

		viewHolder.tv.setText(mMenus[position]);
		try {

			// Keeps the text before the first dot, e.g. "Season 1.mkv" becomes "Season 1". With no
			// dot, indexOf returns -1, substring throws, and the catch restores the full name.
			viewHolder.tv.setText(mMenus[position].substring(0,mMenus[position].indexOf(".")));
		}catch (Exception e){
			viewHolder.tv.setText(mMenus[position]);
		}
		try {
			if(cnt!=null)
				viewHolder.dsp.setText(cnt[position]);
			try {
				// A count such as "0" or "05" is hidden by clearing the text. A null array or a
				// missing entry throws here and is only logged.
				if (cnt[position].startsWith("0")) {
					viewHolder.dsp.setText("");
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return convertView;
	}

	public int getN() {
		return n;
	}

	public void setIndex(int index) {
		// Moves the highlight to index and makes the list call getView again for the visible rows.
		selectIndex = index;
		notifyDataSetChanged();
	}


	/**
	 * Ignores its argument and only redraws with the current selection.
	 */
	public void notifyIndex0(int i) {
		notifyDataSetChanged();
	}
}
