/*
 * Caches the child views of one game row so ListViewAdapter can refill a recycled row without
 * looking them up again.
 */
package com.eltedor.activity;

import android.widget.Button;
import android.widget.TextView;

import com.android.tiger.image.SmartImageView;

class ViewHolder {
	final GameListActivity activity;
	SmartImageView smartImageView;
	TextView name;
	Button down;
	TextView descrption;

	ViewHolder(GameListActivity activity) {
		this.activity = activity;
	}

}
