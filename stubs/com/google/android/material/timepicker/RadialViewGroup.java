// Stand-in for material's radial view group (the clock face): children, except those tagged
// "skip", are placed evenly on a circle of the given radius around the centre; a change of
// children posts l() (TaskRunner kind 8) to place them again.
package com.google.android.material.timepicker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.camera.control.TaskRunner;

public class RadialViewGroup extends FrameLayout {
    public static final String SKIP_TAG = "skip";

    public final Runnable updateLayoutParams = new TaskRunner(8, this);
    public int radius;

    public RadialViewGroup(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        scheduleUpdate();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        scheduleUpdate();
    }

    private void scheduleUpdate() {
        removeCallbacks(updateLayoutParams);
        post(updateLayoutParams);
    }

    /** Centres every placed child and moves it onto the circle, the first at the top, clockwise. */
    public void l() {
        ArrayList<View> placed = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!SKIP_TAG.equals(child.getTag()) && child.getVisibility() != GONE) {
                placed.add(child);
            }
        }
        float step = placed.isEmpty() ? 0f : 360f / placed.size();
        for (int i = 0; i < placed.size(); i++) {
            View child = placed.get(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (params.gravity != Gravity.CENTER) {
                params.gravity = Gravity.CENTER;
                child.setLayoutParams(params);
            }
            double angle = Math.toRadians(step * i);
            child.setTranslationX((float) (radius * Math.sin(angle)));
            child.setTranslationY((float) (-radius * Math.cos(angle)));
        }
    }
}
