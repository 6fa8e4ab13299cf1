/*
 * Request body naming the license whose playlist is wanted and an encryption chunk size, written
 * by Gson under license_id and encryption_chunk_size.
 */
package io.audioengine.model;

import com.google.gson.annotations.SerializedName;

public class PlaylistRequest {

	@SerializedName(LICENSE_ID_ATTR)
	public String mLicenseId;
	
	@SerializedName(ENCRYPTION_CHUNK_SIZE_ATTR)
	public Integer mEncryptionChunkSize;

    public PlaylistRequest(String licenseId) {
        this.mLicenseId = licenseId;
        // Without an explicit size the request sends 20480.
        this.mEncryptionChunkSize = Integer.valueOf(20480);
    }

    public PlaylistRequest(String licenseId, Integer encryptionChunkSize) {
        this.mLicenseId = licenseId;
        this.mEncryptionChunkSize = encryptionChunkSize;
    }


    public static final String LICENSE_ID_ATTR = "license_id";
    public static final String ENCRYPTION_CHUNK_SIZE_ATTR = "encryption_chunk_size";

	

}
