/*
 * Maps the "result" array of a reply into IdNameItem entries, one for each level, after checking
 * the "success" flag. The list is empty, not null, when "result" is missing.
 */
package app.api.response;

import app.model.IdNameItem;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelParser implements Parsable
{
	public List<IdNameItem> levels;

	@Override
	public LevelParser parse(String response) throws JSONException
	{
		JSONObject root = new JSONObject(response);
		boolean successful = root.optBoolean("success");
		if (!successful)
		{
			String message = JsonUtils2.getStringOrEmpty(root, "error");
			throw new ServerException(message);
		}

		LevelParser inst = new LevelParser();
		List<IdNameItem> types = new ArrayList<>();
		JSONArray typeArray = root.optJSONArray("result");
		if (typeArray != null)
		{
			for (int i = 0; i < typeArray.length(); i++)
			{
				JSONObject typeObj = typeArray.optJSONObject(i);
				IdNameItem type = new IdNameItem();
				// id holds the numeric "level" and name holds "levelName". A missing level reads
				// as 0, and entries keep the order of the reply's array.
				type.id = typeObj.optInt("level");
				type.name = JsonUtils2.getStringOrEmpty(typeObj, "levelName");
				types.add(type);
			}
		}
		inst.levels = types;
		return inst;
	}
}
