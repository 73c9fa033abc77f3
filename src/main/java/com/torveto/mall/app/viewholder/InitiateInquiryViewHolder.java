/*
 * Collects an inquiry's company details and a list of material rows, then hands them as one
 * ProjectDetail to NextPageInquiryActivity. The form starts with one blank material row;
 * bindInquiry fills it from an existing inquiry and clearForm empties it. Choosing a supplier is a
 * round trip. A row's supplier click remembers that row in material and opens
 * SearchSupplierActivity. The caller later passes the chosen supplier to setIntentionSupplier,
 * which writes it into the remembered row.
 */
package com.torveto.mall.app.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.activity.NextPageInquiryActivity;
import com.torveto.mall.app.activity.SearchSupplierActivity;
import com.torveto.mall.app.adapter.MaterialInfoRecyclerAdapter;

import app.model.ProjectDetail;
import app.model.PurchaseItem;
import app.model.SupplierInfo;
import app.base.BaseActivity;
import app.util.CommonUtils;
import app.util.ToastUtils;

import java.util.List;

public class InitiateInquiryViewHolder {
    @BindView(R.id.view_company_name)
    public EditText viewCompanyName;
    @BindView(R.id.view_contact)
    public EditText viewContact;
    @BindView(R.id.view_contact_number)
    public EditText viewContactNumber;
    @BindView(R.id.view_credit_code)
    public EditText viewCreditCode;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public MaterialInfoRecyclerAdapter materialAdapter;

    public BaseActivity activity;

    public InitiateInquiryViewHolder(BaseActivity activity, View rootView) {
        ButterKnife.bind(this, rootView);
        this.activity = activity;
        initViews();
    }

    public final void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        materialAdapter = new MaterialInfoRecyclerAdapter();
        viewRecycler.setAdapter(materialAdapter);
        // One blank row is added so the form never starts without a material entry.
        materialAdapter.addMaterial();
        materialAdapter.setOnSupplierClickListener(new MaterialInfoRecyclerAdapter.OnSupplierClickListener() {
            @Override
            public void onSupplierClick(PurchaseItem material) {
                InitiateInquiryViewHolder.this.material = material;
                SearchSupplierActivity.start(activity, material.intentionSupplier, 1);
            }
        });
    }

    /**
     * When bindInquiry has set this, onNextPageClick updates the same object rather than creating
     * a new one.
     */
    public ProjectDetail inquiry;
    public PurchaseItem material;

    public void clearForm() {
        viewCompanyName.setText("");
        viewContact.setText("");
        viewContactNumber.setText("");
        viewCreditCode.setText("");
        // Mirrors the start state by clearing the rows and adding one blank row. Resetting inquiry
        // makes the next submit build a new ProjectDetail.
        materialAdapter.clear();
        materialAdapter.addMaterial();
        inquiry = null;
    }

    public void bindInquiry(ProjectDetail inquiry) {
        viewCompanyName.setText(inquiry.companyName);
        viewContact.setText(inquiry.contact);
        viewContactNumber.setText(inquiry.contactNumber);
        viewCreditCode.setText(inquiry.creditCode);
        materialAdapter.setMaterials(inquiry.materials);
        this.inquiry = inquiry;
    }

    /**
     * Precondition: a supplier click must have happened first, since material is null until then.
     * notifyDataSetChanged redraws all rows because the edited row's position is not known here.
     */
    public void setIntentionSupplier(SupplierInfo supplier) {
        this.material.intentionSupplier = supplier;
        materialAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.view_add_material_layout)
    public void onAddMaterialClick() {
        materialAdapter.addMaterial();
    }

    @OnClick(R.id.view_next_page)
    public void onNextPageClick() {
        String companyName = viewCompanyName.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showToast(activity, "请输入公司名称");
            return;
        }
        String contact = viewContact.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showToast(activity, "请输入联系人");
            return;
        }
        String contactNumber = viewContactNumber.getText().toString();
        if (TextUtils.isEmpty(contactNumber)) {
            ToastUtils.showToast(activity, "请输入联系电话");
            return;
        }
        if (!CommonUtils.isValidPhoneNumber(contactNumber)) {
            ToastUtils.showToast(activity, "请输入正确的手机号");
            return;
        }
        String creditCode = viewCreditCode.getText().toString();
        if (TextUtils.isEmpty(creditCode)) {
            ToastUtils.showToast(activity, "请输入统一社会信用代码");
            return;
        }
        // Each row needs a name, category, supplier, model, quantity and unit. An empty list
        // passes this loop.
        List<PurchaseItem> materials = materialAdapter.getMaterials();
        for (PurchaseItem record : materials) {
            if (TextUtils.isEmpty(record.name)
                    || TextUtils.isEmpty(record.categoryName)
                    || record.intentionSupplier == null
                    || TextUtils.isEmpty(record.model)
                    || TextUtils.isEmpty(record.purchaseQuantity)
                    || TextUtils.isEmpty(record.unit)) {
                ToastUtils.showToast(activity, "请完善材料信息");
                return;
            }
        }
        if (inquiry == null) {
            inquiry = new ProjectDetail();
        }
        inquiry.companyName = companyName;
        inquiry.contact = contact;
        inquiry.contactNumber = contactNumber;
        inquiry.creditCode = creditCode;
        inquiry.materials = materials;
        NextPageInquiryActivity.start(activity, inquiry, 0);
    }
}
