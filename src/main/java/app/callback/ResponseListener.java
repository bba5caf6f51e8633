package app.callback;

import b6.Response;

/**
 * Single-method callback that hands a b6.Response value to onResponse.
 */
public interface ResponseListener {
    void onResponse(Response response);
}
