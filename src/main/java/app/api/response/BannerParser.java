/*
 * Turns a banner response body into a list of CodeName entries. parse first checks the success
 * flag and throws ServerException with the "error" text when that flag is false or absent.
 * Otherwise each element of the "result" array becomes one entry, and the list is set on a new
 * parser instance that is returned, leaving the receiver untouched.
 */
package app.api.response;

import app.model.CodeName;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerParser implements Parsable
{
    /**
     * Set only on the instance returned by parse; empty when "result" is missing.
     */
    public List<CodeName> banners;

    @Override
    public BannerParser parse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (!object.optBoolean("success")) {
            String msg = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(msg);
        }

        BannerParser parser = new BannerParser();
        List<CodeName> banners = new ArrayList<>();
        JSONArray array = object.optJSONArray("result");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject banner = array.optJSONObject(i);
                CodeName c = new CodeName();
                // The image URL goes into code and the link target into name; count holds the
                // numeric type, with -1 when the key is missing so that it differs from optInt's
                // usual default of 0.
                c.code = CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(banner, "imageUrl"));
                c.name = JsonUtils2.getStringOrEmpty(banner, "hrefUrl");
                c.count = banner.optInt("type", -1);
                banners.add(c);
            }
        }
        parser.banners = banners;

        return parser;
    }
}
