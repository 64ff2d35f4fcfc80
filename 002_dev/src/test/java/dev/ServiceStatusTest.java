package dev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.jupiter.api.Test;

class ServiceStatusTest {
    @Test
    void statusIsReadFromTheServiceUrl() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean up = exchange.getRequestURI().getPath().equals("/up");
            byte[] body = (up ? "running\n" : "maintenance").getBytes("UTF-8");
            exchange.sendResponseHeaders(up ? 200 : 503, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ServiceStatus up = new ServiceStatus(new URL(base + "/up"));
            up.fetch();
            assertTrue(up.isAvailable());
            assertEquals(200, up.getCode());
            assertEquals("running", up.getMessage());

            ServiceStatus down = new ServiceStatus(new URL(base + "/down"));
            down.fetch();
            assertFalse(down.isAvailable());
            assertEquals(503, down.getCode());
            assertEquals("maintenance", down.getMessage());
        } finally {
            server.stop(0);
        }
    }
}
