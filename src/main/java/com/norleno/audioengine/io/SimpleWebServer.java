/*
 * HTTP server on the loopback address that accepts connections on its own thread and hands each
 * one to a daemon WorkerThread. Every path is routed to handle(). handle() parses a Range header,
 * calls handleRequest() or handleRangeRequest(), and leaves the range and full length in the
 * request context. process(), registered as the last response interceptor, reads those values to
 * add Content-Range and set status 206. The two handlers here serve a fixed text body, and
 * subclasses replace them. shutdown() stops the accept loop from another thread.
 */
package com.norleno.audioengine.io;

import com.norleno.audioengine.util.FindawayLog;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

/**
 * SimpleWebServer is a tiny web-server that accepts requests for local
 * resources and streams them back to the client. SimpleWebServer is meant
 * for use on-device to stream audio local files to an audioplayer that can
 * consume an http range request.
 *
 */
public class SimpleWebServer extends Thread implements HttpResponseInterceptor, HttpRequestHandler {

    private static final String TAG = "SimpleWebServer";

    /**
     * Static, so it holds the port of the most recently constructed server and is shared by all
     * instances.
     */
    public static int PORT;

    /**
     * Written by run() on the server thread and read by other threads, hence volatile.
     */
    private volatile boolean isRunning;
    /**
     * Set by shutdown() and checked by run() after each accept.
     */
    private volatile boolean shouldStop;
    private ServerSocket serversocket;
    private HttpParams params;
    private HttpService httpService;

