// Stand-in for the Play services tasks' on-complete listener: v() gets the task once it is done.
package i6;

public interface c_2 {
    void v(m_2 task);
}
