package mobi.quasatec.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.cinema.R;

/**
 * Image button that cycles aspect modes; the returned mode comes first in the list and the icon
 * shows the mode after it.
 */
public class AspectButton extends AppCompatImageButton {
    private List<Integer> aspectModes;
    private Map<Integer, Integer> aspectIcons;

    public AspectButton(Context context) {
        this(context, null);
    }

    public AspectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // aspect modes in the order the button cycles through them
        aspectModes = new ArrayList<>(Arrays.asList(1, 3, 0));
        aspectIcons = new HashMap<>();
        aspectIcons.put(0, R.drawable.aspect_original);
        aspectIcons.put(1, R.drawable.aspect_width);
        aspectIcons.put(3, R.drawable.aspect_fill);
        updateIcon();

    }

    private void updateIcon() {
        // Uses index 1, the next mode, so the icon shows what the next press chooses.
        setImageResource(aspectIcons.get(aspectModes.get(1)));
    }

    public int nextAspect() {
        // Moves the head to the end: [1,3,0] becomes [3,0,1], returns 3 and shows the icon for 0.
        Integer i = aspectModes.remove(0);
        aspectModes.add(i);
        updateIcon();
        return aspectModes.get(0);
    }
}
