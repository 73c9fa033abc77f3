/*
 * Exercises the inquiry screens end to end against the host's server and database. It covers the
 * history list with paging, searching and refreshing, and the two-page inquiry form with its
 * supplier search, its address, date and type pickers, and its camera and album photos. It also
 * covers the detail screen, whose Edit leads back into the form. Two tests hold a screen before
 * its first frame to cover a search or an address picker used before the data arrives. Every test
 * logs in first, and several store their own inquiries with a System.nanoTime suffix so names from
 * other tests cannot match.
 */
package com.torveto.mall.inquiry;

import static com.torveto.mall.inquiry.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.model.FileAttachment;
import app.model.ProjectDetail;
import app.network.ProcurementApi;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.AlbumActivity;
import com.torveto.mall.app.activity.InquiryActivity;
import com.torveto.mall.app.activity.InquiryDetailActivity;
import com.torveto.mall.app.activity.NextPageInquiryActivity;
import com.torveto.mall.app.activity.SearchSupplierActivity;
import com.torveto.mall.app.adapter.MaterialInfoRecyclerAdapter.MaterialInfoViewHolder;
import com.torveto.mall.app.dialog.SingleSelectDialog;
import com.torveto.mall.app.viewholder.HistoricalInquiryViewHolder;
import com.torveto.mall.app.viewholder.InitiateInquiryViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 25-27: the inquiry tabs, the inquiry form with its pickers and photos, the stored inquiry's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class InquiryTest {

    @Test
    public void historyPagesAndOpensDetailAndNewInquiryPicksSupplierThenGoesOn() {
        Host.device();
        Host.openDatabase();
        // A dev login can switch between the initiate and history tabs; the buyer tests below see
        // only the history.
        Host.login("dev", "dev123");
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();

        click(inquiry, R.id.view_tab_historical_inquiry);
        HistoricalInquiryViewHolder history = inquiry.historicalHolder;
        // At least two stored inquiries must be loaded before row 0 is read and tapped.
        waitFor(() -> history.inquiries.size() >= 2);
        assertTrue(history.inquiries.stream().anyMatch(p -> "滨江府二期卫浴询价".equals(p.projectName)));
        ProjectDetail first = history.inquiries.get(0);
        shadowOf(Looper.getMainLooper()).idle(); // laid out
        assertEquals(history.viewRecycler.getWidth(), history.viewRecycler.getChildAt(0).getWidth()); // rows span the list
        tapRow(history.viewRecycler, 0);
        InquiryDetailActivity detail = Host.next(inquiry, InquiryDetailActivity.class);
        // The detail is opened with the tapped inquiry's id.
        assertEquals(first.id, detail.inquiryId);

        click(inquiry, R.id.view_tab_initiate_inquiry);
        InitiateInquiryViewHolder form = inquiry.initiateHolder;
        // Pressing next on an empty form reports the company name, the first field checked.
        click(inquiry.initiateView.findViewById(R.id.view_next_page));
        assertEquals("请输入公司名称", toast());
        type(form.viewCompanyName, "测试置业有限公司");
        type(form.viewContact, "刘洋");
        type(form.viewContactNumber, "13900000009");
        type(form.viewCreditCode, "91310000MA1FL9999X");
        MaterialInfoViewHolder row = (MaterialInfoViewHolder) form.viewRecycler.getChildViewHolder(row(form.viewRecycler, 0));
        type(row.viewMaterialName, "感应龙头");
        type(row.viewCategory, "龙头");
        type(row.viewModel, "F2");
        type(row.viewPurchaseQuantity, "40");
        type(row.viewUnit, "个");
        // The intended supplier is not typed: tapping its field opens the supplier search, whose
        // chosen row comes back as an activity result.
        click(row.viewIntentionSupplierLayout);

        SearchSupplierActivity search = Host.next(inquiry, SearchSupplierActivity.class);
        // Setting the text starts the search; the test waits for results before tapping the first.
        search.viewSearchEdit.setText("卫浴");
        waitFor(() -> search.adapter.getItemCount() > 0);
        tapRow(search.viewRecycler, 0);
        assertTrue(search.isFinishing());
        // The search finishes itself on the tap; its result is delivered to the inquiry screen,
        // which stores the supplier on material row 0.
        returnResult(inquiry, search);
        assertEquals("金禾卫浴有限公司", form.materialAdapter.getMaterials().get(0).intentionSupplier.supplierName);

        // With every first-page field filled, next carries the entered company and materials into
        // the second page's inquiry.
        click(inquiry.initiateView.findViewById(R.id.view_next_page));
        NextPageInquiryActivity next = Host.next(inquiry, NextPageInquiryActivity.class);
        assertEquals("测试置业有限公司", next.inquiry.companyName);
        assertEquals("感应龙头", next.inquiry.materials.get(0).name);
    }

    @Test
    public void aBuyerSeesOnlyTheHistoryAndSearchesPagesAndRefreshesIt() {
        Host.device();
        Host.openDatabase();
        Host.login("buyer", "buyer123");
        // A unique prefix keeps this run's inquiries apart from those other tests stored in the
        // same database.
        String words = "分页" + System.nanoTime();
        // Eleven matches make one full page of ten plus one row on a second page, as the waits
        // below expect.
        for (int i = 0; i < 11; i++) {
            storeInquiry(words + "-" + i);
        }
        storeInquiry("其他" + System.nanoTime()); // the newest: the unfiltered first page starts with it
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        // A buyer gets no tab bar, only the history with its search box.
        assertEquals(View.GONE, inquiry.viewTabLayout.getVisibility());
        HistoricalInquiryViewHolder history = inquiry.historicalHolder;
        assertEquals(View.VISIBLE, history.viewSearchBoxLayout.getVisibility());

        waitFor(() -> !history.inquiries.isEmpty()); // the first page, before the search replaces it
        history.viewSearchEdit.setText(words);
        // The search is submitted through the keyboard's search action.
        history.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first page holds ten matches, with the newest, number 10, at the top.
        waitFor(() -> history.inquiries.size() == 10 && history.inquiries.get(0).projectName.startsWith(words));
        assertEquals(words + "-10", history.inquiries.get(0).projectName); // newest first

        // Scrolling to the end asks for page two, which adds the eleventh match; a second scroll
        // finds no more and sets noMore.
        scrollToEnd(history.viewRecycler);
        waitFor(() -> history.inquiries.size() == 11);
        scrollToEnd(history.viewRecycler);
        waitFor(() -> history.noMore);

        history.viewRecycler.scrollBy(0, -100_000); // back at the top, where a pull refreshes
        pull(history.viewRefresh);
        // The pull reloads from page one with the search still applied, so the list is back to ten
        // rows with the newest match first.
        waitFor(() -> history.inquiries.size() == 10 && !history.viewRefresh.refreshing);
        assertEquals(words + "-10", history.inquiries.get(0).projectName);
    }

    /** A search made while the history's first page is still on its way shows only the inquiries that match it. */
    @Test
    public void aSearchMadeBeforeTheFirstPageArrivesShowsOnlyItsMatches() {
        Host.device();
        Host.openDatabase();
        Host.login("buyer", "buyer123");
        String words = "抢先" + System.nanoTime();
        // Only three matches, fewer than a page, so the filtered list must hold exactly three
        // rows.
        for (int i = 0; i < 3; i++) {
            storeInquiry(words + "-" + i);
        }
        storeInquiry("其他" + System.nanoTime()); // the newest: the unfiltered first page starts with it
        ActivityController<InquiryActivity> opening = Robolectric.buildActivity(InquiryActivity.class)
                .create().start().postCreate(null).resume(); // its first frame, and the first page, still to come
        HistoricalInquiryViewHolder history = opening.get().historicalHolder;
        // The search is made while the first, unfiltered page is still loading; only then is the
        // activity made visible.
        history.viewSearchEdit.setText(words);
        history.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Making it visible and resumed lets the pending loads finish; the unfiltered page must
        // not overwrite the search's results.
        opening.visible().topActivityResumed(true);

        waitFor(() -> history.inquiries.stream().filter(p -> p.projectName.startsWith(words)).count() >= 3);
        // Every row must match; the message reports the row count if unfiltered rows slipped in.
        assertTrue(history.inquiries.size() + " rows", history.inquiries.stream().allMatch(p -> p.projectName.startsWith(words)));
        // The adapter must agree with the list: three rows, none left over from the unfiltered
        // page.
        assertEquals(3, history.viewRecycler.getAdapter().getItemCount());
    }

    /** The address picker opened while the provinces are still on their way offers them once they arrive. */
    @Test
    public void addressPickerOpenedBeforeTheProvincesArriveOffersThemOnceTheyDo() {
        Host.device();
        Host.openDatabase();
        Host.login("dev", "dev123");
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        // The intent that start sent is taken from the shadow and built by hand, so the form can
        // be held before its first frame.
        NextPageInquiryActivity.start(inquiry, firstPage(), 0);
        ActivityController<NextPageInquiryActivity> opening = Robolectric.buildActivity(NextPageInquiryActivity.class,
                shadowOf(inquiry).getNextStartedActivity()).create().start().postCreate(null).resume();
        NextPageInquiryActivity form = opening.get(); // its first frame, and the provinces, still to come
        // The address picker is opened before the provinces arrive, and its dialog must already be
        // showing.
        click(form, R.id.view_project_address_layout);
        shown(form.thirdSelectDialog);
        opening.visible().topActivityResumed(true);

        pickFirstAddress(form);
        // The picked province, city and district names are joined without separators in the
        // address field.
        assertEquals(form.province.name + form.city.name + form.district.name, form.viewProjectAddress.getText().toString());
    }

    @Test
    public void formPicksAddressDateTypeAndPhotosThenSubmitStoresItAndHistoryShowsIt() {
        Application app = Host.device();
        Host.openDatabase();
        Host.login("dev", "dev123");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        DeviceMedia media = DeviceMedia.install();
        for (int i = 1; i <= 6; i++) {
            media.addPhoto("site-" + i + ".png");
        }
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        String name = "帆船项目询价-" + System.nanoTime();
        NextPageInquiryActivity.start(inquiry, firstPage(), 0);
        NextPageInquiryActivity form = Host.next(inquiry, NextPageInquiryActivity.class);
        // The address and purchase-type pickers need their lists, so the test waits for both
        // before using them.
        waitFor(() -> form.provinces != null && form.purchaseTypes != null);

        type(form.viewProjectName, name);
        type(form.viewDetailedAddress, "世纪大道1号");
        type(form.viewPaymentMethod, "月结30天");
        type(form.viewBackgroundNote, "样板间");
        type(form.viewCustomerDemands, "环保");

        pickFirstAddress(form);
        assertEquals(form.province.name + form.city.name + form.district.name, form.viewProjectAddress.getText().toString());

        click(form, R.id.view_expected_opening_date_layout);
        // Confirming the date dialog unchanged writes its current date as year-month-day, with
        // one- or two-digit month and day.
        click(shown(form.datePickerDialog).findViewById(R.id.view_confirm));
        assertTrue(form.viewExpectedOpeningDate.getText().toString().matches("\\d{4}-\\d{1,2}-\\d{1,2}"));

        click(form, R.id.view_purchase_type_layout);
        SingleSelectDialog types = (SingleSelectDialog) shown(form.singleSelectDialog);
        // Row 1 of the purchase types is chosen; the stored inquiry later carries it as type id 2.
        tapRow(types.viewRecycler, 1);
        click(types.findViewById(R.id.view_confirm));
        assertEquals("项目直采", form.viewPurchaseType.getText().toString());

        // One photo from the camera, then the album, which leaves room for four more.
        tapRow(form.viewRecycler, 0);
        // The shot choice starts a camera for a result with an output Uri; the test writes the
        // photo there through DeviceMedia and returns RESULT_OK.
        click(shown(form.addPictureDialog).findViewById(R.id.view_shot));
        Intent shot = shadowOf(form).getNextStartedActivityForResult().intent;
        media.takePicture(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(form).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals(1, form.imageAdapter.getImages().size());

        // After one photo the add button has moved to row 1.
        tapRow(form.viewRecycler, 1);
        click(shown(form.addPictureDialog).findViewById(R.id.view_select_from_phone_album));
        AlbumActivity album = Host.next(form, AlbumActivity.class);
        waitFor(() -> album.images.size() == 6);
        // Four photos fill the remaining room up to five.
        for (int i = 0; i < 4; i++) {
            tapRow(album.viewRecycler, i);
        }
        click(album.viewTitleBar.findViewById(R.id.view_right));
        returnResult(form, album);
        assertEquals(5, form.imageAdapter.getImages().size());
        assertEquals(5, form.imageAdapter.getItemCount()); // full: no add button

        // Submitting finishes the form; its result goes to the inquiry screen, whose history then
        // lists the new inquiry.
        click(form, R.id.view_submit_inquiry);
        waitFor(form::isFinishing);
        returnResult(inquiry, form);
        HistoricalInquiryViewHolder history = inquiry.historicalHolder;
        waitFor(() -> history.inquiries.stream().anyMatch(p -> name.equals(p.projectName)));
        // Row 0 is taken as the new inquiry, since the history lists newest first.
        long id = history.inquiries.get(0).id;
        // The stored record is read back from the server, so what was sent is checked, not just
        // what the form showed.
        ProjectDetail stored = ProcurementApi.getInstance().getInquiry(id).blockingFirst();
        assertEquals(name, stored.projectName);
        assertEquals("世纪大道1号", stored.detailedAddress);
        assertEquals(form.district.id, stored.district.id);
        assertEquals(2, stored.purchaseType.id);
        assertEquals(5, stored.images.size());
        // Each photo was uploaded: its url points under the host server's files path.
        for (FileAttachment photo : stored.images) {
            assertTrue(photo.url, photo.url.startsWith(Host.server.url() + "files/"));
        }
    }

    @Test
    public void detailShowsTheStoredInquiryAndItsEditReopensTheFormFilledAndSavesTheChange() {
        Host.device();
        Host.openDatabase();
        Host.login("dev", "dev123");
        // storeInquiry returns the new id; as the newest inquiry, it is expected at the top of the
        // history.
        long id = storeInquiry("详情项目-" + System.nanoTime());
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        click(inquiry, R.id.view_tab_historical_inquiry);
        HistoricalInquiryViewHolder history = inquiry.historicalHolder;
        waitFor(() -> !history.inquiries.isEmpty() && history.inquiries.get(0).id == id);
        tapRow(history.viewRecycler, 0);
        InquiryDetailActivity detail = Host.next(inquiry, InquiryDetailActivity.class);
        waitFor(() -> detail.inquiry != null);
        assertEquals("测试置业有限公司", detail.viewCompanyName.getText().toString());
        // The detail joins province, city and district with spaces, unlike the form's address
        // field.
        assertEquals("上海市 上海市 浦东新区", detail.viewProjectAddress.getText().toString());
        assertEquals("集中采购", detail.viewPurchaseType.getText().toString());
        assertEquals(1, detail.materialAdapter.getItemCount());
        assertEquals(View.VISIBLE, detail.viewTitleBar.rightText.getVisibility()); // status 0: Edit offered

        click(detail.viewTitleBar.rightLayout);
        // Edit reopens InquiryActivity from the detail, without the tab bar and with the first
        // page already filled.
        InquiryActivity edit = Host.next(detail, InquiryActivity.class);
        assertEquals(View.GONE, edit.viewTabLayout.getVisibility());
        assertEquals("测试置业有限公司", edit.initiateHolder.viewCompanyName.getText().toString());
        click(edit.initiateView.findViewById(R.id.view_next_page));
        NextPageInquiryActivity form = Host.next(edit, NextPageInquiryActivity.class);
        assertEquals(detail.inquiry.projectName, form.viewProjectName.getText().toString());
        assertEquals("集中采购", form.viewPurchaseType.getText().toString());
        // Only the project name is changed; the rest is resubmitted as loaded.
        type(form.viewProjectName, detail.inquiry.projectName + "(改)");
        click(form, R.id.view_submit_inquiry);
        waitFor(form::isFinishing);
        // The results pass back in turn, from form to edit screen to detail; the edit screen
        // finishes once it receives the form's result.
        returnResult(edit, form);
        assertTrue(edit.isFinishing());
        returnResult(detail, edit);
        // The detail reloads after the edit returns; the id check shows it still holds the same
        // inquiry, now with the changed name.
        waitFor(() -> detail.viewProjectName.getText().toString().endsWith("(改)"));
        assertEquals(id, detail.inquiry.id);
    }
}
