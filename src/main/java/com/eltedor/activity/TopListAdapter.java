/*
 * Feeds the ranking ListView from the activity's showTopList, reading it on every call instead of
 * keeping its own list, so rows change after the activity calls notifyDataSetChanged. Each row
 * layout is inflated once, and its text views are cached in a TopListViewHolder kept as the view's
 * tag.
 */
package com.eltedor.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tiger.util.Utils;
import com.eltedor.model.Top;
import com.eltedor.util.ResUtils;

import java.util.List;

class TopListAdapter extends BaseAdapter {

	Context context;
	Utils utils;
	final TopListActivity activity;

	/**
	 * The passed list is not stored; rows always come from activity.showTopList.
	 */
	public TopListAdapter(TopListActivity activity, Context context, List mData) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.showTopList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Top at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Top top = (Top) activity.showTopList.get(position);
		TopListViewHolder holder = null;
		// A recycled row already carries its holder in the tag, so only new rows pay for inflating
		// and finding views.
		if (view == null) {
			holder = new TopListViewHolder(activity);
			view = LayoutInflater.from(context).inflate(
					ResUtils.getID(ResUtils.LAYOUT, "top_list_item"), null);
			holder.ordernum = (TextView) view.findViewById(ResUtils.getID(ResUtils.ID,
					"top_item_ordernum"));
			holder.username = (TextView) view.findViewById(ResUtils.getID(ResUtils.ID,
					"top_item_username"));
			holder.num = (TextView) view.findViewById(ResUtils.getID(ResUtils.ID,
					"top_item_num"));
			holder.time = (TextView) view.findViewById(ResUtils.getID(ResUtils.ID,
					"top_item_time"));
			view.setTag(holder);
		} else {
			holder = (TopListViewHolder) view.getTag();
		}
		holder.ordernum.setText(top.getOrderNum());
		holder.username.setText(top.getUserName());
		// Number and type are joined with no separator between them.
		holder.num.setText(String.valueOf(top.getNum()) + top.getType());
		holder.time.setText(top.getTime());
		return view;
	}
}
