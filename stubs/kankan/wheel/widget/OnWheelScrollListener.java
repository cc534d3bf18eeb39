package kankan.wheel.widget;

/** Part of the kankan wheel stand-in (see WheelView): told when a scroll starts and ends. */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
