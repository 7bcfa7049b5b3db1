package app.databinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.zenlelia.powerinsight.bean.WorkModeBean;

import adapters.TextBindingAdapter;
import compat.ThemeResources;
import strings.StringDecoder;
import drawables.DrawableResources;
import helpers.LayoutDirectionHelper;

import java.util.Objects;

public class WorkModeItemBinding2 extends WorkModeItemBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131296591, 6);
        viewIds.put(2131296456, 7);
        viewIds.put(2131297178, 8);
    }

    public long dirtyFlags = -1L;

    public WorkModeItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.ˊ(bindingComponent, root, 9, viewIds));
    }

    private WorkModeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (TextView) bindings[7],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[2],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[5]);
        this.imgTwo.setTag(null);
        this.imgThree.setTag(null);
        this.root.setTag(null);
        this.itemBottom1.setTag(null);
        this.itemSubtitle.setTag(null);
        this.itemTitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WorkModeBean workMode = workModeValue;
        long workModeDirty = dirtyFlags & 3L;
        String reason;
        String name;
        Drawable background;
        Drawable icon;
        if (workModeDirty != 0L) {
            boolean selector;
            if (workMode != null) {
                reason = workMode.getReason();
                selector = workMode.isSelector();
                name = workMode.getName();
            } else {
                reason = null;
                name = null;
                selector = false;
            }
            if (workModeDirty != 0L) {
                long flags;
                long extraFlag;
                if (selector) {
                    flags = dirtyFlags | 8L;
                    extraFlag = 32L;
                } else {
                    flags = dirtyFlags | 4L;
                    extraFlag = 16L;
                }
                dirtyFlags = flags | extraFlag;
            }
            background = DrawableResources.getDrawable(root.getContext(), selector ? 2131230972 : 2131230975);
            Context context;
            int iconResId;
            if (selector) {
                context = iconView.getContext();
                iconResId = 2131230857;
            } else {
                context = iconView.getContext();
                iconResId = 2131624027;
            }
            Object lock = ThemeResources.lock;
            icon = ThemeResources.DrawableApi.getDrawable(context, iconResId);
        } else {
            background = null;
            reason = null;
            icon = null;
            name = null;
        }
        if ((3L & dirtyFlags) != 0L) {
            AppCompatImageView view = imgTwo;
            com.bumptech.glide.manager.k_2 retriever = com.bumptech.glide.b_2.ʼ(view.getContext());
            Objects.requireNonNull(retriever);
            com.bumptech.glide.k_2 requestManager;
            if (LayoutDirectionHelper.isBackgroundThread()) {
                requestManager = retriever.ʽ(view.getContext().getApplicationContext());
            } else {
                Objects.requireNonNull(view.getContext(),
                        "Unable to obtain a request manager for a view without a Context");
                Activity activity = com.bumptech.glide.manager.k_2.ʻ(view.getContext());
                if (activity == null) {
                    requestManager = retriever.ʽ(view.getContext().getApplicationContext());
                } else if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    retriever.ʽ.clear();
                    com.bumptech.glide.manager.k_2.ʼ(fragmentActivity.ᴵ().ˈˈ(), retriever.ʽ);
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    androidx.fragment.app.n_2 fragment = null;
                    // Walk up from the image view to find the fragment hosting it
                    for (View current = view; !current.equals(contentView); current = (View) current.getParent()) {
                        fragment = retriever.ʽ.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.ʽ.clear();
                    if (fragment != null) {
                        requestManager = retriever.ʾ(fragment);
                    } else {
                        requestManager = retriever.ʿ(fragmentActivity);
                    }
                } else {
                    requestManager = retriever.ʽ(view.getContext().getApplicationContext());
                }
            }
            Objects.requireNonNull(requestManager);
            com.bumptech.glide.j_2 requestBuilder = new com.bumptech.glide.j_2<>(requestManager.ʿ, requestManager,
                    Bitmap.class, requestManager.ˆ)
                    .ʻ(com.bumptech.glide.k_2.ـ);
            requestBuilder.ᵢ(requestBuilder.ᐧᐧ(workMode.getImgId())).ﾞﾞ(view);
            imgThree.setImageDrawable(icon);
            root.setBackground(background);
            TextBindingAdapter.setText(itemBottom1, name);
            TextBindingAdapter.setText(itemSubtitle, reason);
        }
        if ((dirtyFlags & 2L) != 0L) {
            TextView view = itemTitle;
            TextBindingAdapter.setText(view,
                    view.getResources().getString(2131822084)
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        WorkModeBean workModeBean = (WorkModeBean) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setWorkMode(WorkModeBean workMode) {
        updateRegistration(0, workMode);
        this.workModeValue = workMode;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}
