package app.callback;

import b6.j;

/**
 * Single-method callback that hands a b6.j value to onResponse.
 */
public interface ResponseListener {
    void onResponse(j response);
}
