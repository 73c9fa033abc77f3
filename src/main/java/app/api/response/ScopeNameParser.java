/*
 * Collects the "scopeName" strings from a reply's "result" array, wrapping each in a ValueList,
 * after the "success" check. A reply without "result" gives an empty list, and a failed reply
 * throws ServerException with the "error" text.
 */
package app.api.response;

import app.model.ValueList;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScopeNameParser implements Parsable
{
	public List<ValueList> scopeNames;

	@Override
	public ScopeNameParser parse(String response) throws JSONException
	{
		JSONObject root = new JSONObject(response);
		boolean successful = root.optBoolean("success");
		if (!successful)
		{
			String message = JsonUtils2.getStringOrEmpty(root, "error");
			throw new ServerException(message);
		}

		ScopeNameParser inst = new ScopeNameParser();
		List<ValueList> types = new ArrayList<>();
		JSONArray typeArray = root.optJSONArray("result");
		if (typeArray != null)
		{
			for (int i = 0; i < typeArray.length(); i++)
			{
				JSONObject typeObj = typeArray.optJSONObject(i);
				ValueList type = new ValueList();
				// Only scopeName is read; any other fields of each entry are ignored.
				type.value = JsonUtils2.getStringOrEmpty(typeObj, "scopeName");
				types.add(type);
			}
		}
		inst.scopeNames = types;
		return inst;
	}
}
