/*
 * Start screen with buttons leading to sign-in and sign-up, plus a line of text whose terms and
 * privacy parts open pages in GeneralWebViewActivity. It registers with EventBus while its view
 * exists, so a CloseStartActivityEvent, posted after a successful password reset, finishes its
 * host activity. Binding and registration happen in onContentViewCreated and are both undone in
 * onDestroyView.
 */
package com.calvania.solivpn.views.login;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.event.CloseStartActivityEvent;
import app.ui.fragment.TitleBarFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvania.solivpn.R;
import com.calvania.solivpn.views.webview.GeneralWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SiginUpFragment extends TitleBarFragment {

    Button btnSignInSelect;
    Button btnSignUpSelect;
    TextView tvSigninTermsPrivacy;
    private Unbinder unbinder;

    public static SiginUpFragment newInstance() {
        return new SiginUpFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Pairs with the register call in onContentViewCreated; EventBus throws if the same
        // subscriber is registered twice, so each view lifecycle must unregister.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        String terms=getResources().getString(R.string.solivpn_signinup_terms);
        SpannableString spannableStringterms = new SpannableString(terms);

        ClickableSpan clickableSpanterms = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the terms page in the app's own web view, titled from a string resource.
                launchActivity(
                        GeneralWebViewActivity.newIntent(getContext(),getResources().getString(R.string.solivault_terms_title),"https://std.service.example/html/term.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds ) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorbtn));//设置颜色
                ds.setUnderlineText(false);//去除下划线
            }
        };

        // 23 and 39 are character offsets into the terms string and must stay inside its length,
        // or setSpan throws; a changed or translated string needs new offsets. Exclusive-exclusive
        // means text inserted at either edge is not added to the link.
        spannableStringterms.setSpan(clickableSpanterms,23,39,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String restrictions=getResources().getString(R.string.solivpn_signinup_privacy);
        SpannableString spannableStringrestrictions = new SpannableString(restrictions);
        ClickableSpan clickableSpanrestrictions = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the privacy page in the app's web view, titled from a string resource.
                launchActivity(GeneralWebViewActivity.newIntent(getContext(),getResources().getString(R.string.solivault_privacy_title),"https://std.service.example/html/privacy.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds ) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorbtn));//设置颜色
                ds.setUnderlineText(false);//去除下划线
            }
        };

        // Offsets 4 to 18 index into the privacy string, with the same bounds rule as the terms
        // span.
        spannableStringrestrictions.setSpan(clickableSpanrestrictions,4,18,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after any text the layout already gives the view: terms first, then privacy.
        tvSigninTermsPrivacy.append(spannableStringterms);
        tvSigninTermsPrivacy.append(spannableStringrestrictions);
        //lets the clickable spans receive clicks
        tvSigninTermsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        btnSignInSelect.setOnClickListener(v->{
            // Opens the sign-in screen without finishing this one.
            launchActivity(new Intent(getActivity(), SigninActivity.class));
        });

        btnSignUpSelect.setOnClickListener(v->{
            // Opens the sign-up screen without finishing this one.
            launchActivity(new Intent(getActivity(), SignUpActivity.class));
        });
    }

    /**
     * Delivered on the main thread, where finishing an activity must happen; it is only received
     * while registered, that is, between view creation and view destruction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeStartActivityEvent(CloseStartActivityEvent event){
        getActivity().finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sigin_up;
    }
}
