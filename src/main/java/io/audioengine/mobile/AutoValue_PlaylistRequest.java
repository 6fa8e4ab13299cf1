/*
 * Reads and writes PlaylistRequest values as a two-key JSON object, with license_id for the
 * license and encryption_chunk_size for the chunk size, and builds results through the inherited
 * constructor. The nested adapter fetches one sub-adapter per field from the Gson instance and
 * keeps optional per-field defaults that reading falls back to.
 */
package io.audioengine.mobile;

import com.google.gson.Gson;
import com.google.gson.c.a_2;
import com.google.gson.c.b_2;
import com.google.gson.c.c_2;
import com.google.gson.t;

import java.io.IOException;

final class AutoValue_PlaylistRequest extends $AutoValue_PlaylistRequest {

  AutoValue_PlaylistRequest(
      String license,
      Integer chunkSize) {
    super(license, chunkSize);
  }

  public static final class GsonTypeAdapter extends t<PlaylistRequest> {

    private final t<String> licenseAdapter;
    private final t<Integer> chunkSizeAdapter;
    private String defaultLicense = null;
    private Integer defaultChunkSize = null;

    public GsonTypeAdapter(Gson gson) {
      this.licenseAdapter = gson.a(String.class);
      this.chunkSizeAdapter = gson.a(Integer.class);
    }

    /**
     * Returns the adapter itself so defaults can be chained. Set them before reading, because read
     * copies them at the start of each object.
     */
    public GsonTypeAdapter setDefaultLicense(String defaultLicense) {
      this.defaultLicense = defaultLicense;
      return this;
    }

    public GsonTypeAdapter setDefaultChunkSize(Integer defaultChunkSize) {
      this.defaultChunkSize = defaultChunkSize;
      return this;
    }

    @Override
    public void write(c_2 jsonWriter, PlaylistRequest object) throws IOException {
      // A null object gets a single writer call and no field keys.
      if (object == null) {
        jsonWriter.f();
        return;
      }
      jsonWriter.d();
      jsonWriter.a("license_id");
      licenseAdapter.write(jsonWriter, object.license());
      jsonWriter.a("encryption_chunk_size");
      chunkSizeAdapter.write(jsonWriter, object.chunkSize());
      jsonWriter.e();
    }

    @Override
    public PlaylistRequest read(a_2 jsonReader) throws IOException {
      if (jsonReader.f() == b_2.NULL) {
        jsonReader.j();
        return null;
      }
      jsonReader.c();
      // Missing keys keep these defaults, which are null unless set. For example, with a default
      // chunk size of 256, reading {"license_id":"L1"} gives license L1 and chunk size 256. A key
      // that appears twice keeps its last value.
      String license = this.defaultLicense;
      Integer chunkSize = this.defaultChunkSize;
      while (jsonReader.e()) {
        String _name = jsonReader.g();
        switch (_name) {
          case "license_id": {
            license = licenseAdapter.read(jsonReader);
            break;
          }
          case "encryption_chunk_size": {
            chunkSize = chunkSizeAdapter.read(jsonReader);
            break;
          }
          // Unrecognised keys land here and change neither field.
          default: {
            jsonReader.n();
          }
        }
      }
      jsonReader.d();
      return new AutoValue_PlaylistRequest(
          license,
          chunkSize);
    }
  }
}
