/*
 * Exposes PauseDrawable's progress as an android.util.Property so ObjectAnimator can read it and
 * write it; each write goes through setProgress, which redraws.
 */
package app.ui.pause;

import android.util.Property;

public final class PauseProgressProperty extends Property {
    public PauseProgressProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public Object get(Object object) {
        return PauseDrawable.getProgress((PauseDrawable) object);
    }

    @Override
    public void set(Object object, Object value) {
        PauseDrawable.setProgress((PauseDrawable) object, ((Float) value).floatValue());
    }
}
