package com.torveto.mall.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StoragePaths;

import com.torveto.mall.Host;
import com.torveto.mall.app.activity.PdfActivity;
import com.torveto.mall.download.DownloadService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** PdfActivity downloads the PDF its "url" extra names through the app's DownloadService and shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PdfTest {

    private static PdfActivity open(Application app, String url) {
        // MainActivity starts the service; Android creates it: here the host does.
        Robolectric.buildService(DownloadService.class).create();
        return Robolectric.buildActivity(PdfActivity.class, new Intent(app, PdfActivity.class).putExtra("url", url))
                .setup().get();
    }

    @Test
    public void downloadsThePdfToStorageAndShowsItsPages() {
        Application app = Host.device();
        File local = new File(StoragePaths.downloadDir, "article-5.pdf");
        local.delete();
        PdfActivity pdf = open(app, Host.server.url() + "files/article-5.pdf");
        assertEquals(pdf.pdfUrl, Host.server.url() + "files/article-5.pdf"); // downloaded, not found on storage

        Host.waitFor(() -> pdf.viewPdf.getPageCount() > 0);
        assertEquals(3, pdf.viewPdf.getPageCount()); // the file's three /Type /Page objects
        ViewGroup pages = (ViewGroup) ((ViewGroup) pdf.viewPdf.getChildAt(0)).getChildAt(0);
        assertEquals(3, pages.getChildCount()); // a placeholder a page
        assertEquals("1", ((TextView) pdf.viewPdf.getChildAt(1)).getText().toString()); // the handle
        Host.screenshot(pdf.getWindow().getDecorView(), "pdf");
        assertTrue(local.length() > 0);
        assertFalse(pdf.loadingDialog.isShowing());
    }

    @Test
    public void aFailedDownloadEndsTheWaitAndShowsNoDocument() {
        Application app = Host.device();
        PdfActivity pdf = open(app, Host.server.url() + "files/no-such.pdf"); // the server answers 404
        assertTrue(pdf.pdfUrl != null); // the wait was shown and the download started
        Host.waitFor(() -> !pdf.loadingDialog.isShowing());
        assertEquals(0, pdf.viewPdf.getPageCount());
        assertFalse(new File(StoragePaths.downloadDir, "no-such.pdf").exists());
    }
}
