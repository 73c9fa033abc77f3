/*
 * Checks the limits the inquiry form enforces. The album takes five photos and refuses a sixth.
 * Each page of the form stops on the first missing or malformed field with its own toast and moves
 * on to nothing. An inquiry past status 0 offers no Edit. Each test sets up the host and database
 * itself, and the last one logs in so the history list can load.
 */
package com.torveto.mall.inquiry;

import static com.torveto.mall.inquiry.Screens.*;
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
        // The image permission is granted before any screen starts, so the album can reach the
        // media store without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        DeviceMedia media = DeviceMedia.install();
        // Six photos, one more than the limit, so the sixth tap has something to refuse.
        for (int i = 1; i <= 6; i++) {
            media.addPhoto("limit-" + i + ".png");
        }
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        // The second page is started directly from prepared first-page data, without filling the
        // first page on screen.
        NextPageInquiryActivity.start(inquiry, firstPage(), 0);
        NextPageInquiryActivity form = Host.next(inquiry, NextPageInquiryActivity.class);

        // While no photo is chosen, row 0 of the photo grid is the add button.
        AlbumActivity album = openAlbum(form, 0);
        waitFor(() -> album.images.size() == 6);
        // All six rows are tapped in order; the first five are selected, and the sixth only raises
        // the limit toast.
        for (int i = 0; i < 6; i++) {
            tapRow(album.viewRecycler, i);
        }
        assertEquals("最多选择5张图片", toast());
        assertEquals(5, album.selectedImages.size());
        // The title bar's right button confirms the selection; the album's result is then
        // delivered to the form.
        click(album.viewTitleBar.findViewById(R.id.view_right));
        returnResult(form, album);
        assertEquals(5, form.imageAdapter.getItemCount()); // five photos, no add button
    }

    /**
     * The add button's position depends on how many photos are already shown; tapping it opens the
     * picture dialog, whose album choice starts AlbumActivity.
     */
    private static AlbumActivity openAlbum(NextPageInquiryActivity form, int addPosition) {
        tapRow(form.viewRecycler, addPosition);
        click(shown(form.addPictureDialog).findViewById(R.id.view_select_from_phone_album));
        return Host.next(form, AlbumActivity.class);
    }

    @Test
    public void eachPageRefusesAMissingOrWrongFieldWithItsMessage() {
        Host.device();
        Host.openDatabase();
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        InitiateInquiryViewHolder first = inquiry.initiateHolder;
        View next = inquiry.initiateView.findViewById(R.id.view_next_page);
        // Company and contact are filled but the phone is left empty, so the phone is the next
        // check to fail.
        type(first.viewCompanyName, "测试置业有限公司");
        type(first.viewContact, "刘洋");
        click(next);
        assertEquals("请输入联系电话", toast());
        // Seven digits are too short for a mobile number, so the format check fails; the
        // eleven-digit number below then passes.
        type(first.viewContactNumber, "1390000");
        click(next);
        assertEquals("请输入正确的手机号", toast());
        type(first.viewContactNumber, "13900000009");
        type(first.viewCreditCode, "91310000MA1FL9999X");
        // Only the material name is set on row 0, which leaves the row incomplete.
        MaterialInfoViewHolder row = (MaterialInfoViewHolder) first.viewRecycler.getChildViewHolder(row(first.viewRecycler, 0));
        type(row.viewMaterialName, "感应龙头");
        click(next);
        assertEquals("请完善材料信息", toast()); // the row has no category, supplier, model, quantity or unit
        // Every refusal keeps the user on the first page: no activity has been started.
        assertNull(shadowOf(inquiry).getNextStartedActivity());

        NextPageInquiryActivity.start(inquiry, firstPage(), 0);
        NextPageInquiryActivity form = Host.next(inquiry, NextPageInquiryActivity.class);
        // With nothing filled, the project name is reported first; each later tap fills one more
        // field and the next missing one is reported: name, address, detailed address, then
        // purchase type.
        click(form, R.id.view_submit_inquiry);
        assertEquals("请输入项目名称", toast());
        type(form.viewProjectName, "缺字段项目");
        click(form, R.id.view_submit_inquiry);
        assertEquals("请完善项目地址", toast());
        // The picker sets province, city and district but not the detailed address, which has its
        // own check.
        pickFirstAddress(form);
        click(form, R.id.view_submit_inquiry);
        assertEquals("请输入详细地址", toast());
        type(form.viewDetailedAddress, "世纪大道1号");
        click(form, R.id.view_submit_inquiry);
        assertEquals("请选择采购类型", toast());
        // The form is still open after every refusal, so nothing was submitted.
        assertFalse(form.isFinishing());
    }

    @Test
    public void editIsOfferedOnlyWhileTheInquiryAwaitsVerification() {
        Host.device();
        Host.openDatabase();
        Host.login("dev", "dev123");
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        click(inquiry, R.id.view_tab_historical_inquiry);
        HistoricalInquiryViewHolder history = inquiry.historicalHolder;
        // The history loads asynchronously; the test waits until inquiry 7001 is among the loaded
        // rows.
        waitFor(() -> history.inquiries.stream().anyMatch(p -> p.id == 7001));
        int position = 0;
        // The row's position is found by id, since the test does not fix the list's order.
        while (history.inquiries.get(position).id != 7001) {
            position++;
        }
        ProjectDetail quoted = history.inquiries.get(position);
        assertEquals(1, quoted.status); // awaiting the quotation: no longer editable
        tapRow(history.viewRecycler, position);
        InquiryDetailActivity detail = Host.next(inquiry, InquiryDetailActivity.class);
        waitFor(() -> detail.inquiry != null);
        // With status 1 the Edit text is hidden (INVISIBLE) but its layout is still clickable; the
        // click must start nothing.
        assertEquals(View.INVISIBLE, detail.viewTitleBar.rightText.getVisibility());
        detail.viewTitleBar.rightLayout.performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
