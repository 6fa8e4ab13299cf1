// Stand-in for the Talsano survey SDK's Survey entity (the SDK is not in the tree and not served): one survey of the
// workspace (Workspace.surveys), as the app's survey code passes it along and reads it, and as the stand-in SDK core
// (stubs/com/talsano/surveys/sdk) decodes it from the survey server's workspace: its id (filled into the panel answer
// URL's {survey_id}), its name, its triggers (the app events that show it), its points (the questions, in order)
// and its theme (none when the server sends none).
package com.talsano.surveys.entities.survey;

import java.util.Collections;
import java.util.List;

import com.talsano.surveys.entities.survey.questions.SurveyPoint;
import com.talsano.surveys.entities.survey.theme.Theme;

public class Survey {
    private final String id;
    private final String name;
    private final List<EventTrigger> triggers;
    private final List<SurveyPoint> points;
    private final Theme theme;

    public Survey(String id, String name) {
        this(id, name, Collections.emptyList());
    }

    public Survey(String id, String name, List<EventTrigger> triggers) {
        this(id, name, triggers, Collections.emptyList(), null);
    }

    public Survey(String id, String name, List<EventTrigger> triggers, List<SurveyPoint> points, Theme theme) {
        this.id = id;
        this.name = name;
        this.triggers = triggers;
        this.points = points;
        this.theme = theme;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The triggers the survey is shown on; with none it is shown on no event. */
    public List<EventTrigger> getTriggers() {
        return triggers;
    }

    /** The survey's points, in the order they are shown. */
    public List<SurveyPoint> getPoints() {
        return points;
    }

    /** The survey's theme; null when the server sends none. */
    public Theme getTheme() {
        return theme;
    }
}
