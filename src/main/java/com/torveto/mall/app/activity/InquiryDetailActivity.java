/*
 * Shows a read-only inquiry fetched from the server by id: company and contact, a materials list,
 * project details, purchase type and image attachments in a grid. The id and status come from
 * extras set by start. Status 0 adds an Edit action that opens InquiryActivity in edit mode with
 * request code 0, and a successful edit triggers a fresh fetch. initViews creates both adapters
 * before calling loadInquiry, so bindInquiry has adapters to fill; tapping an attachment opens its
 * URL in ImageActivity.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.AttachmentRecyclerAdapter;
import com.torveto.mall.app.adapter.DetailMaterialInfoRecyclerAdapter;
import com.torveto.mall.app.view.TitleBarView;
import com.torveto.mall.download.DownloadManager;
import com.torveto.mall.download.DownloadService;

import app.base.BaseActivity;
import app.model.Country;
import app.model.FileAttachment;
import app.model.ProjectDetail;
import app.model.TextPair;
import app.network.ProcurementApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.util.List;

public class InquiryDetailActivity extends BaseActivity {

    public static final String TAG = InquiryDetailActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_company_name)
    public TextView viewCompanyName;
    @BindView(R.id.view_contact)
    public TextView viewContact;
    @BindView(R.id.view_contact_number)
    public TextView viewContactNumber;
    @BindView(R.id.view_credit_code)
    public TextView viewCreditCode;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_project_name)
    public TextView viewProjectName;
    @BindView(R.id.view_project_scale)
    public TextView viewProjectScale;
    @BindView(R.id.view_project_address)
    public TextView viewProjectAddress;
    @BindView(R.id.view_detailed_address)
    public TextView viewDetailedAddress;
    @BindView(R.id.view_expected_opening_date)
    public TextView viewExpectedOpeningDate;
    @BindView(R.id.view_purchase_type)
    public TextView viewPurchaseType;
    @BindView(R.id.view_payment_method)
    public TextView viewPaymentMethod;
    @BindView(R.id.view_background_note)
    public TextView viewBackgroundNote;
    @BindView(R.id.view_customer_demands)
    public TextView viewCustomerDemands;
    @BindView(R.id.view_attachment_recycler)
    public RecyclerView viewAttachmentRecycler;

    /**
     * Created in initViews before the first fetch; bindInquiry replaces their items on every load.
     */
    public DetailMaterialInfoRecyclerAdapter materialAdapter;
    public AttachmentRecyclerAdapter attachmentAdapter;

    /**
     * Taken from the intent, defaulting to 0 when the extra is absent; the value is sent to the
     * server as is.
     */
    public long inquiryId;
    /**
     * Null until the first fetch succeeds, so the Edit action does nothing before then.
     */
    public ProjectDetail inquiry;
    public List<TextPair> attachments;

    /**
     * Status 0 makes the screen editable; any other value leaves it read-only.
     */
    public static void start(Context context, long id, int status) {
        Intent intent = new Intent(context, InquiryDetailActivity.class);
        intent.putExtra("inquiry_id", id);
        intent.putExtra("inquiry_status", status);
        context.startActivity(intent);
    }

    public final void loadInquiry() {
        Logger.debug(TAG, "getInquiry - id:" + inquiryId);
        // Results are delivered on the main scheduler, and compose(bindToLifecycle()) ties the
        // subscription to this activity's lifecycle.
        ProcurementApi.getInstance().getInquiry(inquiryId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<ProjectDetail>() {
                    @Override
                    public void onNext(ProjectDetail inquiry) {
                        Logger.debug(TAG, "getInquiry success");
                        bindInquiry(inquiry);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getInquiry error", e);
                        // On error the message is shown and any previously bound content stays on
                        // screen.
                        showError(e);
                    }
                });
    }

    public final void bindInquiry(ProjectDetail inquiry) {
        viewCompanyName.setText(inquiry.companyName);
        viewContact.setText(inquiry.contact);
        viewContactNumber.setText(inquiry.contactNumber);
        viewCreditCode.setText(inquiry.creditCode);

        materialAdapter.setItems(inquiry.materials);

        viewProjectName.setText(inquiry.projectName);
        viewProjectScale.setText(inquiry.projectScale);
        // Formats the address as "province city district" with single spaces; all three region
        // objects must be non-null.
        viewProjectAddress.setText(String.format("%s %s %s", inquiry.province.name, inquiry.city.name,
                inquiry.district.name));
        viewDetailedAddress.setText(inquiry.detailedAddress);
        viewExpectedOpeningDate.setText(CommonUtils.formatDate(inquiry.expectedOpeningDate, "yyyy-MM-dd"));

        // Looks up the purchase type's display name by id in the static
        // ProjectDetail.purchaseTypes. If the list is null or has no match, the view keeps its
        // earlier text.
        if (ProjectDetail.purchaseTypes != null) {
            for (Country purchaseType : ProjectDetail.purchaseTypes) {
                if (inquiry.purchaseType.id == purchaseType.id) {
                    viewPurchaseType.setText(purchaseType.name);
                    break;
                }
            }
        }
        viewPaymentMethod.setText(inquiry.paymentMethod);
        viewBackgroundNote.setText(inquiry.backgroundNote);
        viewCustomerDemands.setText(inquiry.customerDemands);

        attachmentAdapter.setAttachments(inquiry.images);

        // Stored last, so the Edit action always uses the most recently bound inquiry.
        this.inquiry = inquiry;
    }

    public final void initViews() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);
        viewTitleBar.setCenterText(R.string.inquiry_detail);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);

        Intent intent = getIntent();
        inquiryId = intent.getLongExtra("inquiry_id", 0L);
        int status = intent.getIntExtra("inquiry_status", 0);
        if (status == 0) {
            viewTitleBar.setRightText(R.string.edit);
            viewTitleBar.setOnRightClickListener(this::onEditClick);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);

        materialAdapter = new DetailMaterialInfoRecyclerAdapter();
        viewRecycler.setAdapter(materialAdapter);

        Resources res = getResources();
        int screenWidth = CommonUtils.getScreenWidth(this);
        // The column count is the usable width divided by the item width, truncated. Example: a
        // 1080 px screen with 32 px margins and 240 px items gives 1016 / 240 = 4 columns. The
        // item width must not exceed the usable width, because GridLayoutManager rejects a span
        // count below 1.
        int availableWidth = screenWidth - res.getDimensionPixelSize(R.dimen.attachment_image_margin_left) -
                res.getDimensionPixelSize(R.dimen.attachment_image_margin_right);
        int spanCount = availableWidth / res.getDimensionPixelSize(R.dimen.attachment_image_item_width);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        viewAttachmentRecycler.setLayoutManager(gridLayoutManager);
        attachmentAdapter = new AttachmentRecyclerAdapter();
        viewAttachmentRecycler.setAdapter(attachmentAdapter);
        attachmentAdapter.setOnAttachmentSelectedListener(this::onAttachmentClick);

        loadInquiry();
    }

    private void onEditClick(View view) {
        if (inquiry != null) {
            // Request code 0 is the one onActivityResult handles below.
            InquiryActivity.launchForEdit(this, inquiry, 0);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAttachmentClick(FileAttachment attachment) {
        ImageActivity.start(this, attachment.url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_detail);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0: {
                if (resultCode == RESULT_OK) {
                    // Refetches after a successful edit so the screen shows the saved values.
                    loadInquiry();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager downloadManager = DownloadService.getDownloadManager();
        // Removes a download listener for each attachment pair's second value, but only when a
        // download manager exists and the list is non-empty.
        if (downloadManager != null && attachments != null && !attachments.isEmpty()) {
            for (TextPair pair : attachments) {
                downloadManager.removeListener(pair.second);
            }
        }
    }
}
