/*
 * Fragment base that builds its view from the shared base_content_container layout, with an
 * optional title bar and the subclass layout from getLayoutResId inside it. onCreateView runs
 * prepareView, inflates and binds the container, fills it in initViews, then hands it to
 * onContentViewCreated, and onDestroyView releases the binding. onResume and onPause call the
 * onVisible and onInvisible hooks, gated by the lazyLoad, hidden and visible flags. A Handler that
 * holds the fragment only weakly passes its messages to dispatchMessage, which subclasses
 * override.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvania.solivpn.R;

import java.lang.ref.WeakReference;

/**
 * @desc 标题栏基类
 */
public class BaseFragment extends ToastFragment implements View.OnClickListener {
    /**
     * Set to true on a lazy-load resume and back to false on the matching pause. It is protected,
     * so subclasses can read it.
     */
    protected boolean visible;
    protected String title = "";
    /**
     * The Handler is created together with the fragment, so it uses the Looper of the thread that
     * constructs the fragment. getHandler exposes it for posting messages.
     */
    private Handler handler = new WeakHandler(this);

    private Unbinder unbinder;
    private RelativeLayout titleBar;
    private LinearLayout contentContainer;
    private View contentView;
    private boolean hidden;
    private boolean lazyLoad;                                // 是否懒加载

    /**
     * Fragment创建时执行该回调，此时Activity和当前Fragment相关联
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getClass().getSimpleName();
    }

    /**
     * 重绘制其View，执行于onCreate之后
     * @param inflater 用来把XML定义的Layout转换成View对象的工具类
     * @param container Fragment的ViewGroup容器
     * @return 返回Fragment的视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareView();
        if (getLayoutResId() > 0) {
            contentView = inflater.inflate(R.layout.base_content_container, null);
            // Binds the inflated container view, and the Unbinder is kept for onDestroyView.
            unbinder = ButterKnife.bind(contentView);
            initViews(contentView);
            onContentViewCreated(contentView);
            return contentView;
        }

        // With a non-positive id the call reaches ServiceFragment.onCreateView, which returns
        // null, so the fragment has no view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Fragment中的视图已经被移除时执行该回调
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Activity和Fragment关联上时执行该回调
     * @param activity activity
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fragment队用户变的可见时调用
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(getCustomTitle())) {
            getTitle();
        }

        // Without lazyLoad, onVisible runs on every resume. With it, the call goes through only
        // while hidden is set, and the flags are flipped to visible first.
        if (lazyLoad) {
            if (!hidden) {
                return;
            }
            hidden = false;
            visible = true;
        }

        onVisible();
    }

    /**
     * Fragment对用户变得不可见时调用
     */
    @Override
    public void onPause() {
        super.onPause();
        if (TextUtils.isEmpty(getCustomTitle())) {
            getTitle();
        }

        // Mirrors onResume: with lazyLoad set, onInvisible fires only on a visible-to-hidden change.
        if (lazyLoad) {
            if (!visible) {
                return;
            }
            visible = false;
            hidden = true;
        }

        onInvisible();
    }

    /**
     * Falls back to the class name when title is empty. onCreate() already sets title to that name.
     */
    private String getTitle() {
        return TextUtils.isEmpty(title) ? getClass().getSimpleName() : title;
    }

    /**
     * 在此初始化视图子控件
     * @param contentContainer contentContainer
     */
    private void initViews(View contentContainer) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Uses the inflater of the attached Activity, so the fragment must be attached, as it is
        // during onCreateView.
        this.contentContainer = (LinearLayout) contentContainer.findViewById(R.id.ll_content_container);

        titleBar = (RelativeLayout) contentContainer.findViewById(R.id.rl_title_bar);
        RelativeLayout backLayout = (RelativeLayout) contentContainer.findViewById(R.id.rl_title_back_left);
        ImageView backIcon = (ImageView) contentContainer.findViewById(R.id.iv_title_back_left);
        TextView titleText = (TextView) contentContainer.findViewById(R.id.tv_title_center);

        // The title bar stays hidden unless a subclass overrides hasTitleBar to return true.
        if (!hasTitleBar()) {
            titleBar.setVisibility(View.GONE);
        }

        if (getLayoutResId() > 0) {
            View contentView = inflater.inflate(getLayoutResId(), null);
            // The subclass layout is inflated without a parent and stretched to fill the content
            // area.
            this.contentContainer.addView(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void prepareView() {
    }

    protected void onContentViewCreated(View view) {
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected String getCustomTitle() {
        return null;
    }

    @Override
    public void onClick(View view) {
    }


    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Receives each message the handler delivers while the fragment is still reachable. The
     * default does nothing.
     */
    protected boolean dispatchMessage(Message msg) {
        return false;
    }

    protected Handler getHandler() {
        return handler;
    }

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep it alive after it
     * is released.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<BaseFragment> owner;

        WeakHandler(BaseFragment owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the fragment has been collected, any later message is dropped.
            if (owner.get() == null) {
                return;
            }

            owner.get().dispatchMessage(msg);
        }
    }
}
