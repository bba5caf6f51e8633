// Stand-in for androidx core's ContentInfo compat view: the clip, flags and source of a content
// item and the platform ContentInfo it wraps.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoCompat {
    ClipData getClip();

    int getFlags();

    ContentInfo getWrapped();

    int getSource();
}
