/*
 * Binds showGameList, read straight from GameListActivity, to the list rows, one row per game.
 * Rows are inflated once and reused through a ViewHolder kept as the view's tag. Each bind fills
 * the icon, name and HTML description and points the row's download button at that game through
 * openUrl.
 */
package com.eltedor.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.tiger.image.SmartImageView;
import com.android.tiger.image.WebImage;
import com.eltedor.model.Game;
import com.eltedor.util.ResUtils;

class ListViewAdapter extends BaseAdapter {
	final GameListActivity activity;
	Context context;

	public ListViewAdapter(GameListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Read live from the activity, so calling notifyDataSetChanged after the handler changes
		// the list is enough to update the count.
		return activity.showGameList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Game.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Game game = activity.showGameList.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(activity);
			convertView = LayoutInflater.from(context).inflate(
					ResUtils.getID(ResUtils.LAYOUT, "game_list_item"), null);
			holder.smartImageView = (SmartImageView) convertView
					.findViewById(ResUtils.getID(ResUtils.ID, "game_icon"));
			holder.name = (TextView) convertView.findViewById(ResUtils.getID(
					ResUtils.ID, "name"));
			holder.descrption = (TextView) convertView.findViewById(ResUtils
					.getID(ResUtils.ID, "descrption"));
			holder.down = (Button) convertView.findViewById(ResUtils.getID(
					ResUtils.ID, "down_btn"));
			// The holder is kept on the view, so a recycled row skips the findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Integer icon_id = ResUtils.getID(ResUtils.DRAWABLE, "def_icon");
		holder.smartImageView.setImage(new WebImage(game.getIconUrl()), icon_id);
		holder.name.setText(game.getName());
		holder.descrption.setText(Html.fromHtml(game.getDescrption()));
		// A new listener is set on every bind, so a reused row opens the game it now shows, not
		// the one it showed before.
		holder.down.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openUrl(game);
			}
		});
		return convertView;
	}

}
