// Stand-in for androidx.activity's activity result callback.
package e;

public interface b_2 {
    /** Gets the result of a launched request, e.g. an e.a_2 activity result. */
    void t(Object value);
}
