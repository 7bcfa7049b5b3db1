/*
 * Single-method contract whose open returns a Result for a Context and a Request.
 */
package app.listener2;

import android.content.Context;

import session.Request;
import session.Result;

public interface ProbeFactory {
        Result open(Context context, Request request);
    }
