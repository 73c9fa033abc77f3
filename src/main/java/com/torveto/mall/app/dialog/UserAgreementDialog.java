/*
 * Builds a modal agreement prompt: the constructor inflates the layout, binds views and click
 * handlers through ButterKnife, then fills the text view with a message whose agreement title is a
 * clickable link with no underline. Agree, disagree and link taps are each forwarded to the one
 * registered UserAgreementListener, and each tap is ignored until setListener has been called.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;

public class UserAgreementDialog extends Dialog {
    @BindView(R.id.view_content)
    public TextView viewContent;

    public UserAgreementListener listener;

    public UserAgreementDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        initView();
    }

    public final void initView() {
        // The layout must be set before binding, or the required views are not found and
        // ButterKnife throws.
        setContentView(R.layout.view_user_agreement_dialog);

        ButterKnife.bind(this);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("欢迎使用示例应用！为了给您提供数据存储服务，我们会申请访问您的设备存储空间。为了给您推荐个性化资讯，我们会申请访问您的设备信息。\n您可阅读《服务协议及隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");

        // Indices 69..80 cover the agreement title in the text above
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onLinkClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 69, 80, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#42A1FD")), 69, 80, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        viewContent.setText(stringBuilder);
        // Without LinkMovementMethod the ClickableSpan never receives touches. The transparent
        // highlight hides the press highlight on the link.
        viewContent.setMovementMethod(LinkMovementMethod.getInstance());
        viewContent.setHighlightColor(Color.TRANSPARENT);
    }

    public void setListener(UserAgreementListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.view_agree)
    public void onAgreeClick() {
        if (listener != null) {
            listener.onAgree();
        }
    }

    @OnClick(R.id.view_disagree)
    public void onDisagreeClick() {
        if (listener != null) {
            listener.onDisagree();
        }
    }

    public interface UserAgreementListener {
        void onAgree();
        void onDisagree();
        void onLinkClick();
    }
}
