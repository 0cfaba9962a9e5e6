package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

final class ProductsListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	final ImpProducts products;

	public ProductsListAdapter(ImpProducts products, Context context) {
		this.products = products;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// The row count is the map size, so keys must run from 1 to size without gaps.
		return products.productMap.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {		
		ProductViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_product, null);

			holder = new ProductViewHolder(this);
			holder.labelView = (TextView)convertView.findViewById(R.id.tvLabel);
			holder.soundIcon = (ImageView)convertView.findViewById(R.id.ivSound);
			convertView.setTag(holder);
		}
		else {
			holder = (ProductViewHolder)convertView.getTag();
		}

		// Map keys start at 1, so position 0 reads key 1; a missing key gives a null item.
		PackageItem item = (PackageItem) products.productMap.get((long) (position + 1));

		String txt = item.getName();
		holder.labelView.setText(txt);

		// Downloaded takes priority over bought when choosing the icon.
		if (item.isDownloaded()) {
			holder.soundIcon.setImageResource(R.drawable.sound_active);
		}
		else if (item.hasBeenBought()) {
			holder.soundIcon.setImageResource(R.drawable.sound_bought);
		}
		else {
			holder.soundIcon.setImageResource(R.drawable.sound_default);
		}

		// The highlight applies only when ads are shown and the name equals rootTitle exactly.
		if (products.settings.isDualPanel() && txt.equals(products.rootTitle)) {
			convertView.setBackgroundColor(products.getResources().getColor(R.color.list_item_txt_selected));
		}
		else {
			convertView.setBackgroundColor(products.getResources().getColor(R.color.light));
		}

		return convertView;
	}
}
