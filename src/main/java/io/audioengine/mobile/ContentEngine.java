/*
 * Passes requests through to AudioEngineService for one content item by id or a page of items. The
 * metadata map is converted by gson.b before the call.
 */
package io.audioengine.mobile;

import com.google.gson.Gson;

import g.m;

import java.util.List;
import java.util.Map;

import rx.e_2;

public class ContentEngine {

    private Gson gson;
    private AudioEngineService audioEngineService;

    public ContentEngine(AudioEngineService audioEngineService, Gson gson) {
        this.audioEngineService = audioEngineService;
        this.gson = gson;
    }

    public e_2<m<ContentWrapper>> content(String contentId) {
        return this.audioEngineService.content(contentId);
    }

    public e_2<m<List<ContentWrapper>>> contentList(Map<String, List<String>> metadata, Integer page, Integer pageSize) {
        // Null metadata passes null straight through without calling gson. The service takes page
        // and pageSize before the metadata, in the reverse order of this method.
        return this.audioEngineService.contentList(page, pageSize, metadata == null ? null : gson.b(metadata));
    }
}
