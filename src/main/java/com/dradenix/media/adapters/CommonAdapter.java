/*
 * Base list adapter that keeps its rows in a JSONArray and gives the list its count, item lookup,
 * appends, replacement and clearing. Subclasses such as AnthologyAdapter supply getView and read
 * mDatas, mContext and inflater directly. The append and replace methods call notifyDataSetChanged
 * so the attached list redraws; removeArray does not.
 */
package com.dradenix.media.adapters;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.dradenix.media.utils.tools.cache.LruCacheWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommonAdapter extends BaseAdapter {
	protected Activity mContext;
	/** 展示的数据 */
	protected JSONArray mDatas;
	protected Handler mHandler;
	/** 缓存 **/
	protected LruCacheWrapper mCacheWrapper;
	protected LayoutInflater inflater;
	/**
	 * Starts at 15 and is only stored and returned here.
	 */
	protected int pageSize = 15;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Leaves mContext and inflater null, so a subclass that inflates views needs the Activity
	 * constructor.
	 */
	public CommonAdapter() {
		mDatas = new JSONArray();
	}

	public CommonAdapter(Activity context) {
		this.mContext = context;
		mDatas = new JSONArray();
		inflater = LayoutInflater.from(mContext);
	}

	public CommonAdapter(Activity context, Handler handler, LruCacheWrapper wraper) {
		this.mContext = context;
		mDatas = new JSONArray();
		mHandler = handler;
		mCacheWrapper = wraper;
		inflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		return (mDatas == null) ? 0 : mDatas.length();
	}

	public Object getItem(int position) {
		try {
			// An index outside the array makes JSONArray.get throw; that is caught and null is
			// returned.
			return (mDatas != null) ? mDatas.get(position) : null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids change when rows are inserted or replaced.
		return position;
	}

	public void addJsonData(JSONObject json) {
		if (mDatas != null) {
			mDatas.put(json);
			notifyDataSetChanged();
		}
	}

	public void addDatas(JSONArray datas) {
		if (datas == null || datas.length() == 0)
			return;
		for (int i = 0; i < datas.length(); i++) {
			try {
				// Entries that are not JSON objects throw here and are skipped, so only objects
				// are appended.
				JSONObject jsonObject = datas.getJSONObject(i);
				mDatas.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		notifyDataSetChanged();
	}

	public void refreshJsonArray(JSONArray datas) {
		if (datas == null)
			return;
		// The caller's array is kept by reference, not copied, so later addDatas calls append to
		// that same array.
		this.mDatas = datas;
		notifyDataSetChanged();
	}

	public void removeArray() {
		// No notification is sent, so the list keeps showing old rows until the next data call or
		// an explicit notifyDataSetChanged.
		this.mDatas = new JSONArray();
	}
}
