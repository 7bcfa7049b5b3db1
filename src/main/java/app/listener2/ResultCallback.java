/*
 * Single-method callback whose onResult receives a Request and returns nothing.
 */
package app.listener2;

import session.Request;

public interface ResultCallback {
        void onResult(Request request);
    }
