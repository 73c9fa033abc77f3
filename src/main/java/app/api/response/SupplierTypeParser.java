/*
 * Maps the "result" array of a reply into IdName supplier types after the "success" check and
 * returns them in a new instance. An absent "result" gives an empty list, and a failed reply
 * throws ServerException with the "error" text.
 */
package app.api.response;

import app.model.IdName;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplierTypeParser implements Parsable
{
	public List<IdName> supplierTypes;

	@Override
	public SupplierTypeParser parse(String response) throws JSONException
	{
		JSONObject root = new JSONObject(response);
		boolean successful = root.optBoolean("success");
		if (!successful)
		{
			String message = JsonUtils2.getStringOrEmpty(root, "error");
			throw new ServerException(message);
		}

		SupplierTypeParser inst = new SupplierTypeParser();
		List<IdName> types = new ArrayList<>();
		JSONArray typeArray = root.optJSONArray("result");
		if (typeArray != null)
		{
			for (int i = 0; i < typeArray.length(); i++)
			{
				JSONObject typeObj = typeArray.optJSONObject(i);
				IdName type = new IdName();
				// id comes from "supplierType" and name from "supplierTypeName"; a missing id
				// reads as 0.
				type.id = typeObj.optInt("supplierType");
				type.name = JsonUtils2.getStringOrEmpty(typeObj, "supplierTypeName");
				types.add(type);
			}
		}
		inst.supplierTypes = types;
		return inst;
	}
}
