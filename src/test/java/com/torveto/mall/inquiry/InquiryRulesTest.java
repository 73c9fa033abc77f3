package com.torveto.mall.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import app.model.ProjectDetail;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.AlbumActivity;
import com.torveto.mall.app.activity.InquiryActivity;
import com.torveto.mall.app.activity.InquiryDetailActivity;
import com.torveto.mall.app.activity.NextPageInquiryActivity;
import com.torveto.mall.app.adapter.AddImageRecyclerAdapter.ImageViewHolder;
import com.torveto.mall.app.adapter.MaterialInfoRecyclerAdapter.MaterialInfoViewHolder;
import com.torveto.mall.app.viewholder.HistoricalInquiryViewHolder;
import com.torveto.mall.app.viewholder.InitiateInquiryViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the inquiry jobs rest on: at most five photos, the required fields, Edit only while status 0. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class InquiryRulesTest {

    @Test
    public void aSixthPhotoIsRefusedAndTheAddButtonGoesAtFive() {
        Application app = Host.device();
        Host.openDatabase();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        DeviceMedia media = DeviceMedia.install();
        for (int i = 1; i <= 6; i++) {
            media.addPhoto("limit-" + i + ".png");
        }
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        NextPageInquiryActivity.start(inquiry, Screens.firstPage(), 0);
        NextPageInquiryActivity form = Host.next(inquiry, NextPageInquiryActivity.class);

        AlbumActivity album = openAlbum(form, 0);
        Screens.waitFor(() -> album.images.size() == 6);
        for (int i = 0; i < 6; i++) {
            Screens.tapRow(album.viewRecycler, i);
        }
        assertEquals("最多选择5张图片", Screens.toast());
        assertEquals(5, album.selectedImages.size());
        Screens.click(album.viewTitleBar.findViewById(R.id.view_right));
        Screens.returnResult(form, album);
        assertEquals(5, form.imageAdapter.getItemCount()); // five photos, no add button

        ImageViewHolder first = (ImageViewHolder) form.viewRecycler.getChildViewHolder(Screens.row(form.viewRecycler, 0));
        Screens.click(first.viewDelete);
        assertEquals(5, form.imageAdapter.getItemCount()); // four photos and the add button again
        assertEquals(1, openAlbum(form, 4).remainCount);
    }

    private static AlbumActivity openAlbum(NextPageInquiryActivity form, int addPosition) {
        Screens.tapRow(form.viewRecycler, addPosition);
        Screens.click(Screens.shown(form.addPictureDialog).findViewById(R.id.view_select_from_phone_album));
        return Host.next(form, AlbumActivity.class);
    }

    @Test
    public void eachPageRefusesAMissingOrWrongFieldWithItsMessage() {
        Host.device();
        Host.openDatabase();
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        InitiateInquiryViewHolder first = inquiry.initiateHolder;
        View next = inquiry.initiateView.findViewById(R.id.view_next_page);
        Screens.type(first.viewCompanyName, "测试置业有限公司");
        Screens.type(first.viewContact, "刘洋");
        Screens.click(next);
        assertEquals("请输入联系电话", Screens.toast());
        Screens.type(first.viewContactNumber, "1390000");
        Screens.click(next);
        assertEquals("请输入正确的手机号", Screens.toast());
        Screens.type(first.viewContactNumber, "13900000009");
        Screens.type(first.viewCreditCode, "91310000MA1FL9999X");
        MaterialInfoViewHolder row = (MaterialInfoViewHolder) first.viewRecycler.getChildViewHolder(Screens.row(first.viewRecycler, 0));
        Screens.type(row.viewMaterialName, "感应龙头");
        Screens.click(next);
        assertEquals("请完善材料信息", Screens.toast()); // the row has no category, supplier, model, quantity or unit
        assertNull(shadowOf(inquiry).getNextStartedActivity());

        NextPageInquiryActivity.start(inquiry, Screens.firstPage(), 0);
        NextPageInquiryActivity form = Host.next(inquiry, NextPageInquiryActivity.class);
        Screens.click(form, R.id.view_submit_inquiry);
        assertEquals("请输入项目名称", Screens.toast());
        Screens.type(form.viewProjectName, "缺字段项目");
        Screens.click(form, R.id.view_submit_inquiry);
        assertEquals("请完善项目地址", Screens.toast());
        Screens.pickFirstAddress(form);
        Screens.click(form, R.id.view_submit_inquiry);
        assertEquals("请输入详细地址", Screens.toast());
        Screens.type(form.viewDetailedAddress, "世纪大道1号");
        Screens.click(form, R.id.view_submit_inquiry);
        assertEquals("请选择采购类型", Screens.toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void editIsOfferedOnlyWhileTheInquiryAwaitsVerification() {
        Host.device();
        Host.openDatabase();
        Screens.login("dev", "dev123");
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        Screens.click(inquiry, R.id.view_tab_historical_inquiry);
        HistoricalInquiryViewHolder history = inquiry.historicalHolder;
        Screens.waitFor(() -> history.inquiries.stream().anyMatch(p -> p.id == 7001));
        int position = 0;
        while (history.inquiries.get(position).id != 7001) {
            position++;
        }
        ProjectDetail quoted = history.inquiries.get(position);
        assertEquals(1, quoted.status); // awaiting the quotation: no longer editable
        Screens.tapRow(history.viewRecycler, position);
        InquiryDetailActivity detail = Host.next(inquiry, InquiryDetailActivity.class);
        Screens.waitFor(() -> detail.inquiry != null);
        assertEquals(View.INVISIBLE, detail.viewTitleBar.rightText.getVisibility());
        detail.viewTitleBar.rightLayout.performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
