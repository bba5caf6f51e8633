// Stand-in for appcompat's menu builder callback of a Toolbar: told when the menu changes mode.
package u3;

import l.l_2;

public interface g_2 {
    void L(l_2 menu);
}
