// Stand-in for androidx.activity's result callback: receives what a launched request returns
// (a Boolean for a permission request, a ResultData for an activity started for result).
package results;

public interface ResultCallback {
    void onResult(Object result);
}
