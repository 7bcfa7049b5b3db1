/*
 * Single-method callback whose onFinish receives a RefreshLayout, in a parameter named request.
 */
package app.listener2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface FinishListener {
        void onFinish(RefreshLayout request);
    }
