/*
 * Parses a bare JSON array of keyword objects into NameOnly entries and keeps each element's
 * "keyword" string as the name. Unlike the wrapped responses, it checks no success flag, so a body
 * that is not a JSON array makes the JSONArray constructor throw JSONException.
 */
package app.api.response;

import app.model.NameOnly;
import app.network2.JsonUtils2;
import app.network2.Parsable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeywordParser implements Parsable
{
    public List<NameOnly> keywords;

    @Override
    public KeywordParser parse(String s) throws JSONException
    {
        JSONArray array = new JSONArray(s);

        // A new instance carries the result; the receiver is not modified.
        KeywordParser parser = new KeywordParser();
        List<NameOnly> keywords = new ArrayList<>();

        for (int i = 0; i < array.length(); i++)
        {
            JSONObject json = array.optJSONObject(i);
            NameOnly keyword = new NameOnly();
            JsonUtils2.getStringOrEmpty(json, "type");
            keyword.name = JsonUtils2.getStringOrEmpty(json, "keyword");
            keywords.add(keyword);
        }
        parser.keywords = keywords;

        return parser;
    }
}
