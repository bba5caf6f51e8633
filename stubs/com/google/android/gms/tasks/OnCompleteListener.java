// Stand-in for the Play services tasks' on-complete listener: onComplete gets the task once it is
// done.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
