/*
 * Single-method contract whose start takes a Context and a Request and returns nothing.
 */
package app.listener2;

import android.content.Context;

import session.Request;

public interface Starter {
        void start(Context context, Request request);
    }
