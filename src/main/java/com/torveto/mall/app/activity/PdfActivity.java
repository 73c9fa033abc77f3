/*
 * Displays a PDF given by URL. start passes the URL as the "url" extra, onCreate binds the PDF
 * view, and initPdf hands the URL to downloadPdf. If a file with the derived name is already in
 * the download directory, it is rendered at once; otherwise the shared download manager fetches it
 * and the success callback renders it. The activity serves as the viewer's page-change, load and
 * page-error callback, and onDestroy detaches the download listener keyed by the URL saved in
 * pdfUrl.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.torveto.mall.R;
import com.torveto.mall.download.DownloadListener;
import com.torveto.mall.download.DownloadManager;
import com.torveto.mall.download.DownloadService;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import app.util.StoragePaths;
import app.base.BaseActivity;

import app.util.FileUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.io.File;

public class PdfActivity extends BaseActivity implements OnPageChangeListener,OnLoadCompleteListener,OnPageErrorListener {
	public static final String TAG = PdfActivity.class.getSimpleName();

	@BindView(R.id.view_pdf)
	public PDFView viewPdf;

	public String pdfUrl;

	public static void start(Context context, String pdfUrl) {
		Intent intent = new Intent(context, PdfActivity.class);
		intent.putExtra("url", pdfUrl);
		context.startActivity(intent);
	}

	@Override
	public void onPageError(int i, Throwable throwable) {
		// Only logs the failing page index; nothing is shown to the user.
		Logger.error(TAG, "Cannot load page " + i);
	}

	@Override
	public void onPageChanged(int i, int i1) {
	}

	@Override
	public void loadComplete(int nbPages) {
		// Runs once the document has loaded; the metadata fields go to the debug log only.
		com.shockwave.pdfium.PdfDocument.Meta meta = viewPdf.getDocumentMeta();
		Logger.debug(TAG, "title = " + meta.getTitle());
		Logger.debug(TAG, "author = " + meta.getAuthor());
		Logger.debug(TAG, "subject = " + meta.getSubject());
		Logger.debug(TAG, "keywords = " + meta.getKeywords());
		Logger.debug(TAG, "creator = " + meta.getCreator());
		Logger.debug(TAG, "producer = " + meta.getProducer());
		Logger.debug(TAG, "creationDate = " + meta.getCreationDate());
		Logger.debug(TAG, "modDate = " + meta.getModDate());
	}

	// 渲染 pdf 文件
	public final void renderPdf(final File file) {
		// Opens at the first page, fits each page to both width and height, renders annotations,
		// and adds a scroll handle and spacing of 10 between pages; nothing is drawn until load()
		// at the end.
		PDFView.Configurator configurator = viewPdf.fromFile(file);
		configurator.defaultPage(0);
		configurator.onPageChange(this);
		configurator.enableAnnotationRendering(true);
		configurator.onLoad(this);
		configurator.scrollHandle(new DefaultScrollHandle(this));
		configurator.spacing(10);
		configurator.onPageError(this);
		configurator.pageFitPolicy(FitPolicy.BOTH);
		configurator.load();
	}

	// 下载 pdf 文件
	public final void downloadPdf(String url) {
		Logger.debug(TAG, String.format("start download pdf - url:%s", url));
		String downloadPath = StoragePaths.downloadDir;
		String downloadFilename = FileUtils.getFileName(url);
		// The local path is the download directory plus the file name taken from the URL. For
		// example, a directory "/data/dl" and a file name "spec.pdf" give "/data/dl/spec.pdf". The
		// same URL therefore maps to the same file, so a later visit reuses it instead of
		// downloading again.
		final String filepath = downloadPath + File.separator + downloadFilename;
		if (FileUtils.exists(filepath)) {
			renderPdf(new File(filepath));
		} else {
			final DownloadManager downloadMgr = DownloadService.getDownloadManager();
			// With no download manager available nothing happens: no loading indicator, no
			// download, and the viewer stays empty.
			if (downloadMgr != null) {
				showLoading();
				// Stored before the listener is registered so onDestroy can find the listener by
				// this same key. pdfUrl stays null when the file was already on disk, and
				// onDestroy then skips removal.
				pdfUrl = url;
				downloadMgr.addTask(url, downloadPath, downloadFilename);
				downloadMgr.setListener(pdfUrl, new DownloadListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onProgress(int progress) {
					}

					@Override
					public void onSuccess() {
						// filepath is the same path the task was told to write to, so rendering
						// reads the finished download.
						dismissLoading();
						File file = new File(filepath);
						showLocalPdf(PdfActivity.this, file);
					}

					@Override
					public void onError() {
						// Failure and cancel only hide the loading indicator; the viewer stays
						// blank and no retry is made.
						dismissLoading();
					}

					@Override
					public void onCancel() {
						dismissLoading();
					}
				});
			}
		}
	}

	public static void showLocalPdf(PdfActivity pdfActivity, File pdfLocalfile) {
		pdfActivity.renderPdf(pdfLocalfile);
	}

	public final void initPdf() {
		StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		downloadPdf(url);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf);
		ButterKnife.bind(this);
		initPdf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DownloadManager downloadMgr = DownloadService.getDownloadManager();
		// The empty check skips removal when no download was started, since pdfUrl is set only on
		// that path.
		if (downloadMgr != null && !TextUtils.isEmpty(pdfUrl)) {
			downloadMgr.removeListener(pdfUrl);
		}
	}
}
