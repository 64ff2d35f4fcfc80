/*
 * Tests UrlChecks against a local HTTP server and a temporary directory. For http resources, a 200
 * answer with text/plain is OK, while a 200 answer with text/html is reported as not found, just
 * like a 404. An unreachable port yields ERR_IO. For files, the check is simply whether the file
 * exists. It also checks that isUrl tells file paths from http URLs, and that urlDecode handles
 * plus signs and percent codes.
 */
package dev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UrlChecksTest {
    private HttpServer server;
    private String base;

    @BeforeEach
    void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base after start; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int code = 200;
            // Paths match by prefix, so /page.txt and /plain.txt differ only in Content-Type; any
            // other path gets 404 with the same four-byte body.
            if (path.startsWith("/page.txt")) {
                exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
            } else if (path.startsWith("/plain.txt")) {
                exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
            } else {
                code = 404;
            }
            byte[] body = "body".getBytes("UTF-8");
            // Sending the exact body length gives the client a fixed-length response.
            exchange.sendResponseHeaders(code, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterEach
    void stopServer() {
        // A zero delay closes the server right away after each test.
        server.stop(0);
    }

    @Test
    void urlResourceIsCheckedForPresenceAndContentType() {
        assertEquals(UrlChecks.STATUS_OK, UrlChecks.checkResource(base + "/plain.txt"));
        assertEquals(UrlChecks.ERR_NOT_FOUND, UrlChecks.checkResource(base + "/page.txt"));
        assertEquals(UrlChecks.ERR_NOT_FOUND, UrlChecks.checkResource(base + "/missing.txt"));
        // Nothing is expected to listen on loopback port 1, and a failed connection is reported as
        // ERR_IO rather than as not found.
        assertEquals(UrlChecks.ERR_IO, UrlChecks.checkResource("http://127.0.0.1:1/x"));
    }

    @Test
    void fileResourceIsCheckedForExistence(@TempDir Path dir) throws Exception {
        File file = Files.createFile(dir.resolve("a.txt")).toFile();
        assertFalse(UrlChecks.isUrl(file.getPath()));
        assertTrue(UrlChecks.isUrl(base + "/plain.txt"));
        assertEquals(UrlChecks.STATUS_OK, UrlChecks.checkResource(file.getPath()));
        assertEquals(UrlChecks.ERR_NOT_FOUND, UrlChecks.checkResource(dir.resolve("b.txt").toString()));
    }

    @Test
    void urlDecodeReplacesPlusAndHexCodes() {
        // %41 decodes to A and the plus to a space.
        assertEquals("a bA", UrlChecks.urlDecode("a+b%41"));
    }
}
