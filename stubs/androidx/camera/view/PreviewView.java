// Stand-in for CameraX's PreviewView: the view a preview use case streams to. With no real
// frames it only records that it is live (streaming) while a bound preview holds its surface.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.Display;
import android.widget.FrameLayout;

import core.PreviewUseCase;
import core.ViewPort;

public class PreviewView extends FrameLayout {

    /** True while a bound preview streams to this view. */
    public boolean streaming;

    /** The preview that holds this view's surface, or null. */
    public PreviewUseCase preview;

    private final PreviewUseCase.SurfaceProvider surfaceProvider = new PreviewUseCase.SurfaceProvider() {
        @Override
        public void onSurfaceRequested(PreviewUseCase request) {
            preview = request;
            streaming = request.camera != null;
        }

        @Override
        public void onSurfaceReleased(PreviewUseCase request) {
            if (preview == request) {
                preview = null;
                streaming = false;
            }
        }
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PreviewUseCase.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /**
     * The area the preview fills: the view's size, or the display's while the view is not laid out
     * yet; null while the view is not attached to a display.
     */
    public ViewPort getViewPort() {
        Display display = getDisplay();
        if (display == null) {
            return null;
        }
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new ViewPort(new Rational(width, height), display.getRotation());
    }
}
