// Stands in for the app's backend (account, VIP, feedback, update, collections, web pages, ...):
// a local JDK HTTP server with real in-memory state. Each area of the backend is one Area class;
// add an area by writing its class and listing it in areas().
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** The port the app's default base URL (res/values/config_net.xml api_base_url) names. */
    public static final int DEFAULT_PORT = 18080;
    /** The system property the app's EndpointUtil reads before its resource. */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    public final FeedbackArea feedback = new FeedbackArea();
    public final UpdateArea updates = new UpdateArea();
    public final CollectionArea collections = new CollectionArea();
    public final VipArea vip = new VipArea();
    public final PayArea pay = new PayArea();
    public final PagesArea pages = new PagesArea();
    public final MaterialArea materials = new MaterialArea();
    public final AccountArea account = new AccountArea();
    public final TemplateArea templates = new TemplateArea();
    public final MattingArea matting = new MattingArea(account, materials.oss);
    public final LiveArea live = new LiveArea();

    private HttpServer server;
    private ExecutorService executor;
    private boolean pointsApp;

    List<Area> areas() {
        return Arrays.asList(feedback, updates, collections, vip, pay, pages, materials, materials.oss, account, templates, matting, live);
    }

    /** Listens on 127.0.0.1:[port] (0 picks a free port). */
    public synchronized StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (Area area : areas()) server.createContext(area.prefix(), area);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return this;
    }

    /** Starts on a free port and points the app at it (system property api.base.url). */
    public static StubServer startForApp() throws IOException {
        StubServer s = new StubServer().start(0);
        System.setProperty(BASE_URL_PROPERTY, s.baseUrl());
        s.pointsApp = true;
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        if (pointsApp) System.clearProperty(BASE_URL_PROPERTY);
    }

    /** Runs until killed: `StubServer [port]`, port 18080 by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = new StubServer().start(port);
        System.out.println("stub server on " + s.baseUrl());
    }
}
