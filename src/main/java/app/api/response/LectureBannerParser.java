/*
 * Reads banner entries from a reply whose status is an integer "code" rather than a "success"
 * flag. A non-zero code throws ServerException with both the code and the "message" text.
 * Otherwise each item of data.banners becomes a CodeName.
 */
package app.api.response;

import app.model.CodeName;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * banner
 */

public class LectureBannerParser implements Parsable
{
	public List<CodeName> banners;

	@Override
	public LectureBannerParser parse(String response) throws JSONException
	{
		JSONObject root = new JSONObject(response);
		int code = root.optInt("code");
		// optInt returns 0 when "code" is missing, so a reply without a code counts as a success.
		if (code != 0)
		{
			String message = JsonUtils2.getStringOrEmpty(root, "message");
			throw new ServerException(code, message);
		}

		LectureBannerParser inst = new LectureBannerParser();
		List<CodeName> items = new ArrayList<>();
		JSONObject dataObj = root.optJSONObject("data");
		if (dataObj != null)
		{
			JSONArray resultVal = dataObj.optJSONArray("banners");
			if (resultVal != null)
			{
				for (int i = 0; i < resultVal.length(); i++)
				{
					JSONObject itemObj = resultVal.optJSONObject(i);
					CodeName item = new CodeName();
					// The slide value is stored in code and the link value in name.
					item.code = JsonUtils2.getStringOrEmpty(itemObj, "slide");
					item.name = JsonUtils2.getStringOrEmpty(itemObj, "link");
					items.add(item);
				}
			}
		}
		// banners is an empty list, not null, when data or data.banners is absent.
		inst.banners = items;
		return inst;
	}
}
