// Stands in for one area of the app's backend: a path prefix of the stub server and its handler.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

abstract class Area implements HttpHandler {
    /** The path prefix this area serves, e.g. "/v2/feedbacks". */
    abstract String prefix();

    /** Answers [call]; a path or method it does not serve answers HTTP 404. */
    abstract void serve(Call call) throws IOException;

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        try {
            serve(new Call(exchange));
        } catch (RuntimeException e) {
            new Call(exchange).replyHttp(500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }
}
