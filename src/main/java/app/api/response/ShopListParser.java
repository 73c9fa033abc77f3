/*
 * Reads a list of shops from the "result" array into SupplierInfo objects after the "success"
 * check. Each shop gets an id, a name and a subtitle. Its "itemIds" field is a comma-separated
 * string that is split and turned into a long array.
 */
package app.api.response;

import app.model.SupplierInfo;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.NumberParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopListParser implements Parsable
{
	public List<SupplierInfo> shops;

	@Override
	public ShopListParser parse(String response) throws JSONException
	{
		JSONObject root = new JSONObject(response);
		boolean successful = root.optBoolean("success");
		if (!successful)
		{
			String message = JsonUtils2.getStringOrEmpty(root, "error");
			throw new ServerException(message);
		}

		ShopListParser inst = new ShopListParser();
		List<SupplierInfo> items = new ArrayList<>();
		JSONArray resultVal = root.optJSONArray("result");
		if (resultVal != null)
		{
			for (int i = 0; i < resultVal.length(); i++)
			{
				JSONObject shopObj = resultVal.optJSONObject(i);
				SupplierInfo shop = new SupplierInfo();
				shop.shopId = shopObj.optInt("shopId");
				shop.shopName = JsonUtils2.getStringOrEmpty(shopObj, "shopName");
				shop.subTitle = JsonUtils2.getStringOrEmpty(shopObj, "subTitle");
				// String.split drops trailing empty pieces, so "12,34," gives ["12","34"]. An
				// empty string gives one empty piece, so itemIds then has length 1.
				String[] idStrs = JsonUtils2.getStringOrEmpty(shopObj, "itemIds").split(",");
				long[] itemIds = new long[idStrs.length];
				// Each piece goes through NumberParser.parseLongOrDefault with 0 as the default,
				// and its position in the string is kept in the array.
				for (int j = 0; j < itemIds.length; j++) itemIds[j] = NumberParser.parseLongOrDefault(idStrs[j], 0);
				shop.itemIds = itemIds;
				items.add(shop);
			}
		}
		inst.shops = items;
		return inst;
	}
}
