/*
 * Tests the HTTP transfers behind the update check (HTTPUtil.doPostGZipPool) and the download
 * (DownloadHttpAgent and ApkDownloader) against a ServerSocket on the loopback address. serve
 * starts a daemon thread that accepts connections in a loop, counts them and reads each request.
 * It answers each with a 200 that declares 10,000,000 bytes but sends only a short part. The
 * listener turns finish and error callbacks into strings in a queue and counts progress calls.
 * tearDown clears the URL handler property and closes the socket, which makes the accept loop end
 * with an IOException.
 */
package com.huawei.gameservice.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.huawei.gameservice.sdk.manager.ota.service.ApkDownloader;
import com.huawei.gameservice.sdk.manager.ota.service.DownloadHttpAgent;
import com.huawei.gameservice.sdk.manager.ota.service.DownloadListener;
import com.huawei.gameservice.sdk.net.http.HTTPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The transfers under the update check and the game-box download, when a connection breaks off,
 * times out or is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServerSocket server;
    /**
     * Counts accepted sockets; the cancel test expects exactly 1, which shows the downloader did
     * not reconnect.
     */
    private final AtomicInteger connections = new AtomicInteger();

    /** The downloader's reports: "finish:<path>" or "error:<code>"; progress is counted. */
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<String>();
    private final AtomicInteger progress = new AtomicInteger();
    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onProgress(long currentSize, long totalSize) {
            progress.incrementAndGet();
        }

        @Override
        public void onDownloadFinish(String path) {
            reports.add("finish:" + path);
        }

        @Override
        public void onDownloadError(int code) {
            reports.add("error:" + code);
        }
    };

    @After
    public void tearDown() throws IOException {
        System.clearProperty("java.protocol.handler.pkgs");
        if (server != null) {
            server.close();
        }
    }

    /**
     * Serves every request on 127.0.0.1 with head and then part of a body of 10 MB, too long for
     * the client to drain when it closes; the connection is closed after the part when close
     * holds, else the rest follows a byte each 10 ms.
     */
    private String serve(final String part, final boolean close) throws IOException {
        // Port 0 lets the system pick a free port, with a backlog of 50; the URL returned below
        // carries the port picked.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    connections.incrementAndGet();
                    readRequest(socket.getInputStream());
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 10000000\r\n\r\n" + part)
                            .getBytes(StandardCharsets.UTF_8));
                    socket.getOutputStream().flush();
                    if (close) {
                        // Shutting down output sends end-of-stream after the short part, so the
                        // client sees the body end about 10 MB early. Reading on until -1 then
                        // waits for the client to close before the socket is closed and the next
                        // connection accepted.
                        socket.shutdownOutput();
                        while (socket.getInputStream().read() != -1) {
                            // until the client closes its side
                        }
                        socket.close();
                    }
                    // When close is false this loop never exits normally: it sends one byte every
                    // 10 ms until a write fails once the client is gone.
                    while (!close) {
                        Thread.sleep(10);
                        socket.getOutputStream().write('x');
                    }
                }
            } catch (IOException | InterruptedException closed) {
                // the client or the test has ended
            }
        });
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/game.apk";
    }

    /** Reads the head and the body that its Content-Length gives. */
    private static void readRequest(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        // Reads one byte at a time until the blank line that ends the head; each byte is cast to a
        // char.
        while (!head.toString().endsWith("\r\n\r\n")) {
            head.append((char) in.read());
        }
        int length = 0;
        for (String line : head.toString().split("\r\n")) {
            if (line.toLowerCase().startsWith("content-length:")) {
                // 15 is the length of "content-length:", so the rest of the line, trimmed, is the
                // number.
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        // The body is consumed before the response is written, so the client's request is fully
        // read first.
        for (int i = 0; i < length; i++) {
            in.read();
        }
    }

    @Test
    public void answerBrokenOffInItsBodyIsAnErrorNotTheData() throws Exception {
        String url = serve("{\"rtnCode\":0}", true);
        // The partial body is valid JSON on its own, yet the declared length is not met, so the
        // call has to throw rather than return it.
        assertThrows(IOException.class, () -> new HTTPUtil().doPostGZipPool(url, "method=x", "UTF-8", app));
    }

    @Test
    public void downloadWhoseConnectTimesOutIsReportedAsTimeout() throws Exception {
        // With this property set, Java's URL class looks for the "timeout" scheme's handler under
        // the named package, in a class named timeout.Handler.
        System.setProperty("java.protocol.handler.pkgs", "com.huawei.gameservice.sdk");
        new DownloadHttpAgent(app).downloadFile("timeout://127.0.0.1/game.apk",
                app.getFilesDir().getPath(), "game.apk", listener);
        assertEquals("error:" + DownloadHttpAgent.CONNECT_TIMEOUT_ERROR, reports.poll());
        // poll without a timeout returns null at once. This shows the error was reported during
        // downloadFile, and only once.
        assertEquals(null, reports.poll());
    }

    @Test
    public void cancelDuringTheDownloadEndsItWithoutAnotherAttempt() throws Exception {
        ApkDownloader downloader = new ApkDownloader(app);
        // close is false, so the body keeps trickling in and the download is still running when
        // cancel is called.
        downloader.startDownload(serve("first bytes", false), listener);
        GameBoxHost.await(() -> progress.get() > 0);
        downloader.cancel();
        // A cancel ends with a finish report whose path is empty, within 5 seconds.
        assertEquals("finish:", reports.poll(5, TimeUnit.SECONDS));
        assertEquals(1, connections.get());
    }
}
