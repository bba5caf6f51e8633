// Stand-in for appcompat's menu builder callback of a Toolbar: told when the menu changes mode.
package u3;

import l.MenuBuilder;

public interface ToolbarMenuCallback {
    void L(MenuBuilder menu);
}
