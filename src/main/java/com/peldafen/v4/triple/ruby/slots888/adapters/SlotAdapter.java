/*
 * Gives a wheel widget the views of one reel, counting and indexing its symbols from
 * Constants.items.
 */
package com.peldafen.v4.triple.ruby.slots888.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldafen.v4.triple.ruby.slots888.utils.Constants;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/** 
 * {@code SlotAdapter} 
 * the symbols of one reel: Constants.items in their order, each shown as its image
 */

public class SlotAdapter implements WheelViewAdapter {
	private Context mContext;
	
	public SlotAdapter(Context context) {
		mContext = context;
	}
	
	@Override
	public int getItemsCount() {
		return Constants.items.length;
	}
	
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is already an ImageView; null or any other view
		// gets a new ImageView from the stored context, so a reel keeps building few views while
		// it scrolls.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
		image.setImageResource(Constants.items[index]);
		return image;
	}
}
