/*
 * Image button that cycles the resize modes of the player's AspectRatioFrameLayout. Each
 * nextAspect call rotates the mode list, and the icon always shows the mode that the following
 * call will select.
 */
package mobi.quasatec.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.cinema.R;

public class AspectButton extends AppCompatImageButton {
    private List<Integer> aspectModes;
    private Map<Integer, Integer> aspectIcons;

    public AspectButton(Context context) {
        this(context, null);
    }

    public AspectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // aspect modes in the order the button cycles through them
        aspectModes = new ArrayList<>(Arrays.asList(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
                AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_FIT));
        // Every mode in aspectModes needs an icon here, or updateIcon unboxes a null and throws.
        aspectIcons = new HashMap<>();
        aspectIcons.put(AspectRatioFrameLayout.RESIZE_MODE_FIT, R.drawable.aspect_original);
        aspectIcons.put(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, R.drawable.aspect_width);
        aspectIcons.put(AspectRatioFrameLayout.RESIZE_MODE_FILL, R.drawable.aspect_fill);
        updateIcon();

    }

    private void updateIcon() {
        // Index 1 is the mode the next nextAspect call returns, so right after construction
        // ([width, fill, fit]) the fill icon shows; the list must hold at least two modes.
        setImageResource(aspectIcons.get(aspectModes.get(1)));
    }

    public int nextAspect() {
        // Moves the head to the end: [width, fill, fit] becomes [fill, fit, width], returns fill
        // and shows the icon for fit.
        Integer current = aspectModes.remove(0);
        aspectModes.add(current);
        updateIcon();
        return aspectModes.get(0);
    }
}
