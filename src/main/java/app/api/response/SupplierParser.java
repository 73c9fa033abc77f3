/*
 * Parses a supplier directory response and turns each element of result.data into a SupplierInfo
 * with name, location, level, type and year. Level and supplier type are each read twice: once as
 * a number and once as a separate name string. The success check, the empty-list fallback and the
 * new return instance follow the same pattern as the other parsers.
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

public class SupplierParser implements Parsable
{
    public List<SupplierInfo> suppliers;

    @Override
    public SupplierParser parse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (!object.optBoolean("success")) {
            String msg = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(msg);
        }

        SupplierParser parser = new SupplierParser();
        List<SupplierInfo> suppliers = new ArrayList<>();
        JSONObject result = object.optJSONObject("result");
        if (result != null) {
            JSONArray array = result.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    SupplierInfo supplier = new SupplierInfo();
                    supplier.supplierName = JsonUtils2.getStringOrEmpty(json, "supplierName");
                    // Location comes as two separate strings, province and city.
                    supplier.province = JsonUtils2.getStringOrEmpty(json, "province");
                    supplier.city = JsonUtils2.getStringOrEmpty(json, "city");
                    // The numeric fields level, supplierType and year read 0 when missing.
                    supplier.level = json.optInt("level");
                    supplier.levelName = JsonUtils2.getStringOrEmpty(json, "levelName");
                    supplier.supplierType = json.optInt("supplierType");
                    supplier.supplierTypeName = JsonUtils2.getStringOrEmpty(json, "supplierTypeName");
                    supplier.year = json.optInt("year");
                    suppliers.add(supplier);
                }
            }
        }
        parser.suppliers = suppliers;

        return parser;
    }
}
