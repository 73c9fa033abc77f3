package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.base.AppContext;
import app.model.PromotionPrice;
import app.model.ProductDetail;
import com.torveto.mall.R;

/**
 * The app's shared helpers: image URLs, dates and money as text, screen metrics, the keyboard,
 * installed apps, versions and the apk install.
 */
public class CommonUtils {

    private static final Pattern SHOP_ID = Pattern.compile("[?&](?:shopId|id)=(\\d+)");
    private static final Pattern LAST_NUMBER = Pattern.compile("(\\d+)(?!.*\\d)");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private static long lastClickTime;

    // ---- URLs ----

    /**
     * Image paths from the server may lack the scheme: "//img.example/a.jpg" becomes
     * "https://img.example/a.jpg", "img.example/a.jpg" becomes "https://img.example/a.jpg". Empty
     * text and full URLs are returned as they are.
     */
    public static String addHttpPrefix(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return "https://" + url;
    }

    /**
     * The OSS image-processing form of an image URL, a 300 px wide thumbnail. Empty text and URLs
     * that already carry a query are returned as they are.
     */
    public static String buildOssThumbnailUrl(String url) {
        if (url == null || url.isEmpty() || url.contains("?")) {
            return url;
        }
        return url + "?x-oss-process=image/resize,w_300";
    }

    /**
     * The shop id in a shop link: its shopId or id parameter ("https://shop.example/h5/shop?id=12"
     * gives 12), else the last number in the link; 0 when there is none.
     */
    public static int parseShopId(String href) {
        if (href == null) {
            return 0;
        }
        Matcher m = SHOP_ID.matcher(href);
        if (m.find()) {
            return NumberParser.parseIntOrDefault(m.group(1), 0);
        }
        m = LAST_NUMBER.matcher(href);
        return m.find() ? NumberParser.parseIntOrDefault(m.group(1), 0) : 0;
    }

    // ---- text ----

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The time text parsed with pattern, 0 when it does not match.
     */
    public static long parseDateToMillis(String text, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A play time in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Money with two decimals: 1234.5 gives "1234.50".
     */
    public static String formatPrice(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * A count with thousands separators: 1234567 gives "1,234,567".
     */
    public static String formatCount(long count) {
        return new DecimalFormat("#,##0").format(count);
    }

    /**
     * "¥ " and the price in yuan (prices are kept in fen) when the product has one, the
     * negotiable-price text otherwise. A running activity's price goes first; records that carry
     * only the lowest sku price (lowPrice) show that.
     */
    public static String getPriceText(Context context, ProductDetail product) {
        long price = product.price > 0 ? product.price : product.lowPrice;
        long now = System.currentTimeMillis();
        if (product.promotionPrices != null) {
            for (PromotionPrice active : product.promotionPrices) {
                if (active.price > 0 && now >= active.startDate && now < active.endDate) {
                    price = active.price;
                    break;
                }
            }
        }
        if (price > 0) {
            return "¥ " + formatPrice(price / 100.0);
        }
        return context.getString(R.string.price_negotiable);
    }

    /**
     * Search results wrap the matched words in em tags; they are removed. Null gives "".
     */
    public static String stripEmTags(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("(?i)</?em>", "");
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * True for a click within 500 ms of the previous accepted one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // ---- screen and keyboard ----

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---- device, apps and versions ----

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isAppInstalled(context, "com.sina.weibo");
    }

    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The device's Android id, or a random id when it has none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null || id.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : id;
    }

    /**
     * Compares dotted versions part by part as numbers: positive when v1 is newer ("2.10.0" against
     * "2.9.1"), negative when older, 0 when equal; missing parts count as 0.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? NumberParser.parseIntOrDefault(a[i], 0) : 0;
            int y = i < b.length ? NumberParser.parseIntOrDefault(b[i], 0) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Hands the apk to the system installer (through the app's FileProvider, authority
     * packageName + ".fileprovider", from Android 7.0 on).
     */
    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
