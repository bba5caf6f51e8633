// Stand-in for the analytics connector as its users hold it; s7.c_2 is the implementation.
package s7;

public interface a_2 {
}
