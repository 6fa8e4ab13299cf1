/*
 * Holds the license id, session key and maximum age in seconds of an audiobook license, with a
 * getter and setter for each field and two constructors.
 */
package com.solvirel.api.models;

import unnamed.Alias;

import unnamed.BaseModel;

public class AudiobookLicenseResponse extends BaseModel {
	
	private String license_id;
    private String session_key;
    /**
     * Only this field carries an alias, naming the max_age key, since its Java name differs from
     * that key.
     */
    @Alias("max_age")
    private long maxAgeInSeconds;
    
	public AudiobookLicenseResponse() {
		super();
	}
	
	public String getLicenseId(){
		return license_id;
	}
	
	public long getMaxAgeInSeconds(){
		return maxAgeInSeconds;
	}
	
	public String getSessionKey(){
		return session_key;
	}
	
	public void setLicenseId(String data){
		license_id = data;
	}
	
	public void setMaxAgeInSeconds(long data){
		maxAgeInSeconds = data;
	}
	
	public void setSessionKey(String data){
		session_key = data;
	}
	
    /**
     * Sets all three fields at once; the no-argument constructor leaves both strings null and the
     * age at zero.
     */
    public AudiobookLicenseResponse(String license_id, String session_key, long maxAgeInSeconds) {
        super();
        this.license_id = license_id;
        this.session_key = session_key;
        this.maxAgeInSeconds = maxAgeInSeconds;
    }
}
