/*
 * Parses a shop's product list into ProductRecord entries after the "success" check. It walks
 * result.data. Product fields come from shopAndItem.viewedItem.item, promotion prices from
 * viewedItem.uniforms, and the record id and update time from vankeMobileRecordDto. Each nested
 * object is checked for null, so a record with gaps still gives an entry with only the reachable
 * fields set.
 */
package app.api.response;

import app.model.PromotionPrice;
import app.model.ProductRecord;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopItemsParser implements Parsable
{
	public List<ProductRecord> items;

	@Override
	public ShopItemsParser parse(String response) throws JSONException
	{
		JSONObject root = new JSONObject(response);
		boolean successful = root.optBoolean("success");
		if (!successful)
		{
			String message = JsonUtils2.getStringOrEmpty(root, "error");
			throw new ServerException(message);
		}

		ShopItemsParser inst = new ShopItemsParser();
		List<ProductRecord> items = new ArrayList<>();
		JSONObject resultVal = root.optJSONObject("result");
		if (resultVal != null)
		{
			JSONArray itemArray = resultVal.optJSONArray("data");
			if (itemArray != null)
			{
				for (int i = 0; i < itemArray.length(); i++)
				{
					JSONObject itemObj = itemArray.optJSONObject(i);
					ProductRecord item = new ProductRecord();

					JSONObject shopAndItemObj = itemObj.optJSONObject("shopAndItem");
					if (shopAndItemObj != null)
					{
						JSONObject viewedItemObj = shopAndItemObj.optJSONObject("viewedItem");
						if (viewedItemObj != null)
						{
							JSONObject realItemObj = viewedItemObj.optJSONObject("item");
							// Product fields and promotion prices are set only when all three
							// nested objects exist. uniforms is read from viewedItem even though
							// this check is on item.
							if (realItemObj != null)
							{
								item.itemId = realItemObj.optLong("id");
								item.name = JsonUtils2.getStringOrEmpty(realItemObj, "name");
								item.mainImage = CommonUtils.buildOssThumbnailUrl(CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(realItemObj, "mainImage")));
								item.sales = realItemObj.optLong("saleQuantity");
								item.shopId = realItemObj.optInt("shopId");
								item.shopName = JsonUtils2.getStringOrEmpty(realItemObj, "shopName");
								item.lowPrice = realItemObj.optLong("lowPrice");

								List<PromotionPrice> actives = new ArrayList<>();
								JSONArray activeArray = viewedItemObj.optJSONArray("uniforms");
								if (activeArray != null)
								{
									for (int j = 0; j < activeArray.length(); j++)
									{
										JSONObject activeObj = activeArray.optJSONObject(j);
										PromotionPrice active = new PromotionPrice();
										active.price = activeObj.optLong("activityPrice");
										active.startDate = activeObj.optLong("startDate");
										active.endDate = activeObj.optLong("endDate");
										actives.add(active);
									}
								}
								item.promotionPrices = actives;
							}
						}
					}

					JSONObject recordObj = itemObj.optJSONObject("vankeMobileRecordDto");
					if (recordObj != null)
					{
						item.id = recordObj.optInt("id");
						// updatedAt is read as a long, and a missing value reads as 0.
						item.updatedAt = recordObj.optLong("updatedAt");
						// checked is reset to false only for records that have
						// vankeMobileRecordDto; the others keep whatever value ProductRecord
						// starts with.
						item.checked = false;
					}

					// Each element of data gives exactly one entry, in reply order.
					items.add(item);
				}
			}
		}
		inst.items = items;
		return inst;
	}
}
