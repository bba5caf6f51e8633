// Stand-in for appcompat's menu builder callback of a Toolbar: told when the menu changes mode.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;

public interface ToolbarMenuCallback {
    void L(MenuBuilder menu);
}
