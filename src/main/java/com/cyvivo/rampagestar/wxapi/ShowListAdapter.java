/*
 * Fills each list row from a map of strings and highlights the larger of the row's two scores. The
 * from keys and to view ids are paired by index, and the first and third pairs are read as the
 * left and right scores. Rows are taken from the caller's list by position, so the count follows
 * that list's size.
 */
package com.cyvivo.rampagestar.wxapi;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class ShowListAdapter extends BaseAdapter {

	/**
	 * Kept by reference, so rows the caller adds to its own list appear here too.
	 */
	private List<Map<String, String>> list;

	private LayoutInflater mLayoutInflater;

	private String[] mFrom;

	private int mResource;

	private int[] mTo;

	/**
	 * Binds the values under the keys in from to the views with the ids in to.
	 */
	public ShowListAdapter(Context context, List<Map<String, String>> list,
			int resource, String[] from, int[] to) {
		this.list = list;
		this.mFrom = from;
		this.mResource = resource;
		this.mTo = to;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 设置视图
			convertView = mLayoutInflater.inflate(mResource, parent, false);

		// The row view is inflated fresh on every call rather than reused, so no colour or bold
		// from an earlier row carries over; each paired view gets its text here.
		int length = mTo.length;
		for (int index = 0; index < length; index++) {
			TextView textview = (TextView) convertView.findViewById(mTo[index]);
			textview.setText(list.get(position).get(mFrom[index]).toString());
		}
		
		// Assumes from[0] and from[2] are the two scores; if either is not an int, neither is
		// highlighted.
		int left, right;
		try {
			left = Integer.parseInt(list.get(position).get(mFrom[0]));
			right = Integer.parseInt(list.get(position).get(mFrom[2]));
		} catch (NumberFormatException e) {
			return convertView;
		}
		
		// The larger score turns green and bold; left 12 against right 9 marks only the left view,
		// and equal scores mark neither.
		if(left>right){
			TextView textview = (TextView) convertView.findViewById(mTo[0]);
			textview.setTextColor(Color.parseColor("#00ed44"));
			textview.getPaint().setFakeBoldText(true);
		}
		if(left<right){
			TextView textview = (TextView) convertView.findViewById(mTo[2]);
			textview.setTextColor(Color.parseColor("#00ed44"));
			textview.getPaint().setFakeBoldText(true);
		}
		return convertView;
	}

	
	
}
