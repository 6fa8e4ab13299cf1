/*
 * Web server that answers every request by streaming the content a FileResolver supplies for the
 * request URI. A plain request is served as the range from 0 to the end. For a range, the
 * resolver's stream is moved to the start and wrapped in an entity whose length is the number of
 * bytes asked for. The method returns the full length, which the base class uses to build the
 * Content-Range header and to switch the status to 206.
 */
package com.norleno.audioengine.io;

import com.norleno.audioengine.util.FindawayLog;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.protocol.HttpContext;

public class SimpleStreamingWebServer extends SimpleWebServer {
    private static final String TAG = "SimpleStreamingWebServer";
    protected FileResolver resolver;

    public SimpleStreamingWebServer(int port, FileResolver fr) {
        super(port);
        resolver = fr;
    }

    public long handleRequest(HttpRequest request,
                              HttpResponse response,
                              org.apache.http.protocol.HttpContext context) {

        FindawayLog.i(TAG, "Got regular request, calling range request with entire content length");
        // Start 0 with an open end (-1) covers the whole content.
        return handleRangeRequest(request, response, context, 0, -1);

    }

    public long handleRangeRequest(HttpRequest request,
                                   HttpResponse response,
                                   org.apache.http.protocol.HttpContext context,
                                   long rangeStart,
                                   long rangeEnd) {

        // A suffix range (start -1) asks for the last rangeEnd bytes: the start counts back from the
        // full length and the end is left open.
        if (rangeStart == -1) {
            rangeStart = resolver.getLength(request.getRequestLine().getUri()) - rangeEnd;
            rangeEnd = -1;
        }
        // adjust for range request if needed. rangeEnd+=1 so that it shows length as (end - start)+1, but gets an "interface" file with length (end-start).
        if (rangeEnd == -1) {
            // length of the file is totalLength if we don't know the range
            try {
                // An open end becomes the full length. For example, start 49500 of 50000 gives an
                // entity of 500 bytes.
                rangeEnd = resolver.getLength(request.getRequestLine().getUri());
            } catch (Exception e) {
                response.setStatusCode(404);
            }
        } else {
            // Turns an inclusive end into an exclusive one: bytes=100-199 gives an end of 200 and
            // an entity length of 100.
            rangeEnd += 1;
        }
        response.setStatusCode(200);
        long filelen = 0;
        try {
            SeekableInputStream seekableInputStream =
                    resolver.getSeekableInputStream(request.getRequestLine().getUri());
            // The stream is positioned before it is wrapped, so the entity's first byte is
            // rangeStart.
            seekableInputStream.seekTo(rangeStart);
            InputStream is = (InputStream) seekableInputStream;

            // The entity reads only rangeEnd - rangeStart bytes from the stream.
            InputStreamEntity inputStreamEntity = new InputStreamEntity(is, rangeEnd - rangeStart);
            response.setEntity(inputStreamEntity);
        } catch (UnsupportedEncodingException e) {
            FindawayLog.e(TAG, "UnsupportedEncodingException: " + e.getMessage());
            response.setStatusCode(500);
        } catch (FileNotFoundException e) {
            FindawayLog.e(TAG, "FileNotFound returing 404");
            response.setStatusCode(404);
        } catch (Exception e) {
            FindawayLog.e(TAG, "Unexpected exception returing 500. " + e.getMessage());
            response.setStatusCode(500);
        }
        try {
            // The full length is returned as the Content-Range total whatever happened above;
            // getLength itself gives 0 on failure.
            filelen = resolver.getLength(request.getRequestLine().getUri());
        } catch (Exception e) {
        }
        return filelen;
    }
}
