/*
 * Binds rows of a JSON array to single text views: each object's "title" becomes the row text, and
 * the row whose name derived from its "url" equals the value given to setPlaying is drawn with the
 * highlight colour and background. Storage, counting and data updates come from CommonAdapter;
 * this class only inflates and binds rows.
 */
package com.dradenix.media.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenix.media.R;
import com.dradenix.media.utils.tools.JSONUtils;
import com.dradenix.media.utils.tools.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AnthologyAdapter extends CommonAdapter {
	/**
	 * Compared with each row's URL-derived name. It stays null until setPlaying is called, and
	 * equals(null) is false, so no row is highlighted until then.
	 */
	private String playing;

	/**
	 * With isUpdate false the value is only stored and takes effect the next time rows are bound,
	 * for example on scroll or on a data change.
	 */
	public void setPlaying(String playing,boolean isUpdate){
		this.playing = playing;
		if (isUpdate){
			notifyDataSetChanged();
		}
	}

	public AnthologyAdapter() {
		super();
	}

	public AnthologyAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Only the no-argument constructor leaves inflater null, and then no row view can be
			// built.
			if (inflater == null) {
				return null;
			}
			convertView = inflater.inflate(R.layout.item_anthology, parent, false);
			holder = new ViewHolder();
			holder.name = convertView.findViewById(R.id.item_leftfragment_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (mDatas != null && mDatas.length() > 0) {
			try {
				JSONObject jsonObject = mDatas.getJSONObject(position);
				holder.name.setText(JSONUtils.getString(jsonObject, "title", ""));
				String nameByURL = StringUtils.getNameByURL(JSONUtils.getString(jsonObject, "url", ""));
				// Rows with no derived name are never highlighted, even if playing holds the same
				// value.
				if (!StringUtils.isEmpty(nameByURL) && nameByURL.equals(playing)){
					holder.name.setTextColor(mContext.getResources().getColor(R.color.color_common_title));
					holder.name.setBackgroundResource(R.drawable.playing);
				}else {
					holder.name.setTextColor(mContext.getResources().getColor(R.color.white_color));
					holder.name.setBackgroundResource(R.drawable.other_movies);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}

}
