/*
 * Adapts a list of GridViewItem to grid cells inflated from layout_grid_item, filling each cell's
 * name, value and background image from its item. setGZHs stores the list it is given by
 * reference, without copying it. getView reuses recycled cells through a ViewHolder kept in the
 * view tag, so each cell's children are looked up only once.
 */
package com.elnevan.cpuplus.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.cpuplus.R;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

	private Context mContext;

	private List<GridViewItem> gzhs = new ArrayList<GridViewItem>();

	public GridViewAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
		return gzhs == null ? 0 : gzhs.size();
	}

	@Override
	public Object getItem(int position) {
		return gzhs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (gzhs == null) return null;
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_grid_item, null);
			holder.title = convertView.findViewById(R.id.name);
			holder.img = convertView.findViewById(R.id.gridImgView);
			holder.value = convertView.findViewById(R.id.value);
			holder.vView = convertView.findViewById(R.id.vView);
			holder.hView = convertView.findViewById(R.id.hView);
			// Storing the holder lets a recycled convertView skip the findViewById lookups in the
			// else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GridViewItem obj = gzhs.get(position);
		holder.title.setText(obj.getName());
		holder.value.setText(obj.getValue());
		// Sets the image as a background resource from the item's resource id.
		holder.img.setBackgroundResource(obj.getImgRID());
		return convertView;
	}

	public void setGZHs(List<GridViewItem> gzhList) {
		this.gzhs = gzhList;
	}

	public final class ViewHolder {
		public TextView title,value;
		public ImageView img;
		public View vView,hView;
	}
}
