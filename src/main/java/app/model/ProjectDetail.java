/*
 * Parses one project record from a reply with a success flag into a Serializable object. The
 * object holds buyer contact data, a material list, the project address, purchase details and
 * attached files. parse returns a new ProjectDetail and leaves the receiver untouched. When result
 * is absent, the returned object keeps all its defaults, so its lists and strings stay null.
 * Otherwise both lists are non-null, and every string field it fills is read through
 * getStringOrEmpty.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

public class ProjectDetail implements Parsable, Serializable {

    public long id;
    public long detailId;

    public String companyName;
    public String contact;
    public String contactNumber;
    public String creditCode;

    /**
     * Built from askBenchmarkMaterialsDtos, and empty rather than null once a result object is
     * parsed.
     */
    public List<PurchaseItem> materials;

    public String projectName;
    public String projectScale;

    public Province province;
    public City city;
    public District district;
    public String detailedAddress;
    public long expectedOpeningDate;

    /**
     * Holds a Country with only its id set, from buyType; parse leaves its name unset.
     */
    public Country purchaseType;
    public String paymentMethod;
    public String backgroundNote;
    public String customerDemands;

    public List<FileAttachment> images;

    /**
     * Copied from benchmarkStatus as an int; parse gives its values no meaning.
     */
    public int status;

    /**
     * parse does not set createAt, so a parsed object keeps 0 here.
     */
    public long createAt;

    @Override
    public ProjectDetail parse(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        boolean success = json.optBoolean("success");
        // A false or missing success flag throws ServerException with the error text before any
        // field is read.
        if (! success) {
            String error = JsonUtils2.getStringOrEmpty(json, "error");
            throw new ServerException(error);
        }
        ProjectDetail project = new ProjectDetail();
        JSONObject result = json.optJSONObject("result");
        if (result != null) {
            project.id = result.optLong("id");
            project.detailId = result.optLong("detailId");
            project.companyName = JsonUtils2.getStringOrEmpty(result, "buyerCompanyName");
            project.contact = JsonUtils2.getStringOrEmpty(result, "linkman");
            project.contactNumber = JsonUtils2.getStringOrEmpty(result, "phone");
            project.creditCode = JsonUtils2.getStringOrEmpty(result, "creditCode");

            List<PurchaseItem> items = new ArrayList<>();
            JSONArray itemsData = result.optJSONArray("askBenchmarkMaterialsDtos");
            if (itemsData != null) {
                for (int i = 0; i < itemsData.length(); i++) {
                    JSONObject itemData = itemsData.optJSONObject(i);
                    PurchaseItem item = new PurchaseItem();
                    item.id = itemData.optInt("id");
                    item.name = JsonUtils2.getStringOrEmpty(itemData, "materialsName");
                    item.categoryName = JsonUtils2.getStringOrEmpty(itemData, "categoryName");
                    SupplierInfo supplier = new SupplierInfo();
                    // The intended supplier becomes a SupplierInfo with only supplierId and
                    // supplierName set; all its other fields keep their defaults.
                    supplier.supplierId = itemData.optInt("intentionSupplierId");
                    supplier.supplierName = JsonUtils2.getStringOrEmpty(itemData, "intentionSupplierName");
                    item.intentionSupplier = supplier;
                    item.model = JsonUtils2.getStringOrEmpty(itemData, "type");
                    item.specification = JsonUtils2.getStringOrEmpty(itemData, "specification");
                    // Quantity, target cost and historical price are kept as the strings read, not
                    // converted to numbers.
                    item.purchaseQuantity = JsonUtils2.getStringOrEmpty(itemData, "buyNumber");
                    item.unit = JsonUtils2.getStringOrEmpty(itemData, "unit");
                    item.targetCost = JsonUtils2.getStringOrEmpty(itemData, "targetCost");
                    item.historicalPurchasePrice = JsonUtils2.getStringOrEmpty(itemData, "historyPrice");
                    items.add(item);
                }
            }
            project.materials = items;

            project.projectName = JsonUtils2.getStringOrEmpty(result, "projectName");
            project.projectScale = JsonUtils2.getStringOrEmpty(result, "projectScale");

            // Province, city and district each pair an int id with a name from parallel
            // projectAddress keys. The street goes to detailedAddress as a plain string.
            Province province = new Province();
            province.id = result.optInt("projectAddressProvinceId");
            province.name = JsonUtils2.getStringOrEmpty(result, "projectAddressProvince");
            project.province = province;

            City city = new City();
            city.id = result.optInt("projectAddressCityId");
            city.name = JsonUtils2.getStringOrEmpty(result, "projectAddressCity");
            project.city = city;

            District district = new District();
            district.id = result.optInt("projectAddressDistrictId");
            district.name = JsonUtils2.getStringOrEmpty(result, "projectAddressDistrict");
            project.district = district;
            project.detailedAddress = JsonUtils2.getStringOrEmpty(result, "projectAddressStreet");
            // predictStartAt is read as a long and gives 0 when it is missing.
            project.expectedOpeningDate = result.optLong("predictStartAt");

            Country purchaseType = new Country();
            purchaseType.id = result.optInt("buyType");

            project.purchaseType = purchaseType;
            project.paymentMethod = JsonUtils2.getStringOrEmpty(result, "payment");
            project.backgroundNote = JsonUtils2.getStringOrEmpty(result, "backgroundNote");
            project.customerDemands = JsonUtils2.getStringOrEmpty(result, "customerAppeal");
            List<FileAttachment> images = new ArrayList<>();
            JSONArray imagesData = result.optJSONArray("fileUrls");
            if (imagesData != null) {
                for (int i = 0; i < imagesData.length(); i++) {
                    JSONObject image = imagesData.optJSONObject(i);
                    // Each file keeps its url, originalFilename as filename, and objectName. path,
                    // extPath and mimeType stay null.
                    FileAttachment attachment = new FileAttachment();
                    attachment.url = JsonUtils2.getStringOrEmpty(image, "url");
                    attachment.filename = JsonUtils2.getStringOrEmpty(image, "originalFilename");
                    attachment.objectName = JsonUtils2.getStringOrEmpty(image, "objectName");
                    images.add(attachment);
                }
            }
            project.images = images;
            project.status = result.optInt("benchmarkStatus");
        }
        return project;
    }

    /**
     * 采购类型
     */
    public static List<Country> purchaseTypes;
}
