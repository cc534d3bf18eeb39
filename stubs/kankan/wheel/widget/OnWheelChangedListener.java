package kankan.wheel.widget;

/** Part of the kankan wheel stand-in (see WheelView): told when the current item changes. */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
