/*
 * Feeds the package list from the packages screen's packageMap. Row count is the map size, and
 * each row reads the ProductItem stored under key position + 1. That row shows a numbered label,
 * the item's index in a white badge, and a background chosen by download and purchase state. Rows
 * are recycled through PackageViewHolder tags. getView expects keys 1 to size with no gaps, which
 * PackagesLoadTask keeps by inserting at size + 1.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

final class PackagesListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	final ImpPackages packages;

	public PackagesListAdapter(ImpPackages packages, Context context) {
		this.packages = packages;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return packages.packageMap.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position boxed as an Integer, not the map entry; getItemId likewise returns
		// the position.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {		
		PackageViewHolder holder;
		
		// A null convertView means no recycled row is available, so one is inflated and its child
		// views are cached in a holder tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_package, null);
			holder = new PackageViewHolder(this);
			holder.labelView = (TextView)convertView.findViewById(R.id.tvLabel);
			holder.countView = (TextView)convertView.findViewById(R.id.tvNumSentences);
			holder.background = (LinearLayout)convertView.findViewById(R.id.llNumSentences);
			convertView.setTag(holder);
		}
		else {
			holder = (PackageViewHolder)convertView.getTag();
		}

		// Position 0 maps to key 1L. The long cast matters because the map is filled with Long
		// keys, and an Integer key would never equal them.
		ProductItem item = (ProductItem) packages.packageMap.get((long) (position + 1));
		// The int sum is computed before the string joins: position 2 with label "Travel" gives
		// "3. Travel".
		String txt = position + 1 + ". " + item.getLabelDefault();
		holder.labelView.setText(txt);
		holder.countView.setTextColor(Color.WHITE);
		// The badge shows the COUNT value that PackagesLoadTask stored with setIndex, padded with
		// a space on each side.
		holder.countView.setText(" " + item.getIndex() + " ");

		// Downloaded wins over purchased, so a bought and downloaded package gets the downloaded
		// shape; anything else falls to the demo shape.
		if (item.isDownloaded()) {
			holder.background.setBackgroundResource(R.drawable.shape_downloaded);			
		}
		else if (item.isPurchased()) {
			holder.background.setBackgroundResource(R.drawable.shape_paid);
		}
		else {
			holder.background.setBackgroundResource(R.drawable.shape_demo);
		}

		return convertView;
	}
}
