package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/** Part of the kankan wheel stand-in (see WheelView): the items that a wheel shows. */
public interface WheelViewAdapter {
	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);
}
