/*
 * Parses result, a flat array of companies, into SupplierInfo entries, returned in a new
 * SupplierListParser. companyId becomes supplierId and companyName becomes supplierName. A false
 * success flag throws a ServerException with the error text, and a missing array gives an empty
 * list.
 */
package app.api.response;

import app.model.SupplierInfo;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplierListParser implements Parsable {
    public List<SupplierInfo> suppliers;

    @Override
    public SupplierListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        if (!object.optBoolean("success")) {
            String error = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(error);
        }

        SupplierListParser response = new SupplierListParser();
        List<SupplierInfo> entries = new ArrayList<>();
        JSONArray array = object.optJSONArray("result");
        if (array != null) {
            for (int i=0; i<array.length(); i++) {
                object = array.optJSONObject(i);
                SupplierInfo info = new SupplierInfo();
                // optInt gives 0 for an absent companyId, so such entries still appear, with id 0.
                info.supplierId = object.optInt("companyId");
                info.supplierName = JsonUtils2.getStringOrEmpty(object, "companyName");
                entries.add(info);
            }
        }

        response.suppliers = entries;
        return response;
    }
}
