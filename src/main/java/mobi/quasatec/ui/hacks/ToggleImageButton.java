/*
 * An ImageButton that acts as a checkable toggle, storing its checked state in the view's selected
 * flag. Each click flips the state before normal click handling runs, and every setChecked call
 * notifies the listener. The checked state is also added to the drawable state as state_checked,
 * so state-based drawables can react to it.
 */
package mobi.quasatec.ui.hacks;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageButton;

import mobi.cinema.R;

public class ToggleImageButton extends ImageButton implements Checkable {
    private OnCheckedChangeListener onCheckedChangeListener;

    public ToggleImageButton(Context context) {
        // Built without attributes, the button starts unchecked because the selected flag defaults
        // to false.
        super(context);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:checked from XML; the listener field is still null here, so no callback
        // fires during construction.
        setChecked(attrs);
    }

    public ToggleImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChecked(attrs);
    }

    private void setChecked(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ToggleImageButton);

        // Unset means unchecked.
        boolean checked = a.getBoolean(R.styleable.ToggleImageButton_android_checked, false);
        setChecked(checked);

        // recycle returns the TypedArray to the framework, so it must not be read afterwards.
        a.recycle();
    }


    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    @Override
    public boolean isChecked() {
        return isSelected();
    }

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };


    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that state_checked fits when merged.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    @Override
    public boolean performClick() {
        // Toggling first means that click listeners invoked by super already see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
    }

    @Override
    public void setChecked(boolean checked) {
        setSelected(checked);
        // Fires on every call, even when the value is unchanged.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }


    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(ToggleImageButton toggleImageButton, boolean isChecked);
    }
}
