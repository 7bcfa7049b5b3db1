/*
 * Single-method contract whose create builds a Session from a Context and a Request.
 */
package app.listener2;

import android.content.Context;

import session.Request;
import session.Session;

public interface ChannelFactory {
        Session create(Context context, Request request);
    }
