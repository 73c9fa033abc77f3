/*
 * Parses a search reply whose root is a bare JSON array, with no success or error wrapper, into
 * ProductDetail objects. For each result the basic fields come from the nested
 * "vankeAgreementSearchedItem" object. The brand, the extra attribute groups and the grouped sku
 * attributes come from keys on the result itself. Each product therefore carries a brand and three
 * lists: skus with their attrs, other attribute groups, and sku attribute groups with one default
 * choice each.
 */
package app.api.response;

import app.model.AttributeGroup;
import app.model.AttributeOption;
import app.model.GroupedItems;
import app.model.ProductBrand;
import app.model.ProductDetail;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品查询
 */

public class SearchResultParser implements Parsable
{
	public List<ProductDetail> items;

	@Override
	public SearchResultParser parse(String response) throws JSONException
	{
		// A reply that is a JSON object rather than an array makes this constructor throw
		// JSONException.
		JSONArray root = new JSONArray(response);

		SearchResultParser inst = new SearchResultParser();
		List<ProductDetail> items = new ArrayList<>();

		for (int i = 0; i < root.length(); i++)
		{
			JSONObject itemObj = root.optJSONObject(i);
			JSONObject searchedItem = itemObj.optJSONObject("vankeAgreementSearchedItem");
			ProductDetail item = new ProductDetail();
			item.itemId = searchedItem.optLong("itemId");
			item.mainImage = CommonUtils.buildOssThumbnailUrl(CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(searchedItem, "mainImage")));
			item.name = JsonUtils2.getStringOrEmpty(searchedItem, "name");
			item.price = searchedItem.optLong("price");
			item.sales = searchedItem.optLong("saleQuantity");
			JSONObject brandObj = itemObj.optJSONObject("brandDto");
			// A new ProductBrand is attached to every item, filled from "brandDto" when present.
			ProductBrand brand = new ProductBrand();
			// Without brandDto the name is the empty string and the level is 0.
			brand.name = brandObj == null ? "" : JsonUtils2.getStringOrEmpty(brandObj, "name");
			brand.level = brandObj == null ? 0 : brandObj.optInt("level");
			item.brand = brand;
			List<GroupedItems> list = new ArrayList<>();
			JSONArray skusArray = searchedItem.optJSONArray("skus");
			if (skusArray != null)
			{
				for (int j = 0; j < skusArray.length(); j++)
				{
					JSONObject skuObj = skusArray.optJSONObject(j);
					GroupedItems g = new GroupedItems();
					// Each sku becomes a GroupedItems: groupId is taken from the sku's "price",
					// and items holds the key/value pairs from its "attrs".
					g.groupId = skuObj.optLong("price");
					List<AttributeOption> options = new ArrayList<>();
					JSONArray array2 = skuObj.optJSONArray("attrs");
					if (array2 != null)
					{
						for (int k = 0; k < array2.length(); k++)
						{
							JSONObject attrObj = array2.optJSONObject(k);
							AttributeOption option = new AttributeOption();
							option.attrKey = JsonUtils2.getStringOrEmpty(attrObj, "attrKey");
							option.attrVal = JsonUtils2.getStringOrEmpty(attrObj, "attrVal");
							options.add(option);
						}
					}
					g.items = options;
					list.add(g);
				}
			}
			item.skus = list;
			List<AttributeGroup> attributeGroups = new ArrayList<>();
			// "otherAttributes" appears at two depths. Here it lists the groups, and inside each
			// group it lists that group's key/value options.
			JSONArray groupedArray = itemObj.optJSONArray("otherAttributes");
			if (groupedArray != null)
			{
				for (int j = 0; j < groupedArray.length(); j++)
				{
					JSONObject groupedObj = groupedArray.optJSONObject(j);
					AttributeGroup group = new AttributeGroup();
					group.group = JsonUtils2.getStringOrEmpty(groupedObj, "group");
					List<AttributeOption> options = new ArrayList<>();
					JSONArray array2 = groupedObj.optJSONArray("otherAttributes");
					if (array2 != null)
					{
						for (int k = 0; k < array2.length(); k++)
						{
							JSONObject attrObj = array2.optJSONObject(k);
							AttributeOption option = new AttributeOption();
							option.attrKey = JsonUtils2.getStringOrEmpty(attrObj, "attrKey");
							option.attrVal = JsonUtils2.getStringOrEmpty(attrObj, "attrVal");
							options.add(option);
						}
					}
					group.options = options;
					attributeGroups.add(group);
				}
			}
			item.attributes = attributeGroups;
			List<AttributeGroup> skuAttributeGroups = new ArrayList<>();
			JSONArray groupedSkuArray = itemObj.optJSONArray("groupedSkuAttributes");

			if (groupedSkuArray != null)
			{
				for (int j = 0; j < groupedSkuArray.length(); j++)
				{
					JSONObject groupedObj = groupedSkuArray.optJSONObject(j);
					AttributeGroup group = new AttributeGroup();
					// For these groups the label comes from "attrKey" and the choices from
					// "skuAttributes".
					group.group = JsonUtils2.getStringOrEmpty(groupedObj, "attrKey");
					List<AttributeOption> options = new ArrayList<>();
					JSONArray array2 = groupedObj.optJSONArray("skuAttributes");
					if (array2 != null)
					{
						// With three entries k runs 0, 1, 2, so the checked flags come out true,
						// false, false. A group without skuAttributes has no option checked.
						for (int k = 0; k < array2.length(); k++)
						{
							JSONObject attrObj = array2.optJSONObject(k);
							AttributeOption option = new AttributeOption();
							option.attrKey = JsonUtils2.getStringOrEmpty(attrObj, "attrKey");
							option.attrVal = JsonUtils2.getStringOrEmpty(attrObj, "attrVal");
							// the first option of each group starts out selected
							option.checked = k == 0;
							options.add(option);
						}
					}
					group.options = options;
					skuAttributeGroups.add(group);
				}
			}
			item.skuAttributes = skuAttributeGroups;
			// Products are added in the order of the root array, and every product gets non-null
			// skus, attributes and skuAttributes lists.
			items.add(item);
		}

		inst.items = items;
		return inst;
	}
}