    public SimpleWebServer(int port) {
        super();
        isRunning = false;
        shouldStop = true;
        try {
            shouldStop = false;

            serversocket = new ServerSocket(port, 0, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));

            PORT = serversocket.getLocalPort();
            FindawayLog.d(TAG, "PORT set to " + PORT);


            // Set up HTTP params
            params = new BasicHttpParams();


            // Idle connections time out after 5 s, which ends the worker's loop with
            // SocketTimeoutException. ORIGIN_SERVER is the value ResponseServer puts in the Server
            // header.
            params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5000)
                    .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8192)
                    .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
                    .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
                    .setParameter(CoreProtocolPNames.ORIGIN_SERVER, "SimpleWebServer/1.1");

            // Set up the HTTP protocol processor
            BasicHttpProcessor httpproc = new BasicHttpProcessor();
            httpproc.addInterceptor(new ResponseDate());
            httpproc.addInterceptor(new ResponseServer());
            httpproc.addInterceptor(new ResponseContent());
            httpproc.addInterceptor(new ResponseConnControl());
            // Added after the standard interceptors, so process() runs once they have set their
            // headers.
            httpproc.addInterceptor(this);


            HttpRequestHandlerRegistry registry = new HttpRequestHandlerRegistry();
            // The wildcard pattern sends every request path to handle().
            registry.register("*", this);

            this.httpService = new HttpService(
                    httpproc,
                    new DefaultConnectionReuseStrategy(),
                    new DefaultHttpResponseFactory());
            this.httpService.setParams(this.params);
            this.httpService.setHandlerResolver(registry);

        } catch (Throwable undeclared) {
            // socket setup failures are passed on without being declared
            throw sneakyRethrow(undeclared);
        }
    }



    /**
     * Runs until shutdown(). Each accepted socket is bound to a new connection with the shared
     * params and served on its own daemon thread, so open connections do not keep the process
     * alive. The loop keeps going after any I/O error.
     */
    public void run() {
        Thread t;
        isRunning = true;
        while (!shouldStop) {
            try {
                FindawayLog.i(TAG, "Listening for connection on port " + serversocket.getLocalPort());
                Socket socket = serversocket.accept();
                DefaultHttpServerConnection conn = new DefaultHttpServerConnection();
                FindawayLog.i(TAG, "Incoming connection from " + socket.getInetAddress());
                conn.bind(socket, this.params);

                t = new WorkerThread(this.httpService, conn);
                t.setDaemon(true);
                t.start();

            } catch (SocketException e) {
                // After shutdown() closes the socket, accept() throws here and the loop then sees
                // shouldStop.
                FindawayLog.i(TAG, "Streaming server caught socket exception, likely due to close. " + e.getMessage());
            } catch (InterruptedIOException ex) {
                FindawayLog.e(TAG, "Streaming server caught interrupted I/O exception: " + ex.getMessage());
            } catch (IOException e) {
                FindawayLog.e(TAG, "Streaming server caught I/O error making connection thread: " + e.getMessage());
            }
        }
        FindawayLog.i(TAG, "Shutting down steaming server.");
        isRunning = false;
    }

    public void shutdown() {
        FindawayLog.d(TAG, "Shutdown requested...");
        // The flag is set before the socket is closed, so the accept() that then fails ends the
        // loop instead of waiting again.
        shouldStop = true;
        try {
            serversocket.close();
        } catch (IOException e) {
            FindawayLog.e(TAG, "Error closing socket!");
        }
    }

    public boolean isRunning() {
        return isRunning;
    }


    public void handle(org.apache.http.HttpRequest request,
                       org.apache.http.HttpResponse response,
                       org.apache.http.protocol.HttpContext context) {

        // -1 marks a missing bound; both at -1 means there was no Range header.
        Long rangeStart = -1L;
        Long rangeEnd = -1L;
        for (Header h : request.getAllHeaders()) {
            FindawayLog.d(TAG, "Request Header: " + h.getName() + " => " + h.getValue());
            if (h.getName().equalsIgnoreCase("range")) {

                // Expects the form unit=first-last, e.g. bytes=100-199, and uses only the text
                // after the first "=".
                String bytesUnit = h.getValue().split("=")[1];
                String[] range = bytesUnit.split("-");

                // A leading dash, as in "-500", splits to ["", "500"]. It asks for the last 500
                // bytes, so the start stays -1 and the end holds the count.
                if (bytesUnit.startsWith("-")) {
                    rangeStart = -1L;
                    // with just the count of final bytes given.
                    rangeEnd = Long.valueOf(range[1]);


                } else if (range.length == 1 && bytesUnit.endsWith("-")) {
                    // with just a beginning given.
                    rangeStart = Long.valueOf(range[0]);
                    // A header like bytes=500- splits to ["500"] because split drops trailing
                    // empty strings, so the start is 500 and the end stays open.
                    rangeEnd = -1L;
                } else {
                    // A closed range such as bytes=100-199 gives start 100 and inclusive end 199.
                    rangeStart = Long.valueOf(range[0]);
                    rangeEnd = Long.valueOf(range[1]);
                }
            }
        }

        long totalSize;
        if (rangeStart == -1 && rangeEnd == -1) {

            // With no range, no range attributes are set, so process() leaves the status and
            // headers as the handler made them.
            totalSize = handleRequest(request, response, context);
        } else {
            // Stored so process() can build Content-Range after the handler returns.
            context.setAttribute("RangeStart", new Long(rangeStart));
            context.setAttribute("RangeEnd", new Long(rangeEnd));
            totalSize = handleRangeRequest(request, response, context, rangeStart, rangeEnd);
        }
        // Full length from the handler, used as the total in Content-Range.
        context.setAttribute("FullLength", totalSize);
    }

    /**
     * Serves a request without a range; subclasses override this.
     * Returns the full content length.
     */
    public long handleRequest(
            HttpRequest request,
            HttpResponse response,
            org.apache.http.protocol.HttpContext context) {

        // Sends a fixed text body after a ten-second pause and returns that body's byte length.
        response.setStatusCode(200);
        int filelen = 0;

        try {
            StringEntity stringEntity = new StringEntity("Hello World");
            try {
                Thread.sleep(10000);
            } catch (Exception e) {
            }

            response.setEntity(stringEntity);
            filelen = (int) stringEntity.getContentLength();
        } catch (UnsupportedEncodingException e) {
            FindawayLog.e(TAG, "UnsupportedEncoding...");
        }

        return filelen;
    }

    /**
     * Serves a range request; subclasses override this. A rangeStart of -1 asks for the last
     * rangeEnd bytes.
     * Returns the full content length.
     */
    public long handleRangeRequest(HttpRequest request,
                                   HttpResponse response,
                                   org.apache.http.protocol.HttpContext context,
                                   long rangeStart,
                                   long rangeEnd) {


        response.setStatusCode(200);
        int filelen = 0;
        try {
            String fullString = new String("Hello World");


            filelen = fullString.length();
            if (rangeStart == -1) {
                // The last rangeEnd characters, through the end.
                rangeStart = filelen - rangeEnd;
                rangeEnd = -1;
            }
            // The end is inclusive, hence the +1. bytes=0-4 gives "Hello", and a suffix of 5 gives
            // start 6 and "World".
            String partialString = fullString.substring((int) rangeStart, rangeEnd == -1 ? filelen : (int) rangeEnd + 1);
            StringEntity stringEntity = new StringEntity(partialString);
            response.setEntity(stringEntity);
        } catch (UnsupportedEncodingException e) {
            FindawayLog.e(TAG, "UnsupportedEncoding...");
        }
        return (long) filelen;
    }

    public void process(HttpResponse response, org.apache.http.protocol.HttpContext context) {

        // These are present only once handle() has seen a Range header.
        Long rangeStart = (Long) context.getAttribute("RangeStart");
        Long rangeEnd = (Long) context.getAttribute("RangeEnd");
        Long totalSize = (Long) context.getAttribute("FullLength");
        // Only responses below 300 get Content-Range, so an error status set by the handler is
        // kept.
        if (rangeStart != null && rangeEnd != null && response.getStatusLine().getStatusCode() < 300) {
            long rStart = rangeStart;
            long rEnd = rangeEnd;
            // Example: range 0-1023 of 50000 bytes gives "bytes 0-1023/50000". An open end prints
            // the total in the end position. A suffix of 500 gives "bytes 49500-49999/50000".
            String responseHeaderValue = "bytes " +
                    ((rStart == -1) ? totalSize - rEnd : rStart) +
                    "-" +
                    ((rEnd == -1) ? totalSize.longValue() : (rStart == -1) ? totalSize - 1 : rEnd) +
                    "/" + totalSize.longValue();

            response.setHeader("Content-Range", responseHeaderValue);
            // Any successful response with range attributes becomes 206, replacing the status the
            // handler set.
            response.setStatusCode(206);
        }

        /* print out response headers */
        for (Header h : response.getAllHeaders()) {
            FindawayLog.d(TAG, "Response Header: " + h.getName() + " => " + h.getValue());
        }

        FindawayLog.d(TAG, "RESPONSE CODE: " + response.getStatusLine().getStatusCode());
    }

    /**
     * Throws any throwable, checked or not, with no throws clause. The cast to the type variable
     * is unchecked and erased, so the original exception passes through unchanged. The return type
     * lets a caller write throw sneakyRethrow(e), so the compiler treats the path as ended.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
