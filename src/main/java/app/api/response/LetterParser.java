/*
 * Converts a bare JSON array into ProductBrand records in array order, each with an id, a name and
 * the "enCap" string as firstLetter. No success envelope is checked, and malformed input surfaces
 * as JSONException from the JSONArray constructor.
 */
package app.api.response;

import app.model.ProductBrand;
import app.network2.JsonUtils2;
import app.network2.Parsable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterParser implements Parsable
{
    public List<ProductBrand> letters;

    @Override
    public LetterParser parse(String s) throws JSONException
    {
        JSONArray array = new JSONArray(s);

        LetterParser parser = new LetterParser();
        List<ProductBrand> letters = new ArrayList<>();

        for (int i = 0; i < array.length(); i++)
        {
            JSONObject json = array.optJSONObject(i);
            ProductBrand brand = new ProductBrand();
            // A missing id reads as 0, so every object element still yields a record.
            brand.id = json.optInt("id");
            brand.firstLetter = JsonUtils2.getStringOrEmpty(json, "enCap");
            brand.name = JsonUtils2.getStringOrEmpty(json, "name");
            letters.add(brand);
        }
        parser.letters = letters;

        return parser;
    }
}
