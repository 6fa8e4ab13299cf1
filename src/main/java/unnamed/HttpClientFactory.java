/*
 * Zero-argument function that builds an OkHttp client by starting from the module's shared client
 * through newBuilder, adding an AppInterceptor over the module's pool, and returning the built
 * client.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Lambda;

public final class HttpClientFactory extends Lambda implements Function0 {
  public final AppBuilder module;
  public final ClientOptions options;

  public HttpClientFactory(AppBuilder module, ClientOptions options) {
    super(0);
    this.module = module;
    this.options = options;
  }

  @Override
  public final Object invoke() {
    AppBuilder module = this.module;
    OkHttpClient.Builder builder = ((OkHttpClient) module.animationListener.getValue()).newBuilder();
    // Throws a NullPointerException at this point when options is null; the contents of options
    // are never read.
    this.options.getClass();
    builder.addInterceptor(new AppInterceptor(module.pool));
    return builder.build();
  }
}
