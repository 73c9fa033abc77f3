/*
 * Collects the project part of an inquiry (name, scale, a province/city/district address, expected
 * opening date, purchase type, payment method, notes and up to five images) and submits it along
 * with the company fields of the ProjectDetail handed in by start. Province and purchase-type
 * lists load when the screen is built. Cities and districts load only as the address dialog
 * changes level, and are stored on the shared Province and City objects. Picked or shot images
 * over 512000 bytes are compressed in the background into the cache directory, which is cleared on
 * destroy. On submit, each image without a url is uploaded first; pendingUploads counts these
 * down, and the last successful upload calls submitInquiry, whose success returns RESULT_OK to the
 * caller.
 */
package com.torveto.mall.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.AddImageRecyclerAdapter;
import com.torveto.mall.app.dialog.AddPictureDialog;
import com.torveto.mall.app.dialog.DatePickerDialog;
import com.torveto.mall.app.dialog.SingleSelectDialog;
import com.torveto.mall.app.dialog.ThirdSelectDialog;
import com.torveto.mall.app.view.TitleBarView;

import app.util.StoragePaths;
import app.network.ProcurementApi;
import app.base.BaseActivity;

import app.model.ApiStringResult;
import app.model.City;
import app.model.Country;
import app.model.District;
import app.model.FileAttachment;
import app.model.NamedRef;
import app.model.ProjectDetail;
import app.model.Province;

import app.network2.DefaultObserver;
import app.network2.JsonUtils2;
import app.network2.Schedulers;

import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.Logger;
import app.util.Md5Utils;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 询价的下一页：填写项目信息并提交询价
 */
