// Stand-in for the appcompat menu builder, handed through the menu callbacks.
package l;

public class MenuBuilder {
}
