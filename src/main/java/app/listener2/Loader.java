/*
 * Single-method contract whose load receives a Request with an old and a new RefreshState.
 */
package app.listener2;

import levels.RefreshState;
import session.Request;

public interface Loader {
        void load(Request request, RefreshState oldState, RefreshState newState);
    }
