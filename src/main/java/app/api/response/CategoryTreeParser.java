/*
 * Builds a three-level category tree from a JSON reply. Top entries of "result" become
 * ProductCategory objects, their "children" become TypedRef kinds, and the children of those
 * become CategoryLeaf types. At every level the id and name come from the entry's "current"
 * object, and the next level comes from its "children" array. The "success" flag is checked before
 * any parsing, and the tree is returned in a new instance.
 */
package app.api.response;

import app.model.CategoryLeaf;
import app.model.ProductCategory;
import app.model.TypedRef;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryTreeParser implements Parsable
{
	public List<ProductCategory> categories;

	@Override
	public CategoryTreeParser parse(String response) throws JSONException
	{
		JSONObject root = new JSONObject(response);
		boolean successful = root.optBoolean("success");
		if (!successful)
		{
			String message = JsonUtils2.getStringOrEmpty(root, "error");
			throw new ServerException(message);
		}

		CategoryTreeParser inst = new CategoryTreeParser();
		// cates is never null: with no "result" array the tree is empty.
		List<ProductCategory> cates = new ArrayList<>();
		JSONArray typesArray = root.optJSONArray("result");
		if (typesArray != null)
		{
			for (int i = 0; i < typesArray.length(); i++)
			{
				JSONObject typeObj = typesArray.optJSONObject(i);
				JSONObject current = typeObj.optJSONObject("current");
				ProductCategory value = new ProductCategory();
				value.id = current.optInt("id");
				value.name = JsonUtils2.getStringOrEmpty(current, "name");

				List<TypedRef> types = new ArrayList<>();
				JSONArray childrenArray = typeObj.optJSONArray("children");
				// A missing "children" array gives kinds an empty list rather than null, and the
				// same holds for types one level down.
				if (childrenArray != null)
				{
					for (int j = 0; j < childrenArray.length(); j++)
					{
						JSONObject childObj = childrenArray.optJSONObject(j);
						JSONObject current2 = childObj.optJSONObject("current");
						TypedRef type = new TypedRef();
						type.id = current2.optInt("id");
						type.name = JsonUtils2.getStringOrEmpty(current2, "name");

						List<CategoryLeaf> list = new ArrayList<>();
						JSONArray children2Array = childObj.optJSONArray("children");
						if (children2Array != null)
						{
							for (int k = 0; k < children2Array.length(); k++)
							{
								JSONObject child2Obj = children2Array.optJSONObject(k);
								JSONObject current3 = child2Obj.optJSONObject("current");
								CategoryLeaf item = new CategoryLeaf();
								item.id = current3.optInt("id");
								item.name = JsonUtils2.getStringOrEmpty(current3, "name");
								list.add(item);
							}
						}
						// The leaf list is attached to its kind before the kind is added, so every
						// kind in the result already holds its full types list.
						type.types = list;

						types.add(type);
					}
				}
				value.kinds = types;
				cates.add(value);
			}
		}
		inst.categories = cates;
		return inst;
	}
}
