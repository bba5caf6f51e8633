/*
 * Receives a single ResultStatus when an operation reports its outcome.
 */
package app.playback;

import app.parcel.ResultStatus;

public interface ResultCallback {
   void onResult(ResultStatus result);
}
