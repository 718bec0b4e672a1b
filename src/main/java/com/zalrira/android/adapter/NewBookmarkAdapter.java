package com.zalrira.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.zalrira.android.model.ItemModel;
import com.belvovex.fitness.hindi.android.activity.R;
import com.landevia.ssc.db.DBAdapter;

import java.sql.SQLException;
import java.util.List;

/**
 * Adapter to display bookmarks: the feed adapter with rows of a title, a date and a check box that
 * flags the bookmark for deletion.
 */
public class NewBookmarkAdapter extends NewAdapter {
	private Context context;
	private int rowResID;
	private DBAdapter db;

	public NewBookmarkAdapter(Context context, int rowResID, List<ItemModel> items) {
		super(context, rowResID, items);
		this.context = context;
		this.rowResID = rowResID;
		db = new DBAdapter(context);
	}

	@Override
	public View getView(int position, View cView, ViewGroup parent) {
		final ItemModel itemModel = (ItemModel) getItem(position);
		View rowView = LayoutInflater.from(context).inflate(rowResID, parent, false);

		TextView title = (TextView) rowView.findViewById(R.id.title);
		title.setText(itemModel.getTitle());
		TextView publishedDate = (TextView) rowView.findViewById(R.id.publishedDate);
		publishedDate.setText(itemModel.getPublishDate());

		CheckBox delete = (CheckBox) rowView.findViewById(R.id.checkbox);
		delete.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// "y" marks the row for DBAdapter.deleteEntryWithCheckbox. The connection is open
				// for the update alone.
				try {
					db.open().updateValue(isChecked ? "y" : "n", itemModel.getTitle());
				} catch (SQLException e) {
					e.printStackTrace();
				}
				db.close();
			}
		});
		return rowView;
	}
}
