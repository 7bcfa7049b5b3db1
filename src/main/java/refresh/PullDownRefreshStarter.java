/*
 * Animates a SmartRefreshLayout down to a target offset and then calls setStateRefreshing. run
 * builds a ValueAnimator and stores it in the layout's ʼٴ field, so a later run can cancel it. The
 * animator's update listener passes each value to ʼʿ, and its end listener picks the final state;
 * both listeners read the layout through this runnable.
 */
package refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import levels.RefreshState;

import interpolator.EaseInterpolator;

public class PullDownRefreshStarter implements Runnable {

    public final int duration;
    public final SmartRefreshLayout layout;
    public final float offset;
    public final boolean keepRefreshing;

    public PullDownRefreshStarter(SmartRefreshLayout iLayout, float iOffset, int iDuration, boolean iKeepRefreshing) {
        this.layout = iLayout;
        this.offset = iOffset;
        this.duration = iDuration;
        this.keepRefreshing = iKeepRefreshing;
    }

    @Override
    public void run() {
        final SmartRefreshLayout refreshLayout = this.layout;

        // Does nothing unless ʼˈ is RefreshState.Refreshing when run executes.
        if (refreshLayout.ʼˈ != RefreshState.Refreshing) {
            return;
        }

        // Setting the old animator's duration to 0 before cancelling makes an end listener created
        // here return early, so it cannot null the new animator or change state.
        if (refreshLayout.ʼٴ != null) {
            refreshLayout.ʼٴ.setDuration(0L);
            refreshLayout.ʼٴ.cancel();
            refreshLayout.ʼٴ = null;
        }

        // 设置状态
        refreshLayout.י = refreshLayout.getMeasuredWidth() / 2.0f;
        ((SmartRefreshLayout.k_2) refreshLayout.ʼʿ).ʾ(RefreshState.PullDownToRefresh);

        // offset 小于 10 时按高度的倍率计算
        float offsetHeight = refreshLayout.ʻˑ == 0 ? refreshLayout.ʻᵢ : refreshLayout.ʻˑ;
        // Offsets below 10 are multiples of ʻˑ, or of ʻᵢ when ʻˑ is 0: 1.5 with ʻˑ of 200 gives
        // 300, while 50 stays 50.
        float offset = this.offset < 10f ? this.offset * offsetHeight : this.offset;
        refreshLayout.ʼٴ = ValueAnimator.ofInt(refreshLayout.ˆ, (int) offset);
        refreshLayout.ʼٴ.setDuration(duration);
        refreshLayout.ʼٴ.setInterpolator(new EaseInterpolator(0));
        refreshLayout.ʼٴ.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                SmartRefreshLayout refreshLayout = PullDownRefreshStarter.this.layout;
                // Frames are applied only while an animator is still held and ʻﹶ is set.
                if (refreshLayout.ʼٴ != null) {
                    if (refreshLayout.ʻﹶ != null) {
                        ((SmartRefreshLayout.k_2) refreshLayout.ʼʿ).ʼ((int) animation.getAnimatedValue(), true);
                    }
                }
            }
        });
        refreshLayout.ʼٴ.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation != null && animation.getDuration() == 0) {
                    return;
                }
                SmartRefreshLayout refreshLayout = PullDownRefreshStarter.this.layout;
                refreshLayout.ʼٴ = null;
                if (refreshLayout.ʻﹶ != null) {
                    // ReleaseToRefresh is set only if ʼˆ is not already that state, and
                    // keepRefreshing is passed inverted to setStateRefreshing. Without ʻﹶ, the
                    // state returns to None.
                    if (refreshLayout.ʼˆ != RefreshState.ReleaseToRefresh) {
                        ((SmartRefreshLayout.k_2) refreshLayout.ʼʿ).ʾ(RefreshState.ReleaseToRefresh);
                    }
                    PullDownRefreshStarter.this.layout.setStateRefreshing(!PullDownRefreshStarter.this.keepRefreshing);
                } else {
                    ((SmartRefreshLayout.k_2) refreshLayout.ʼʿ).ʾ(RefreshState.None);
                }
            }
        });
        refreshLayout.ʼٴ.start();
    }
}
