package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater2 {
    // inflates the layout once and fails with errorMsg if no binding was produced
    public static ViewDataBinding inflateBinding(Context context, int i, ViewGroup parent, boolean z, String errorMsg) {
        // DataBindingUtil.inflate returns null when the layout is not a data binding layout. z is
        // passed as attachToParent.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), i, parent, z);
        // A null binding throws here with errorMsg as the message.
        Intrinsics.checkNotNull(binding, errorMsg);
        return binding;
    }
}
