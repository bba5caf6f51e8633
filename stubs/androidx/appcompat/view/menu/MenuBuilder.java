// Stand-in for the appcompat menu builder, handed through the menu callbacks.
package androidx.appcompat.view.menu;

public class MenuBuilder {
}
