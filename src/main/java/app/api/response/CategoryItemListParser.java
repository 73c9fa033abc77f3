/*
 * Turns a JSON reply that lists catalogue items into ProductDetail objects and stores them in
 * items. parse checks the "success" flag first. It then walks result.entities.data and copies each
 * entry's id, name, price, sales count, image and message. The filled list goes into a new parser
 * instance, and the instance parse is called on is left untouched.
 */
package app.api.response;

import app.model.ProductDetail;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品查询
 */

public class CategoryItemListParser implements Parsable
{
	public List<ProductDetail> items;

	@Override
	public CategoryItemListParser parse(String response) throws JSONException
	{
		JSONObject root = new JSONObject(response);
		boolean successful = root.optBoolean("success");
		// optBoolean reads a missing "success" key as false, so such a reply also goes down the
		// error path and carries the "error" text.
		if (!successful)
		{
			String message = JsonUtils2.getStringOrEmpty(root, "error");
			throw new ServerException(message);
		}

		CategoryItemListParser inst = new CategoryItemListParser();
		// items is never null: it stays an empty list when result, entities or data is absent.
		List<ProductDetail> items = new ArrayList<>();
		JSONObject resultVal = root.optJSONObject("result");
		if (resultVal != null)
		{
			JSONObject entitiesVal = resultVal.optJSONObject("entities");
			if (entitiesVal != null)
			{
				JSONArray itemArray = entitiesVal.optJSONArray("data");
				if (itemArray != null)
				{
					for (int i = 0; i < itemArray.length(); i++)
					{
						JSONObject itemObj = itemArray.optJSONObject(i);
						ProductDetail item = new ProductDetail();
						item.itemId = itemObj.optLong("itemId");
						item.name = JsonUtils2.getStringOrEmpty(itemObj, "name");
						item.price = itemObj.optLong("price");
						item.sales = itemObj.optLong("saleQuantity");
						// The raw image string goes through addHttpPrefix first, and that result
						// is passed to buildOssThumbnailUrl.
						item.mainImage = CommonUtils.buildOssThumbnailUrl(CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(itemObj, "mainImage")));
						item.message = JsonUtils2.getStringOrEmpty(itemObj, "message");
						items.add(item);
					}
				}
			}
		}
		inst.items = items;
		return inst;
	}
}
