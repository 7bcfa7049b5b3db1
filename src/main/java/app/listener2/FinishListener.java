package app.listener2;

import session.Request;

public interface FinishListener {
        void onFinish(Request request);
    }
