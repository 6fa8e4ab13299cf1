/*
 * Bundles an audience relation, a raw visitor list and a visitor type into one holder whose fields
 * are set once in the constructor.
 */
package unnamed;

import com.talsano.surveys.entities.survey.audience.AudienceRelation;
import com.talsano.surveys.entities.survey.audience.AudienceVisitorType;

import java.util.ArrayList;

public final class AudienceFilter {
    public final AudienceRelation relation;
    /**
     * Raw list with unchecked element type, stored as passed without copying, so later changes by
     * the caller show through.
     */
    public final ArrayList visitors;
    public final AudienceVisitorType visitorType;

    public AudienceFilter(long longValue, AudienceRelation relation, ArrayList visitors, AudienceVisitorType visitorType) {
        this.relation = relation;
        this.visitors = visitors;
        this.visitorType = visitorType;
    }
}
