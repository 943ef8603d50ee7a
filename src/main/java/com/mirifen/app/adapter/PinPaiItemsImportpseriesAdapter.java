/*
 * Fills the importPseries section grid with at most three cells. Each cell shows the image named
 * by the map's "leadPic" value, loaded through FinalBitmap, plus the map's "name". The map is
 * stored as the cell's tag so a click listener can forward its psid, name and pbid.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.R;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class PinPaiItemsImportpseriesAdapter extends BaseAdapter {

	private List<Map<String, String>> dataList;

	private LayoutInflater mInflater;

	private RelativeLayout.LayoutParams params;

	private FinalBitmap fb;

	public PinPaiItemsImportpseriesAdapter(Context context,
			List<Map<String, String>> dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		// Shows at most three cells: 2 maps give 2 and 6 maps give 3, so with a long list only the
		// first three series appear.
		return dataList.size() <= 3 ? dataList.size() : 3;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> itemInfo = dataList.get(position);
		View view = mInflater.inflate(
				R.layout.pinpai_items_importpseries_items, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		// Reads "leadPic" rather than "pic", so the maps for this grid need that key to show an
		// image.
		fb.display(imageView, itemInfo.get("leadPic"));

		TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
		itemTitle.setText(itemInfo.get("name"));
		view.setTag(itemInfo);
		return view;
	}

}
