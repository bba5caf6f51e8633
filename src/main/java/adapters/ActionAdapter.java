package adapters;

import com.elrirel.ruler.bubble.activity.FlashlightActivity;
import com.elrirel.ruler.bubble.view.SeekBarLevelLed;

import app.ads.TorchController;

import java.util.function.Function;

import prefs.PreferencesHelper;

/**
 * Adapter chosen by {@code kind}, acting on {@code payload}. Kind 2 hands a function on under
 * the function type the camera provider's transform takes (it applies the wrapped function).
 * Kind 17 is the flashlight's strength slider: the level is kept in the torch controller, stored
 * under "seek_level_max" and applied at once when the torch is lit.
 */
public final class ActionAdapter implements Function<Object, Object>, SeekBarLevelLed.Listener {
    public final int kind;
    public final Object payload;

    public ActionAdapter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object input) {
        return ((Function<Object, Object>) payload).apply(input);
    }

    @Override
    public void onLevelChanged(int level) {
        FlashlightActivity activity = (FlashlightActivity) payload;
        TorchController controller = activity.flashlightController;
        controller.seekLevel = level;
        PreferencesHelper.getInstance(activity).putInt("seek_level_max", level);
        // setTorch applies the current state at the new level off the main thread.
        if (controller.torchEnabled) controller.setTorch(true);
    }
}
