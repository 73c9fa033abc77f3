/*
 * Feeds JSON strings straight to the converter that ParsableConverter.FACTORY picks for a type,
 * with no network involved. It checks both the mapping of the nested response into OrderDetail and
 * which exception each kind of bad body raises.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.api.response.PurchaseOrderListParser;
import app.model.OrderDetail;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Converter;

public class ParsingTest {
    /**
     * The first order fills every field. The second leaves out shipmentFee, status and the extra
     * block and has a null supplierName, which the parser turns into an empty string.
     */
    private static final String ORDERS = "{\"success\":true,\"result\":{\"data\":[{\"shipmentFee\":300,"
            + "\"viewPurchaseOrder\":{\"purchaseOrder\":{\"id\":42,\"status\":1,\"supplierName\":\"Acme\",\"fee\":12500},"
            + "\"purchaseOrderExtra\":{\"orderName\":\"PO-42\"}}},"
            + "{\"viewPurchaseOrder\":{\"purchaseOrder\":{\"id\":43,\"supplierName\":null,\"fee\":1}}}]}}";

    private static Object convert(Class<?> type, String body) throws Exception {
        // Annotations and the Retrofit instance are passed as null, so the factory's choice here
        // rests on the type alone.
        Converter<ResponseBody, ?> converter = ParsableConverter.FACTORY.responseBodyConverter(type, null, null);
        return converter.convert(ResponseBody.create(MediaType.get("application/json"), body));
    }

    @Test
    public void parserTurnsRecordedResponseIntoOrders() throws Exception {
        PurchaseOrderListParser parsed = (PurchaseOrderListParser) convert(PurchaseOrderListParser.class, ORDERS);
        assertEquals(2, parsed.purchaseOrders.size());
        OrderDetail first = parsed.purchaseOrders.get(0);
        // Each order merges three levels: id and fee come from purchaseOrder, shipmentFee from the
        // list entry, and orderNo from purchaseOrderExtra.orderName.
        assertEquals(42, first.orderId);
        assertEquals(300, first.shipmentFee);
        assertEquals("Acme", first.supplierName);
        assertEquals(12500, first.fee);
        assertEquals("PO-42", first.orderNo);
        assertEquals("", parsed.purchaseOrders.get(1).supplierName);
    }

    @Test
    public void converterMapsServerErrorAndBadJson() {
        ServerException error = assertThrows(ServerException.class,
                () -> convert(PurchaseOrderListParser.class, "{\"success\":false,\"error\":\"not logged in\"}"));
        assertEquals("not logged in", error.getErrorMessage());
        assertThrows(JsonParseException.class, () -> convert(PurchaseOrderListParser.class, "<html>"));
        // Asking for String, a type other than a parser, fails as NetworkException even though the
        // body is valid JSON.
        assertThrows(NetworkException.class, () -> convert(String.class, "{}"));
    }
}
