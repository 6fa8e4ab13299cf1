/*
 * Builds the HTTP stack for the API from an endpoint, a SessionProvider and a LogLevel. The
 * provides methods chain the HTTP client and an injected Gson into the object from
 * provideRetrofit, which then creates the AudioEngineService implementation. Each request passes
 * through an interceptor that stamps the current session id and a new random request id. Because
 * of this, a session change seen by the provider applies to later requests without rebuilding the
 * client.
 */
package io.audioengine.mobile;

import com.google.gson.Gson;

import dagger.Provides;

import e.ad;
import e.v;
import e.y;

import g.a.a.e_2;
import g.n;

import com.norleno.audioengine.config.LogLevel;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Dagger module for initializing Retrofit and AudioEngineService.
 */
@dagger.Module
public class AudioEngineModule {
    private final SessionProvider sessionProvider;

    private final String endPoint;

    private final LogLevel logLevel;

    public AudioEngineModule(String endPoint, SessionProvider sessionProvider, LogLevel logLevel) {
        this.endPoint = endPoint;
        this.sessionProvider = sessionProvider;
        this.logLevel = logLevel;
    }

    @Provides
    SessionProvider provideSessionProvider() {
        return sessionProvider;
    }

    @Provides
    y provideOkHttpClient() {
        y.a_2 builder = new y.a_2();


        // Only INFO and VERBOSE add a logging interceptor, at BASIC and HEADERS detail
        // respectively. Any other level, including ERROR or null, adds none.
        if(logLevel == LogLevel.INFO) {
            e.b.a_2 logging = new e.b.a_2();
            logging.a(e.b.a_2.a_3.BASIC);
            builder.a(logging);
        } else if(logLevel == LogLevel.VERBOSE) {
            e.b.a_2 logging = new e.b.a_2();
            logging.a(e.b.a_2.a_3.HEADERS);
            builder.a(logging);
        }
        // Adds the session key and a fresh request id to every request
        builder.b().add(new v() {
            @Override public ad intercept(v.a_2 chain) throws IOException {
                // The session id is read from sessionProvider on every request, not once when the
                // client is built.
                return chain.a(chain.a().e()
                        .b("Session-Key", sessionProvider.getSessionId())
                        .b("X-Request-Id", UUID.randomUUID().toString())
                        .c());
            }
        });

        return builder.c();
    }

    @Provides
    n provideRetrofit(y okHttpClient, Gson gson) {
        n.a_2 builder = new n.a_2();

        builder
                .a(okHttpClient)
                .a(endPoint)
                .a(g.b.a.a_2.a(gson))
                .a(e_2.a())
                .a(Executors.newCachedThreadPool());

        return builder.a();
    }



    @Provides
    AudioEngineService provideAudioEngineService(n retrofit) {
        System.out.println("provideAudioEngineService !!!");
        return retrofit.a(AudioEngineService.class);
    }



}
