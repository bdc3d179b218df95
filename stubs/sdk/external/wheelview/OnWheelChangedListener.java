/*
 * Stand-in for the wheel widget: told each time a wheel's current item changes.
 */
package external.wheelview;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
