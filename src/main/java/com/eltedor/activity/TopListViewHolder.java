/*
 * Holds one ranking row's four text views, cached in that row's view tag.
 */
package com.eltedor.activity;

import android.widget.TextView;

class TopListViewHolder {

	TextView num;
	TextView ordernum;
	TextView time;
	TextView username;
	final TopListActivity activity;

	TopListViewHolder(TopListActivity activity) {
		super();
		this.activity = activity;
	}
}
