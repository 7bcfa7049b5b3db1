/*
 * Inflates a data-binding layout through DataBindingUtil and returns its binding, failing fast
 * when the result is null.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater {
    // 加载数据绑定布局；sync 为空值检查失败时报告的表达式文本
    public static <T extends ViewDataBinding> T inflate(Context context, int layout, ViewGroup root, boolean attachToParent) {
        // Delegates with the text "inflate" reported on a null result.
        return inflate(context, layout, root, attachToParent, "inflate");
    }

    public static <T extends ViewDataBinding> T inflate(Context context, int layout, ViewGroup root, boolean attachToParent, String sync) {
        T inflate = DataBindingUtil.inflate(LayoutInflater.from(context), layout, root, attachToParent);
        // Throws a NullPointerException carrying sync when DataBindingUtil yields null.
        Intrinsics.checkNotNullExpressionValue(inflate, sync);
        return inflate;
    }
}
