// Stand-in for the Play services tasks' on-complete listener: v() gets the task once it is done.
package i6;

public interface OnCompleteListener {
    void v(Task task);
}
