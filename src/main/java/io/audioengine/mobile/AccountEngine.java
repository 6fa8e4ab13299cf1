/*
 * Exposes account-scoped content lookups by forwarding each call to AudioEngineService with the
 * same arguments. The two list calls pass null for the match parameter. Results come back in the
 * service's wrapped response types, unchanged.
 */
package io.audioengine.mobile;

import g.m;

import io.audioengine.model.ContentLicenseBundle;

import java.util.List;

import rx.e_2;

/**
 * Retrieves Accounts and Account data.
 */
public class AccountEngine {

	AudioEngineService audioEngineService;

	public AccountEngine(AudioEngineService audioEngineService) {
		this.audioEngineService = audioEngineService;
	}

	public e_2<m<ContentWrapper>> content(String accountId, String contentId) {
		return this.audioEngineService.content(accountId, contentId);
	}

	public e_2<m<List<Content>>> contentList(String accountId, Integer page, Integer pageSize) {
		return this.audioEngineService.contentList(accountId, page, pageSize, null);
	}

	public e_2<m<List<ContentLicenseBundle>>> contentAndLicenses(String accountId, Integer page, Integer pageSize) {
		return this.audioEngineService.contentAndLicenses(accountId, page, pageSize, null);
	}
}
