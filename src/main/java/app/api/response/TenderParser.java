/*
 * Reads tender notices from result.data into Tender objects. All their fields, the end date and
 * fee included, are copied as strings, so no numeric conversion happens here. Elements of the
 * array that are not objects are skipped and produce no empty records, so the list can be shorter
 * than the array. A false or missing success flag raises ServerException with the server's error
 * text.
 */
package app.api.response;

import app.model.Tender;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TenderParser implements Parsable
{
    public List<Tender> tenders;

    @Override
    public TenderParser parse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (!object.optBoolean("success")) {
            String msg = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(msg);
        }

        TenderParser parser = new TenderParser();
        List<Tender> tenders = new ArrayList<>();
        JSONObject result = object.optJSONObject("result");
        if (result != null) {
            JSONArray array = result.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    // This null check lets a non-object element, such as a number or null in the
                    // array, be skipped instead of causing an exception.
                    if (json != null) {
                        Tender tender = new Tender();
                        tender.title = JsonUtils2.getStringOrEmpty(json, "title");
                        tender.subject = JsonUtils2.getStringOrEmpty(json, "subject");
                        tender.acquisition = JsonUtils2.getStringOrEmpty(json, "acquisition");
                        tender.purchaseOrderFee = JsonUtils2.getStringOrEmpty(json, "purchaseOrderFee");
                        // endDate stays a raw string, unlike the long timestamps read in the
                        // product and project parsers.
                        tender.endDate = JsonUtils2.getStringOrEmpty(json, "endDate");
                        tender.content = JsonUtils2.getStringOrEmpty(json, "content");
                        // Both link fields are copied as they are, without the http prefix step
                        // that other parsers apply to image URLs.
                        tender.bidUrl = JsonUtils2.getStringOrEmpty(json, "bidUrl");
                        tender.acquisitionUrl = JsonUtils2.getStringOrEmpty(json, "acquisitionUrl");
                        tenders.add(tender);
                    }
                }
            }
        }
        parser.tenders = tenders;

        return parser;
    }
}
