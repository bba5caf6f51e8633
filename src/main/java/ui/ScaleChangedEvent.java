package ui;

/**
 * One entry of the ruler's ratio history: the scale ratio and whether the user starred it.
 */
public class ScaleChangedEvent {

    public final float value;

    public boolean star;

    public ScaleChangedEvent(float value, boolean star) {
        this.value = value;
        this.star = star;
    }
}
