/*
 * Serves one accepted connection on its own thread. It hands requests to the shared HttpService
 * one after another until the thread is interrupted or the connection closes. A single context
 * object lives for the whole connection, so attributes one request leaves in it are still there
 * for the next. Timeouts, client closes, I/O errors and protocol errors each end the loop with a
 * log line. The finally block always shuts the connection down.
 */
package com.norleno.audioengine.io;

import com.norleno.audioengine.util.FindawayLog;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.ConnectionClosedException;
import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpService;

class WorkerThread extends Thread {

    private final HttpService httpservice;
    private final HttpServerConnection conn;

    public WorkerThread(
            final HttpService httpservice,
            final HttpServerConnection conn) {
        super();
        this.httpservice = httpservice;
        this.conn = conn;
    }

    public void run() {
        FindawayLog.d("SimpleWebServer", "New connection thread");
        HttpContext localContext = new BasicHttpContext(null);
        try {
            // Thread.interrupted() clears the interrupt flag as it checks it, so an interrupt ends
            // the loop only once.
            while (!Thread.interrupted() && this.conn.isOpen()) {
                this.httpservice.handleRequest(this.conn, localContext);

            }
        } catch (SocketTimeoutException ex) {
            FindawayLog.i("SimpleWebServer", "Socket timed out.");
        } catch (ConnectionClosedException ex) {
            FindawayLog.d("SimpleWebServer", "Client closed connection. " + ex.getMessage());
        } catch (IOException ex) {
            FindawayLog.e("SimpleWebServer", "I/O error: " + ex.getMessage());
            ex.printStackTrace();
        } catch (HttpException ex) {
            FindawayLog.e("SimpleWebServer", "HTTP protocol violation: " + ex.getMessage());
        } finally {
            try {
                this.conn.shutdown();
            } catch (IOException ignore) {
            }
        }

    }
}
