package com.torveto.mall.inquiry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.UserManager;
import app.model.City;
import app.model.District;
import app.model.ProjectDetail;
import app.model.Province;
import app.model.PurchaseItem;
import app.model.SupplierInfo;
import app.model.UserInfo;
import app.network.ApiManager;
import app.network.ProcurementApi;
import app.prefs.UserPrefs;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.NextPageInquiryActivity;
import com.torveto.mall.app.dialog.ThirdSelectDialog;

import java.util.ArrayList;
import java.util.Collections;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the user does on these screens: log in, tap a list row, type into a field, read a toast. */
final class Screens {
    private Screens() {
    }

    /** Lays the list out (as the screen would) and taps the row at the given position. */
    static View row(RecyclerView list, int position) {
        layOut(list, View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** Lays the list out one screen high and flings it to its end (which asks for the next page). */
    static void scrollToEnd(RecyclerView list) {
        layOut(list, View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.scrollBy(0, 100_000);
        ShadowLooper.idleMainLooper();
    }

    private static void layOut(View list, int heightSpec) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), heightSpec);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** A finger pulls the layout down well past its header and lets go. */
    static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 900; y += 60) {
            layout.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        ShadowLooper.idleMainLooper();
    }

    static void tapRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** A tap, then the main looper runs (ButterKnife's debounced clicks are re-enabled by a posted task). */
    static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handles the click on " + view);
        }
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Focuses the field first, as a user's tap does (some forms copy text only while focused). */
    static void type(TextView field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    /** The inquiry as the first page (InitiateInquiryViewHolder) hands it on: company, contact, one material. */
    static ProjectDetail firstPage() {
        ProjectDetail inquiry = new ProjectDetail();
        inquiry.companyName = "测试置业有限公司";
        inquiry.contact = "刘洋";
        inquiry.contactNumber = "13900000009";
        inquiry.creditCode = "91310000MA1FL9999X";
        PurchaseItem material = new PurchaseItem();
        material.name = "感应龙头";
        material.categoryName = "龙头";
        material.model = "F2";
        material.purchaseQuantity = "40";
        material.unit = "个";
        material.intentionSupplier = new SupplierInfo();
        material.intentionSupplier.supplierId = 1;
        material.intentionSupplier.supplierName = "金禾卫浴有限公司";
        inquiry.materials = new ArrayList<>(Collections.singletonList(material));
        return inquiry;
    }

    /** Stores a complete new inquiry (status 0) through the app's own submit call; its id. */
    static long storeInquiry(String projectName) {
        ProjectDetail p = firstPage();
        Province province = new Province();
        province.id = 310000;
        province.name = "上海市";
        City city = new City();
        city.id = 310100;
        city.name = "上海市";
        District district = new District();
        district.id = 310115;
        district.name = "浦东新区";
        String id = ProcurementApi.getInstance().submitBenchmarkAsk(0, 0, p.companyName, p.contact, p.contactNumber,
                p.creditCode, p.materials, projectName, "2万平方米", province, city, district, "世纪大道1号",
                System.currentTimeMillis(), 1, "月结30天", "样板间", "环保", new ArrayList<>(), 0).blockingFirst().result;
        return Long.parseLong(id);
    }

    /** Picks the first province, city and district in the form's three-level picker (loaded from the server). */
    static void pickFirstAddress(NextPageInquiryActivity form) {
        waitFor(() -> form.provinces != null);
        click(form, R.id.view_project_address_layout);
        ThirdSelectDialog address = (ThirdSelectDialog) shown(form.thirdSelectDialog);
        tapRow(address.viewRecycler1, 0);
        waitFor(() -> address.levelTwoAdapter.getItemCount() > 0);
        tapRow(address.viewRecycler2, 0);
        waitFor(() -> address.levelThreeAdapter.getItemCount() > 0);
        tapRow(address.viewRecycler3, 0);
        click(address.findViewById(R.id.view_confirm));
    }

    static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the started activity's result back to the one that asked for it, as Android does. */
    static void returnResult(Activity caller, Activity started) {
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    static Dialog shown(Dialog dialog) {
        assertTrue("dialog showing", dialog != null && dialog.isShowing());
        return dialog;
    }

    static void waitFor(java.util.function.BooleanSupplier condition) {
        Host.waitFor(condition);
    }
}
