/*
 * Supplies the networking objects for the component: an executor, an HTTP client, a Retrofit
 * instance bound to the endpoint, and the service built from it. The client gets an optional
 * logging interceptor, an optional cache and an interceptor that adds headers. The component
 * chains these in order, with client, Gson and executor going into Retrofit and Retrofit going
 * into the service.
 */
package io.audioengine;

import c.aa;
import c.ac;
import c.c_2;
import c.u;
import c.x;

import com.google.b.f_2;

import dagger.Provides;

import e.a.a.e_2;
import e.m;

import com.norleno.audioengine.config.LogLevel;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@dagger.Module
public class NetworkModule {

    private String mEndPoint;

    private c_2 mCache;

    /**
     * The engines use this constructor, so their clients run without a cache.
     */
    public NetworkModule(final String endPoint) {
        mEndPoint = endPoint;
        mCache = null;
    }

    public NetworkModule(final String endPoint, final c_2 cache) {
        mEndPoint = endPoint;
        mCache = cache;
    }

    @Provides
    Executor provideExecutor() {
        // A cached pool creates threads on demand and reuses idle ones; the component keeps a
        // single pool per component.
        return Executors.newCachedThreadPool();
    }

    @Provides
    x provideOkHttpClient(final SessionProvider sessionProvider, final LogLevel logLevel) {
        final x.a_2 okHttpBuilder = new x.a_2();

        // INFO selects the HEADERS level and VERBOSE selects BODY; any other level, including
        // null, adds no interceptor.
        if (logLevel == LogLevel.INFO) {
            final c.b.a_2 interceptor = new c.b.a_2();
            interceptor.a(c.b.a_2.a_3.HEADERS);
            okHttpBuilder.a(interceptor);
        } else if (logLevel == LogLevel.VERBOSE) {
            final c.b.a_2 interceptor = new c.b.a_2();
            interceptor.a(c.b.a_2.a_3.BODY);
            okHttpBuilder.a(interceptor);
        }

        if (mCache != null) {
            okHttpBuilder.a(mCache);
        }

        okHttpBuilder.b(90, TimeUnit.SECONDS);
        okHttpBuilder.a(90, TimeUnit.SECONDS);


        // adds the session key and a fresh request id to every request
        okHttpBuilder.b().add(new u() {
            @Override
            public ac intercept(final u.a_2 chain) throws IOException {
                final aa original = chain.a();

                // Builds a copy of the original request with the two headers added. getSessionId
                // is read on each request, so a changed session applies to the next call, and each
                // request gets a new random UUID.
                return chain.a(original.e()
                        .b("Session-Key", sessionProvider.getSessionId())
                        .b("X-Request-Id", UUID.randomUUID().toString())
                        .d());
            }
        });

        return okHttpBuilder.c();
    }

    @Provides
    m provideRetrofit(final x okHttpClient, final f_2 gson, final Executor executor) {
        final m.a_2 builder = new m.a_2();

        builder.a(okHttpClient).a(mEndPoint)
                .a(e.b.a.a_2.a(gson))
                .a(e_2.a()).a(executor);

        return builder.a();
    }

    @Provides
    AudioEngineService provideAudioEngineService(final m retrofit) {
        System.out.println("provideAudioEngineService !!!" );
        return retrofit.a(AudioEngineService.class);
    }
}