public class NextPageInquiryActivity extends BaseActivity {
    public static final String LOG_TAG = NextPageInquiryActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_project_name)
    public EditText viewProjectName;
    @BindView(R.id.view_project_scale)
    public EditText viewProjectScale;
    @BindView(R.id.view_project_address)
    public TextView viewProjectAddress;
    @BindView(R.id.view_detailed_address)
    public EditText viewDetailedAddress;
    @BindView(R.id.view_expected_opening_date)
    public TextView viewExpectedOpeningDate;
    @BindView(R.id.view_purchase_type)
    public TextView viewPurchaseType;
    @BindView(R.id.view_payment_method)
    public EditText viewPaymentMethod;
    @BindView(R.id.view_background_note)
    public EditText viewBackgroundNote;
    @BindView(R.id.view_customer_demands)
    public EditText viewCustomerDemands;

    /**
     * The record passed in through the "inquiry" extra. submitInquiry reads its id, detailId,
     * company, contact, materials and status and forwards them unchanged, so the screen needs this
     * extra to submit.
     */
    public ProjectDetail inquiry;
    /**
     * Null until getProvinces delivers. It is handed to the address dialog either when that dialog
     * is first built or when the response arrives, whichever comes later.
     */
    public List<Province> provinces;
    /**
     * Province, city and district together form the chosen address. They are filled from the
     * passed inquiry or from the address dialog's confirm, and submit is blocked while any of them
     * is null.
     */
    public Province province;
    public City city;
    public District district;
    /**
     * Null until getPurchaseTypes delivers. It is shared with the single-select dialog in the same
     * way as provinces.
     */
    public List<Country> purchaseTypes;
    /**
     * Selected purchase type. Only its id is sent when the inquiry is submitted.
     */
    public Country purchaseType;
    public AddImageRecyclerAdapter imageAdapter;
    /**
     * Set by takePhoto before the camera starts, then read back when the camera returns with
     * request code 2.
     */
    public FileAttachment capturedImage;
    public DatePickerDialog datePickerDialog;
    public AddPictureDialog addPictureDialog;
    public ThirdSelectDialog thirdSelectDialog;
    public SingleSelectDialog singleSelectDialog;
    /**
     * Number of images without a url that are still uploading. It is reset on each submit click,
     * and each successful upload lowers it by one; when it reaches zero the inquiry is submitted.
     */
    public int pendingUploads;

    /**
     * The inquiry travels under the "inquiry" key that initViews reads back. The caller gets
     * RESULT_OK for requestCode only after a successful submit.
     */
    public static void start(Activity activity, ProjectDetail inquiry, int requestCode) {
        Intent intent = new Intent(activity, NextPageInquiryActivity.class);
        intent.putExtra("inquiry", inquiry);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_page_inquiry);
        ButterKnife.bind(this);

        // 界面初始化
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the compressed copies written by compressImage once the screen is gone.
        clearCache();
    }

    @Override
    public void onPermissionsGranted() {
        // PERMISSIONS is replaced with just CAMERA in onShot, so a grant that follows the shoot
        // option launches the camera.
        if (Arrays.asList(PERMISSIONS).contains(Manifest.permission.CAMERA)) {
            takePhoto();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the album launch in showAddPictureDialog and code 2 from
        // takePhoto.
        switch (requestCode) {
        case 1: // 从相册选择图片
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    List<FileAttachment> images = (List<FileAttachment>) bundle.getSerializable("images");
                    // Compression runs asynchronously, so the images are added to the adapter at
                    // once and each gets its extPath only when its compressed copy has been
                    // written.
                    compressImages(images);
                    imageAdapter.addImages(images);
                }
            }
            break;
        case 2: // 拍照
            if (resultCode == Activity.RESULT_OK) {
                // capturedImage.path points at the file the camera was told to write, so that file
                // is the one compressed and shown.
                compressImage(capturedImage);
                imageAdapter.addImage(capturedImage);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 大于512000字节的图片在后台压缩到缓存目录，完成后记录到extPath。
     */
    public final void compressImage(FileAttachment f) {
        if (f == null)
            return;
        final String srcPath = f.path;
        final String cacheDir = StoragePaths.cacheDir;
        // 扩展文件的路径
        final String extPath = cacheDir + File.separator +
                Md5Utils.getFileMd5(f.path) + FileUtils.getFileExtension(f.filename);
        long size = FileUtils.getFileSize(srcPath);
        // The check is inclusive: a file of exactly 512000 bytes is left as it is.
        if (size <= 512000)
            return;
        // 文件存在则不再进行转换
        if (!FileUtils.exists(extPath)) {
            // 没有缓存目录就创建
            if (!FileUtils.exists(cacheDir)) {
                FileUtils.createDir(cacheDir);
            }
            // 异步压缩图片
            Observable.create(emitter -> {
                // 通过 BitmapFactory.decodeFile 读取的图片可能不是正确的方向
                Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
                int degree = ImageUtils.getExifRotation(srcPath);
                // Rotating before compressing writes the copy with the orientation from the EXIF
                // data.
                if (degree != 0) {
                    bitmap = ImageUtils.rotateBitmap(bitmap, degree);
                }
                // 512000 is the same size threshold as above, here passed to
                // ImageUtils.compressBitmap along with quality 100 and the output path.
                ImageUtils.compressBitmap(bitmap, 100, 512000, extPath);
                // The bitmap is not used after being written, so its memory is freed here rather
                // than left to the collector.
                bitmap.recycle();
                // Only completion is emitted; the observer needs no value, just the signal that
                // the file is written.
                emitter.onComplete();
            }).subscribeOn(Schedulers.DEFAULT_SCHEDULER).observeOn(Schedulers.MAIN_SCHEDULER)
                    .subscribe(new DefaultObserver<Object>() {
                        @Override
                        public void onComplete() {
                            // extPath is set on the main thread only after the copy exists. Until
                            // then uploadImage falls back to the original path.
                            f.extPath = extPath;
                        }
                    });
        } else {
            f.extPath = extPath;
        }
    }

    /**
     * A null list is ignored. Each element starts its own background compression, so several
     * images may compress at the same time.
     */
    public final void compressImages(List<FileAttachment> list) {
        if (list == null)
            return;
        for (FileAttachment f : list) {
            compressImage(f);
        }
    }

    public final void clearCache() {
        final String cacheDir = StoragePaths.cacheDir;
        // Clears the whole cache directory, including copies for images that were never uploaded.
        FileUtils.clearDir(cacheDir);
    }

    /**
     * Called only from the address dialog's listener, so thirdSelectDialog is already built.
     * Results are stored on the same Province object the dialog holds, and level two is then
     * refreshed. A null result leaves cities null, so the next selection of that province asks
     * again. Errors are only logged.
     */
    public final void loadCities(Province province) {
        ProcurementApi.getInstance().getCities(province.id)
                .observeOn(Schedulers.MAIN_SCHEDULER).compose(bindToLifecycle()).subscribe(new DefaultObserver<List<City>>() {
                    @Override
                    public void onNext(List<City> data) {
                        Logger.debug(LOG_TAG, "getCities success");
                        if (data != null) {
                            province.cities = data;
                            // 刷新对话框中的城市列表
                            thirdSelectDialog.refreshLevelTwo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(LOG_TAG, "getCities error", e);
                    }
                });
    }

    /**
     * Same as loadCities, one level down: districts are stored on the City object and level three
     * of the dialog is refreshed.
     */
    public final void loadDistricts(City city) {
        ProcurementApi.getInstance().getDistricts(city.id)
                .observeOn(Schedulers.MAIN_SCHEDULER).compose(bindToLifecycle()).subscribe(new DefaultObserver<List<District>>() {
                    @Override
                    public void onNext(List<District> data) {
                        Logger.debug(LOG_TAG, "getDistricts success");
                        if (data != null) {
                            city.districts = data;
                            thirdSelectDialog.refreshLevelThree();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(LOG_TAG, "getDistricts error", e);
                    }
                });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Builds the title bar, the image grid and its listener. It then starts the list requests and
     * refills the form from a previously filled inquiry, if there is one.
     */
    public final void initViews() {
        // 改变状态栏的颜色
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);
        viewTitleBar.setCenterText(R.string.my_inquiry);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);

        Resources res = getResources();
        // Width left for images: screen width minus the two margins. With 1020 pixels left and
        // 200-pixel items, the integer division below gives 5 columns.
        int ms = CommonUtils.getScreenWidth(this) - res.getDimensionPixelSize(R.dimen.inquiry_add_image_margin_left) -
                res.getDimensionPixelSize(R.dimen.inquiry_add_image_margin_right);
        int imageItemWidth = res.getDimensionPixelSize(R.dimen.image_item_width);
        int imageItemsPerRow = ms / imageItemWidth;
        // GridLayoutManager is a LinearLayoutManager, so the orientation setter applies to the
        // grid.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, imageItemsPerRow);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        imageAdapter = new AddImageRecyclerAdapter();
        viewRecycler.setAdapter(imageAdapter);
        imageAdapter.setListener(new AddImageRecyclerAdapter.OnImageActionListener() {
            @Override
            public void onImageSelected(FileAttachment item) {
                // An uploaded image is shown from its url; a local one from its file path.
                ImageActivity.start(NextPageInquiryActivity.this, item.url != null ? item.url : item.path);
            }

            @Override
            public void onAddClicked() {
                showAddPictureDialog();
            }
        });
        // The same limit of five is passed to AlbumActivity when picking from the album.
        imageAdapter.setMaxCount(5);

        // 加载省份数据及采购类型数据，用于地址选择、采购类型选择
        loadProvincesAndPurchaseTypes();

        inquiry = (ProjectDetail) getIntent().getSerializableExtra("inquiry");
        // The form is refilled only when the passed inquiry already has a project name. This
        // branch then reads the name fields of province, city, district and purchaseType without
        // null checks.
        if (inquiry != null && inquiry.projectName != null) {
            viewProjectName.setText(inquiry.projectName);
            viewProjectScale.setText(inquiry.projectScale);
            province = inquiry.province;
            city = inquiry.city;
            district = inquiry.district;
            viewProjectAddress.setText(String.format("%s %s %s", province.name, city.name, district.name));
            viewDetailedAddress.setText(inquiry.detailedAddress);
            // Written as yyyy-MM-dd, the pattern submitInquiry parses the text back with.
            viewExpectedOpeningDate.setText(CommonUtils.formatDate(inquiry.expectedOpeningDate, "yyyy-MM-dd"));
            // Matched by id against the static ProjectDetail.purchaseTypes list, not the list
            // loaded by this screen. With no match, purchaseType stays null and submit asks for a
            // type.
            if (ProjectDetail.purchaseTypes != null) {
                for (Country c : ProjectDetail.purchaseTypes) {
                    if (inquiry.purchaseType.id == c.id) {
                        purchaseType = c;
                        viewPurchaseType.setText(purchaseType.name);
                        break;
                    }
                }
            }
            viewPaymentMethod.setText(inquiry.paymentMethod);
            viewBackgroundNote.setText(inquiry.backgroundNote);
            viewCustomerDemands.setText(inquiry.customerDemands);
            imageAdapter.setImages(inquiry.images);
        }
    }

    /**
     * Two independent requests. Whichever dialog already exists receives its list directly;
     * otherwise the list is kept and handed over when that dialog is first built.
     */
    public final void loadProvincesAndPurchaseTypes() {
        ProcurementApi.getInstance().getProvinces(0).observeOn(Schedulers.MAIN_SCHEDULER).compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<Province>>() {
                    @Override
                    public void onNext(List<Province> data) {
                        Logger.debug(LOG_TAG, "getProvinces success");
                        if (data != null) {
                            provinces = data;
                            if (thirdSelectDialog != null) {
                                thirdSelectDialog.setLevelOneItems(provinces);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(LOG_TAG, "getProvinces error", e);
                    }
                });

        ProcurementApi.getInstance().getPurchaseTypes().observeOn(Schedulers.MAIN_SCHEDULER).compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<Country>>() {
                    @Override
                    public void onNext(List<Country> data) {
                        Logger.debug(LOG_TAG, "getPurchaseTypes success");
                        if (data != null) {
                            purchaseTypes = data;
                            if (singleSelectDialog != null) {
                                singleSelectDialog.setItems(purchaseTypes);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(LOG_TAG, "getPurchaseTypes error", e);
                    }
                });
    }

    @OnClick(R.id.view_project_address_layout)
    public void onProjectAddressClick() {
        showAddressPicker();
    }

    @OnClick(R.id.view_expected_opening_date_layout)
    public void onExpectedOpeningDateClick() {
        showDatePicker();
    }

    @OnClick(R.id.view_purchase_type_layout)
    public void onPurchaseTypeClick() {
        showPurchaseTypePicker();
    }

    @OnClick(R.id.view_submit_inquiry)
    public void onSubmitInquiryClick() {
        String hintMsg = "";
        if (TextUtils.isEmpty(viewProjectName.getText().toString())) {
            hintMsg = "请输入项目名称";
        } else if (province == null || city == null || district == null) {
            hintMsg = "请完善项目地址";
        } else if (TextUtils.isEmpty(viewDetailedAddress.getText().toString())) {
            hintMsg = "请输入详细地址";
        } else if (purchaseType == null) {
            hintMsg = "请选择采购类型";
        } else if (TextUtils.isEmpty(viewPaymentMethod.getText().toString())) {
            hintMsg = "请输入支付方式";
        } else if (TextUtils.isEmpty(viewBackgroundNote.getText().toString())) {
            hintMsg = "请输入背景说明";
        } else if (TextUtils.isEmpty(viewCustomerDemands.getText().toString())) {
            hintMsg = "请输入客户诉求";
        }
        if (!TextUtils.isEmpty(hintMsg)) {
            ToastUtils.showToast(this, hintMsg);
            return;
        }
        // An image that already has a url, such as one uploaded before a failed submit, is not
        // uploaded again.
        final List<FileAttachment> images = imageAdapter.getImages();
        pendingUploads = 0;
        for (FileAttachment f : images) {
            if (f.url == null) pendingUploads++;
        }
        if (pendingUploads == 0) {
            submitInquiry();
        } else {
            // 所有图片上传结束后提交询价
            for (FileAttachment f : images) {
                if (f.url == null) {
                    uploadImage(f);
                }
            }
        }
        // The loading view is shown after the requests start; their results arrive through the
        // main scheduler, where each outcome calls dismissLoading.
        showLoading();
    }

    /**
     * Reads every field at call time, so edits made while uploads run are included. The images
     * list carries the urls and objectNames set by uploadImage. On error the screen stays open, so
     * the user can submit again.
     */
    public final void submitInquiry() {
        String projectName = viewProjectName.getText().toString();
        String projectScale = viewProjectScale.getText().toString();
        String detailedAddress = viewDetailedAddress.getText().toString();
        long expectedOpeningDate = CommonUtils.parseDateToMillis(viewExpectedOpeningDate.getText().toString(),
                "yyyy-MM-dd");
        String paymentMethod = viewPaymentMethod.getText().toString();
        String backgroundNote = viewBackgroundNote.getText().toString();
        String customerDemands = viewCustomerDemands.getText().toString();
        List<FileAttachment> images = imageAdapter.getImages();
        // The address objects and the image list are passed whole; purchaseType must be non-null
        // here, which the submit checks ensure.
        ProcurementApi.getInstance().submitBenchmarkAsk(inquiry.id, inquiry.detailId, inquiry.companyName,
                inquiry.contact, inquiry.contactNumber, inquiry.creditCode, inquiry.materials,
                projectName, projectScale, province, city, district,
                detailedAddress, expectedOpeningDate, purchaseType.id, paymentMethod, backgroundNote,
                customerDemands, images, inquiry.status)
                .observeOn(Schedulers.MAIN_SCHEDULER).compose(bindToLifecycle()).subscribe(new DefaultObserver<ApiStringResult>() {
                    @Override
                    public void onNext(ApiStringResult r) {
                        Logger.debug(LOG_TAG, "inquiry success");
                        NextPageInquiryActivity.this.dismissLoading();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.errorWithThrowable(LOG_TAG, "inquiry error", t);
                        NextPageInquiryActivity.this.dismissLoading();
                        NextPageInquiryActivity.this.showError(t);
                    }
                });
    }

    /**
     * Runs only if some app can handle the capture intent. The file name uses the time to the
     * second, and the camera is not started when no output URI could be made.
     */
    public final void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            capturedImage = new FileAttachment();
            Uri uri = null;
            final String cameraPhotoDir = StoragePaths.photoDir;
            if (!FileUtils.exists(cameraPhotoDir)) {
                FileUtils.createDir(cameraPhotoDir);
            }
            capturedImage.filename = "IMG_" + CommonUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".jpg";
            capturedImage.path = cameraPhotoDir + File.separator + capturedImage.filename;
            capturedImage.mimeType = "image/jpeg";
            // On Android Q and later, a MediaStore entry under DCIM/Camera supplies the output
            // URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, capturedImage.filename);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
                values.put(MediaStore.Images.Media.MIME_TYPE, capturedImage.mimeType);
                // The camera writes the photo there, so that file is the one compressed and uploaded.
                capturedImage.path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        + File.separator + "Camera" + File.separator + capturedImage.filename;
                uri = NextPageInquiryActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // Below Q, the photo goes to the app's photo directory. From Android N it is
                // shared through FileProvider, whose authority must match the provider declared
                // for this package; older versions use a plain file URI.
                File file = new File(capturedImage.path);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String authority = getPackageName() + ".fileprovider";
                    uri = FileProvider.getUriForFile(this, authority, file);
                } else {
                    uri = Uri.fromFile(file);
                }
            }
            if (uri != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Lets the camera app write to the content URI.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, 2);
            }
        }
    }

    /**
     * The dialog and its listener are built once and reused on later clicks.
     */
    public final void showAddPictureDialog() {
        if (addPictureDialog == null) {
            addPictureDialog = new AddPictureDialog(this);
            addPictureDialog.setListener(new AddPictureDialog.AddPictureListener() {
                @Override
                public void onSelectFromAlbum() {
                    // The 5 matches the adapter's maximum, and the trailing 1 matches case 1 in
                    // onActivityResult.
                    int selectedCount = imageAdapter.getImages().size();
                    AlbumActivity.startForResult(NextPageInquiryActivity.this, 5, selectedCount, 1);
                }

                @Override
                public void onShot() {
                    // Requesting only CAMERA here is what lets onPermissionsGranted go on to
                    // takePhoto.
                    PERMISSIONS = new String[]{
                            Manifest.permission.CAMERA,
                    };
                    checkPermissions();
                }
            });
        }
        if (!addPictureDialog.isShowing()) {
            addPictureDialog.show();
        }
    }

    public final void showDatePicker() {
        // Created once; picks go through setExpectedOpeningDate.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this);
            datePickerDialog.setListener((year, month, dayOfMonth) -> {
                setExpectedOpeningDate(year, month, dayOfMonth);
            });
        }
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    public final void showAddressPicker() {
        if (thirdSelectDialog == null) {
            thirdSelectDialog = new ThirdSelectDialog(this);
            thirdSelectDialog.setListener(new ThirdSelectDialog.ThirdSelectDialogListener() {
                @Override
                public void onConfirm(NamedRef firstItem, NamedRef secondItem, NamedRef thirdItem) {
                    // Each level is replaced by the confirmed item or set to null when that item
                    // is not of the expected type, so a partial pick leaves nulls that block
                    // submit. The names are joined without separators here, unlike the spaced text
                    // built in initViews.
                    String addr = "";
                    if (firstItem instanceof Province) {
                        province = (Province) firstItem;
                        addr += province.name;
                    } else {
                        province = null;
                    }
                    if (secondItem instanceof City) {
                        city = (City) secondItem;
                        addr += city.name;
                    } else {
                        city = null;
                    }
                    if (thirdItem instanceof District) {
                        district = (District) thirdItem;
                        addr += district.name;
                    } else {
                        district = null;
                    }
                    viewProjectAddress.setText(addr);
                }

                @Override
                public void onLevelOneChanged(NamedRef item) {
                    if (item instanceof Province) {
                        Province province = (Province) item;
                        // Cities are fetched only once per Province object, since the loaded list
                        // stays on it.
                        if (province.cities == null) {
                            loadCities(province);
                        }
                    }
                }

                @Override
                public void onLevelTwoChanged(NamedRef item) {
                    if (item instanceof City) {
                        City city = (City) item;
                        // Districts are likewise fetched once per City object.
                        if (city.districts == null) {
                            loadDistricts(city);
                        }
                    }
                }

                @Override
                public void onLevelThreeChanged(NamedRef item) {

                }
            });
            // provinces is set here when the dialog is first built, and again when the province
            // request delivers later.
            thirdSelectDialog.setLevelOneItems(provinces);
        }
        // Shows the current selection each time the dialog opens, whether it came from the inquiry
        // or from an earlier confirm.
        thirdSelectDialog.restoreSelection(province, city, district);
        if (!thirdSelectDialog.isShowing()) {
            thirdSelectDialog.show();
        }
    }

    private void setExpectedOpeningDate(int year, int month, int day) {
        // The numbers are written without zero-padding, so a single-digit month or day appears as
        // one digit.
        viewExpectedOpeningDate.setText(String.format("%d-%d-%d", year, month, day));
    }

    public final void showPurchaseTypePicker() {
        // Same reuse pattern as the address dialog; the current type is preselected each time it
        // opens.
        if (singleSelectDialog == null) {
            singleSelectDialog = new SingleSelectDialog(this);
            singleSelectDialog.setListener(item -> onPurchaseTypeSelected(item));
            // purchaseTypes is likewise set here and again when the type request delivers later.
            singleSelectDialog.setItems(purchaseTypes);
        }
        singleSelectDialog.setSelectedItem(purchaseType);
        if (!singleSelectDialog.isShowing()) {
            singleSelectDialog.show();
        }
    }

    private void onPurchaseTypeSelected(NamedRef item) {
        // Any item that is not a Country clears the selection, so submit asks for a purchase type
        // again.
        if (item instanceof Country) {
            purchaseType = (Country) item;
            viewPurchaseType.setText(purchaseType.name);
        } else {
            purchaseType = null;
        }
    }

    public final void uploadImage(FileAttachment f) {
        // Sends the compressed copy when compressImage has finished, else the original file.
        File file = !TextUtils.isEmpty(f.extPath) ? new File(f.extPath) : new File(f.path);
        ProcurementApi.getInstance().uploadFile(file, f.mimeType).observeOn(Schedulers.MAIN_SCHEDULER).compose(bindToLifecycle())
                .subscribe(new DefaultObserver<ApiStringResult>() {
                    @Override
                    public void onNext(ApiStringResult r) {
                        try {
                            // r.result is parsed as a JSON array; the url and objectName are taken
                            // from its first object. A parse error or an empty array is only
                            // reported, the count still goes down, and url keeps its earlier
                            // value.
                            JSONArray array = new JSONArray(r.result);
                            if (array.length() > 0) {
                                JSONObject json = array.optJSONObject(0);
                                f.url = JsonUtils2.getStringOrEmpty(json, "url");
                                f.objectName = JsonUtils2.getStringOrEmpty(json, "objectName");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pendingUploads--;
                        if (pendingUploads == 0) {
                            submitInquiry();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed upload does not count down, so the inquiry is not submitted
                        // and the user is told of the error.
                        Logger.errorWithThrowable(LOG_TAG, "uploadFile error", t);
                        NextPageInquiryActivity.this.dismissLoading();
                        NextPageInquiryActivity.this.showError(t);
                    }
                });
    }
}
