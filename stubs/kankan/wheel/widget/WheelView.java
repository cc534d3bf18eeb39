package kankan.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the kankan wheel widget, which no registry serves: a small working wheel.
 * It shows its adapter's item views around the current item, and scrolls over a given time
 * on the main looper, telling its listeners as it goes.
 */
public class WheelView extends LinearLayout {
	private static final int FRAME_MS = 20;

	private WheelViewAdapter mAdapter;
	private int mCurrentItem;
	private boolean mCyclic;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public WheelView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		mAdapter = adapter;
		showItems();
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		showItems();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/** Wraps the index when cyclic; otherwise an index outside the items is ignored. */
	public void setCurrentItem(int index) {
		int count = mAdapter.getItemsCount();
		if (mCyclic) {
			index = Math.floorMod(index, count);
		} else if (index < 0 || index >= count) {
			return;
		}
		if (index != mCurrentItem) {
			int oldValue = mCurrentItem;
			mCurrentItem = index;
			showItems();
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, oldValue, index);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	/** Moves by itemsToScroll items over time ms, a step every frame. */
	public void scroll(final int itemsToScroll, final int time) {
		final int start = mCurrentItem;
		final long begin = SystemClock.uptimeMillis();
		for (OnWheelScrollListener listener : mScrollingListeners) {
			listener.onScrollingStarted(this);
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - begin;
				if (elapsed < time) {
					setCurrentItem(start + (int) (itemsToScroll * elapsed / time));
					mHandler.postDelayed(this, FRAME_MS);
				} else {
					setCurrentItem(start + itemsToScroll);
					for (OnWheelScrollListener listener : mScrollingListeners) {
						listener.onScrollingFinished(WheelView.this);
					}
				}
			}
		});
	}

	/** Shows the current item with its neighbours above and below. */
	private void showItems() {
		removeAllViews();
		int count = mAdapter.getItemsCount();
		for (int i = mCurrentItem - 1; i <= mCurrentItem + 1; i++) {
			if (mCyclic || (i >= 0 && i < count)) {
				addView(mAdapter.getItem(Math.floorMod(i, count), null, this));
			}
		}
	}
}
