/*
 * Fragment base with a title bar and a left back button, built like BaseFragment's view but kept
 * in its own fields. onCreateView runs prepareView, inflates base_content_container, binds it,
 * fills it in initViews with the layout id from the subclass, and passes it to
 * onContentViewCreated. setBackButton and setTitleText write to views that initViews finds, so
 * they work only after onCreateView has built the view. The hosting Context is held in context
 * from onAttach until onDetach.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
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

/**
 * @desc 标题栏基类
 */
public class TitleBarFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Keeps its own title, view and lazy-load state alongside BaseFragment's copies. Both sets are
     * updated, because the overrides of onCreate, onDestroyView, onResume and onPause call super.
     */
    protected Context context;
    protected boolean visible2;
    protected String title2 = "";

    private Unbinder unbinder;
    private RelativeLayout titleBar;
    private LinearLayout contentContainer;
    private TextView titleText;
    private ImageView backIcon;
    private RelativeLayout backButton;
    private View contentView;
    private boolean hidden;
    private boolean lazyLoad;                                // 是否懒加载

    /**
     * Fragment创建时执行该回调，此时Activity和当前Fragment相关联
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mirrors BaseFragment.onCreate, which has already set its own title the same way.
        title2 = getClass().getSimpleName();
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
            // The binder goes into this class's own unbinder, which onDestroyView below releases.
            unbinder = ButterKnife.bind(contentView);
            initViews(contentView);
            onContentViewCreated(contentView);
            return contentView;
        }

        // Reached only for a non-positive id. BaseFragment then makes the same check and falls
        // through to ServiceFragment, which returns null.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Fragment中的视图已经被移除时执行该回调
     */
    @Override
    public void onDestroyView() {
        // super.onDestroyView unbinds BaseFragment's binder, which is null on this path, and clears
        // ServiceFragment's view.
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
        // context holds the attached Context until onDetach() sets it back to null.
        context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * Fragment队用户变的可见时调用
     */
    @Override
    public void onResume() {
        // super.onResume runs BaseFragment's visibility logic, which calls onVisible.
        super.onResume();
        if (TextUtils.isEmpty(getCustomTitle())) {
            getTitle();
        }

        // This block only flips visible2 and hidden. It returns early while hidden is false and
        // calls no hook.
        if (lazyLoad) {
            if (!hidden) {
                return;
            }
            hidden = false;
            visible2 = true;
        }
    }

    /**
     * Fragment对用户变得不可见时调用
     */
    @Override
    public void onPause() {
        // As with onResume, super.onPause calls onInvisible.
        super.onPause();
        if (TextUtils.isEmpty(getCustomTitle())) {
            getTitle();
        }

        // Mirrors the resume block: it returns early unless visible2 is set, then marks the
        // fragment hidden.
        if (lazyLoad) {
            if (!visible2) {
                return;
            }
            visible2 = false;
            hidden = true;
        }
    }

    /**
     * 设置标题左侧按钮
     * @param iconResource 左侧的图标
     * @param listener click listener
     */
    public void setBackButton(int iconResource, View.OnClickListener listener) {
        // Needs the view built by onCreateView, since backIcon and backButton are found in
        // initViews. It also shows the button that initViews hid when hasBackButton returned
        // false.
        backIcon.setBackgroundDrawable(getResources().getDrawable(iconResource));
        backButton.setOnClickListener(listener);
        backButton.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String text) {
        // titleText is also found in initViews, so call this only after the view exists.
        titleText.setText(text);
    }

    private String getTitle() {
        // onCreate stores the class name in title2, so the fallback applies only if a subclass
        // empties it.
        return TextUtils.isEmpty(title2) ? getClass().getSimpleName() : title2;
    }

    /**
     * 在此初始化视图子控件
     * @param contentContainer contentContainer
     */
    private void initViews(View contentContainer) {
        // Uses the inflater of the attached Activity, so the fragment must be attached, as it is
        // during onCreateView.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        this.contentContainer = (LinearLayout) contentContainer.findViewById(R.id.ll_content_container);
        titleBar = (RelativeLayout) contentContainer.findViewById(R.id.rl_title_bar);
        backButton = (RelativeLayout) contentContainer.findViewById(R.id.rl_title_back_left);
        backIcon = (ImageView) contentContainer.findViewById(R.id.iv_title_back_left);
        titleText = (TextView) contentContainer.findViewById(R.id.tv_title_center);

        // The back button starts hidden unless hasBackButton returns true, and setBackButton can
        // show it later.
        if (!hasBackButton()) {
            backButton.setVisibility(View.GONE);
        }

        if (!hasTitleBar()) {
            titleBar.setVisibility(View.GONE);
        }

        // Always true when reached from onCreateView, which checks the same id before calling
        // here.
        if (getLayoutResId() > 0) {
            View contentView = inflater.inflate(getLayoutResId(), null);
            // The subclass layout is inflated without a parent and fills the content area.
            this.contentContainer.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void prepareView() {
    }

    @Override
    protected void onContentViewCreated(View view) {
    }

    // Subclasses must supply their own layout.
    @Override
    protected int getLayoutResId() {
        throw new NullPointerException();
    }

    @Override
    protected String getCustomTitle() {
        return null;
    }

    /**
     * Both this and hasBackButton default to false, so neither the title bar nor the back button
     * shows unless a subclass returns true.
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    public boolean hasBackButton() {
        return false;
    }

    @Override
    public void onClick(View view) {
    }
}
