/*
 * Reads the "result" array of a reply into City objects, each with an id and a name, after the
 * "success" check. An error reply throws ServerException carrying the "error" text. The list is
 * empty when "result" is absent, and entries keep the reply's order.
 */
package app.api.response;

import app.model.City;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionParser implements Parsable
{
	public List<City> regions;

	@Override
	public RegionParser parse(String response) throws JSONException
	{
		JSONObject root = new JSONObject(response);
		boolean successful = root.optBoolean("success");
		if (!successful)
		{
			String message = JsonUtils2.getStringOrEmpty(root, "error");
			throw new ServerException(message);
		}

		RegionParser inst = new RegionParser();
		List<City> list = new ArrayList<>();
		JSONArray resultVal = root.optJSONArray("result");
		if (resultVal != null)
		{
			for (int i = 0; i < resultVal.length(); i++)
			{
				JSONObject regionObj = resultVal.optJSONObject(i);
				City region = new City();
				// A missing id reads as 0.
				region.id = regionObj.optInt("id");
				region.name = JsonUtils2.getStringOrEmpty(regionObj, "name");
				list.add(region);
			}
		}
		inst.regions = list;
		return inst;
	}
}
