/*
 * Supplies one row per ItemModel to a list view. Each getView call inflates the row layout and
 * fills in the title, a trimmed date and an HTML-rendered description. It also hands the thumbnail
 * to one ImageLoader that every row shares.
 */
package com.zalrira.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.android.model.ItemModel;
import com.zalrira.imageloader.hindi.ImageLoader;
import com.belvovex.fitness.hindi.android.activity.R;

import java.util.List;

/**
 * Adapter to display feed list items
 * 
 */
public class NewAdapter extends BaseAdapter {
	private Context context;
	private int rowResID;
	private List<ItemModel> itemList;
	 
	ImageLoader imgldr;
	
	/** Tag used for debugging. */
	public static final String LOG_TAG = "ListAdapter";

	public NewAdapter(Context context, int rowResID,  List<ItemModel> items) {
		this.context = context;
		this.rowResID = rowResID;
		this.itemList = items;
		imgldr = new ImageLoader(context);
        // This runs on every construction, so each new adapter calls clearCache on its fresh
        // loader before any row is drawn.
        imgldr.clearCache();
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View cView, ViewGroup parent) {
		
		ItemModel itemModel = itemList.get(position);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// A new row is inflated on each call and cView is never reused; false keeps the row out of
		// parent while still using parent for its layout params.
		View rowView = inflater.inflate(rowResID, parent, false);

		TextView title = (TextView) rowView.findViewById(R.id.title);
		title.setText(itemModel.getTitle());
		
		TextView publishedDate = (TextView) rowView.findViewById(R.id.publishedDate);
		// Only the exact text ":00 GMT" is removed, so "10:30:00 GMT" shows as "10:30" and other
		// zones stay whole.
		publishedDate.setText(itemModel.getPublishDate().replace(":00 GMT", ""));
		
		TextView desc = (TextView) rowView.findViewById(R.id.desc);
		
		desc.setText(Html.fromHtml(itemModel.getDesc()+"..."));
		
		ImageView thumbNail = (ImageView) rowView.findViewById(R.id.thunbNail);
		
		imgldr.DisplayImage(itemModel.getThumbNailPath(), thumbNail);
		
		return rowView;
	}
	
}
