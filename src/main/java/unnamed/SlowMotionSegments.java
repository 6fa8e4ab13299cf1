/*
 * Wraps a list of segments that the constructor checks for order: each segment must start no
 * earlier than the previous one ends. Equality, hash code and text all come from the list, so two
 * holders with equal lists are equal.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSegments implements Segmentable {
    public final ArrayList<Segment> segments;


    public SlowMotionSegments(ArrayList<Segment> segments) {
        this.segments = segments;
        Preconditions.checkArgument(checkSegments());
    }

    // Returns false when a segment starts before the previous one ends.
    private boolean checkSegments() {
        if (segments.isEmpty()) {
            return true;
        }
        // Touching segments pass: [0,100] then [100,200] is accepted, while [0,100] then [50,150]
        // fails because 50 is before 100. An empty list also passes.
        long lastEndUs = segments.get(0).endMs;
        for (int i = 1; i < segments.size(); i++) {
            if (segments.get(i).startMs < lastEndUs) {
                return false;
            }
            lastEndUs = segments.get(i).endMs;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SlowMotionSegments other = (SlowMotionSegments) o;
        return segments.equals(other.segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return "SlowMotion: segments=" + segments;
    }
}
