package listener;

/**
 * Told by the RulerView each time its scale changes (an align drag, a reset or a picked history
 * ratio).
 */
public interface OnScaleChangeListener {

    void onScaleChange(float scale);
}
