/*
 * Runs the network facades against a stub server started once for the class, with
 * AppConfig.serverUrl pointed at it, and blocks on the first value each call emits. Expected sizes
 * and texts come from the server's data file. The session lives in ApiClient's cookies, which
 * outlast a single test, so the order test clears them before it checks the refusal.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.config.AppConfig;
import app.model.OrderDetail;
import app.model.SupplierInfo;
import app.model.UserInfo;
import app.network2.ApiClient;
import app.network2.ServerException;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The facades through ApiClient, the stub server (on its data file), the parsers and the models. */
@RunWith(RobolectricTestRunner.class)
public class FacadeServerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server pick a free port, and the URL is read only after the server has
        // started, so it carries that port.
        server = StubServer.start(0);
        AppConfig.serverUrl = server.url();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that no later test class reaches this stopped server through the shared
        // setting.
        AppConfig.serverUrl = null;
    }

    @Test
    public void qualifiedSupplierListComesFromTheDataFile() {
        // An empty keyword returns all six suppliers, and a page size of 20 holds them all, so the
        // size counts every match.
        List<SupplierInfo> all = ApiManager.getInstance().getQualifiedSupplierList("", -1, "", -1, 1, 20).blockingFirst();
        assertEquals(6, all.size());
        List<SupplierInfo> found = ApiManager.getInstance().getQualifiedSupplierList("蓝海", -1, "", -1, 1, 20).blockingFirst();
        assertEquals(1, found.size());
        assertEquals("蓝海陶瓷股份有限公司", found.get(0).supplierName);
        assertEquals("广州市", found.get(0).city);
    }

    @Test
    public void ordersNeedTheSessionThatLoginSets() {
        ApiClient.getInstance().clearCookies();
        // blockingFirst rethrows the stream's error, so the server's refusal reaches assertThrows
        // as the ServerException itself.
        ServerException refused = assertThrows(ServerException.class,
                () -> OrderApi.getInstance().getOrders(1, 10, "", "", 0).blockingFirst());
        assertEquals("请先登录", refused.getErrorMessage());

        // The session cookie from this login is kept by ApiClient and sent with the order calls
        // below.
        UserInfo user = ApiManager.getInstance().login("buyer", "buyer123").blockingFirst();
        assertEquals("李娜", user.username);
        // only the four orders of the buyer's own company, not the fifth
        List<OrderDetail> orders = OrderApi.getInstance().getOrders(1, 10, "", "", 0).blockingFirst();
        assertEquals(4, orders.size());
        OrderDetail detail = OrderApi.getInstance().getOrder(5002).blockingFirst();
        assertEquals("蓝海陶瓷股份有限公司", detail.supplierName);
    }

    @Test
    public void wrongPasswordReachesTheCallerAsServerException() {
        ServerException error = assertThrows(ServerException.class,
                () -> ApiManager.getInstance().login("buyer", "wrong").blockingFirst());
        assertEquals("用户名或密码错误", error.getErrorMessage());
    }
}
