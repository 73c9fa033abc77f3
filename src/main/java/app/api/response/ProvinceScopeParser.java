/*
 * Turns a "scopeList" reply into ProvinceWrapper entries. Each entry holds a Province together
 * with its list of City objects read from "citiesMap". This parser reads no success or error
 * field, so any parseable JSON object gives a result, which is empty when "scopeList" is missing.
 */
package app.api.response;

import app.model.City;
import app.model.Province;
import app.model.ProvinceWrapper;
import app.network2.JsonUtils2;
import app.network2.Parsable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceScopeParser implements Parsable
{
	public List<ProvinceWrapper> scopes;

	@Override
	public ProvinceScopeParser parse(String response) throws JSONException
	{
		JSONObject root = new JSONObject(response);

		ProvinceScopeParser inst = new ProvinceScopeParser();
		List<ProvinceWrapper> scopes = new ArrayList<>();
		JSONArray scopesArray = root.optJSONArray("scopeList");
		if (scopesArray != null)
		{
			for (int i = 0; i < scopesArray.length(); i++)
			{
				JSONObject scopeObj = scopesArray.optJSONObject(i);
				ProvinceWrapper scope = new ProvinceWrapper();

				Province province = new Province();
				province.id = scopeObj.optInt("provinceId");
				province.name = JsonUtils2.getStringOrEmpty(scopeObj, "province");
				// The wrapper holds this same Province object, so cities attached to it further
				// down can be reached through scope.province.
				scope.province = province;

				List<City> list = new ArrayList<>();
				// citiesMap is read as an array of city objects. If it is absent or not an array,
				// the province gets an empty city list.
				JSONArray cityArray = scopeObj.optJSONArray("citiesMap");
				if (cityArray != null)
				{
					for (int j = 0; j < cityArray.length(); j++)
					{
						JSONObject cityObj = cityArray.optJSONObject(j);
						City city = new City();
						city.id = cityObj.optInt("cityId");
						city.name = JsonUtils2.getStringOrEmpty(cityObj, "city");
						list.add(city);
					}
				}

				province.cities = list;
				scopes.add(scope);
			}
		}
		inst.scopes = scopes;
		return inst;
	}
}
