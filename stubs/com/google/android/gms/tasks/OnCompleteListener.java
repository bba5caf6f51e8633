// Stand-in for the Play services tasks' on-complete listener: v() gets the task once it is done.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void v(Task task);
}
