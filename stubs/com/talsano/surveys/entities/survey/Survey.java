// Stand-in for the Talsano survey SDK's Survey entity (the SDK is not in the tree and not served): one survey of the
// workspace (Workspace.surveys), as the app's survey code passes it along and reads it. Only the members the callers
// read: its id (filled into the panel answer URL's {survey_id}) and its name. The stand-in SDK loads no workspace, so
// no Survey is built from the server; no JSON keys are given here.
package com.talsano.surveys.entities.survey;

public class Survey {
    private final String id;
    private final String name;

    public Survey(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
