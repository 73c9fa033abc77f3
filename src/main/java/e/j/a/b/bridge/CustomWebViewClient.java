package e.j.a.b.bridge;

import android.webkit.WebViewClient;

/**
 * Adds nothing, so using it gives plain WebViewClient behavior.
 */
public class CustomWebViewClient extends WebViewClient {
}
