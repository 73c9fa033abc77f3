/*
 * Parses a product list reply into SelectableProduct entries that can be ticked on and off. After
 * the "success" check it walks result.data. Each record takes its product fields from
 * shopAndItem.viewedItem.item, its promotion prices from the viewedItem.uniforms array next to
 * that item, and its own id from vankeMobileRecordDto. Every entry starts unchecked.
 */
package app.api.response;

import app.model.PromotionPrice;
import app.model.SelectableProduct;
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
 * 商品列表
 */

public class ItemSummaryParser implements Parsable
{
	public List<SelectableProduct> items;

	@Override
	public ItemSummaryParser parse(String response) throws JSONException
	{
		JSONObject root = new JSONObject(response);
		boolean successful = root.optBoolean("success");
		if (!successful)
		{
			String message = JsonUtils2.getStringOrEmpty(root, "error");
			throw new ServerException(message);
		}

		ItemSummaryParser inst = new ItemSummaryParser();
		List<SelectableProduct> items = new ArrayList<>();
		JSONObject resultVal = root.optJSONObject("result");
		if (resultVal != null)
		{
			JSONArray itemArray = resultVal.optJSONArray("data");
			if (itemArray != null)
			{
				for (int i = 0; i < itemArray.length(); i++)
				{
					// One SelectableProduct is added for each record even when the nested objects
					// are missing; in that case only the fields reached below are set.
					JSONObject recordObj = itemArray.optJSONObject(i);
					SelectableProduct item = new SelectableProduct();
					JSONObject shopAndItemObj = recordObj.optJSONObject("shopAndItem");
					if (shopAndItemObj != null)
					{
						JSONObject viewedItemObj = shopAndItemObj.optJSONObject("viewedItem");
						if (viewedItemObj != null)
						{
							JSONObject realItemObj = viewedItemObj.optJSONObject("item");
							item.itemId = realItemObj.optLong("id");
							item.name = JsonUtils2.getStringOrEmpty(realItemObj, "name");
							item.mainImage = CommonUtils.buildOssThumbnailUrl(CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(realItemObj, "mainImage")));
							item.sales = realItemObj.optLong("saleQuantity");
							item.shopId = realItemObj.optInt("shopId");
							item.shopName = JsonUtils2.getStringOrEmpty(realItemObj, "shopName");
							item.lowPrice = realItemObj.optLong("lowPrice");

							List<PromotionPrice> actives = new ArrayList<>();
							// uniforms sits beside "item" under viewedItem, not inside it. Each
							// entry gives an activity price with its start and end values, and
							// they are kept in reply order.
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
					JSONObject recordDto = recordObj.optJSONObject("vankeMobileRecordDto");
					if (recordDto != null) {
						// id is the record's own id from vankeMobileRecordDto, separate from
						// itemId above, which comes from the product object.
						item.id = recordDto.optInt("id");
					}
					// Selection is reset here, so a freshly parsed list starts with nothing
					// selected.
					item.checked = false;
					items.add(item);
				}
			}
		}
		inst.items = items;
		return inst;
	}
}
