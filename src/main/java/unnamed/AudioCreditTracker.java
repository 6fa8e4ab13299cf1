/*
 * trackCredit is the entry point. It takes the span from lastPositionMs to a new position and logs
 * and reports it. For an active document it then merges the span in place into the CreditSession's
 * red-black interval tree: OverlapIterator finds the stored intervals to absorb, their union is
 * inserted, and each absorbed interval is deleted with the usual red-black fix-up. lastPositionMs
 * is the only state the method carries between calls. Tree changes are expected on the main
 * thread; reportScope runs on IO and scope on Main, both built from the given context.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import android.app.Application;
import android.webkit.MimeTypeMap;

import com.solvirel.dataia.audio.model.DataAudioAction;
import com.solvirel.dataia.audio.model.DataAudioAnalyticModel;
import com.solvirel.app.db.DocumentStore;
import com.solvirel.jscribd.resource.SolvirelDocument;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;

/**
 * Reports listened audio as LISTEN events and merges each listened span, in whole seconds, into
 * the interval tree of the document's CreditSession, so overlapping listens are counted once.
 * NewAudioSessionCase starts it per title (AccountRepository.segmentTracker): the title's tracked document
 * (loaded once from documentSource), its credit session when eligible, and the position, action and
 * listened-time jobs.
 */
public final class AudioCreditTracker {
    public final Application application;
    /**
     * Credit sessions by document id. trackCredit reads one only when the id is also in
     * activeDocIds, and logs a fatal message when it is missing.
     */
    public final LinkedHashMap<Integer, CreditSession> trackersByDocId = new LinkedHashMap<>();
    /**
     * Jobs by document id. An id here but not in activeDocIds makes trackCredit skip the span
     * without logging a fatal message.
     */
    public final LinkedHashMap<Integer, Job> pendingDocIds = new LinkedHashMap<>();
    /** The tracked document of each title started, loaded once; a title whose load gave null is tried again. */
    public final LinkedHashMap<Integer, SolvirelDocument> trackedDocuments = new LinkedHashMap<>();
    /**
     * Ids whose spans are credited; each such id is expected to have a session in trackersByDocId.
     */
    public final LinkedHashSet<Integer> activeDocIds = new LinkedHashSet<>();
    public final CoroutineScope scope;
    /**
     * Jobs with no parent, created up front so both fields start non-null.
     */
    public Job playbackState = JobKt.Job((Job) null);
    public Job bufferState = JobKt.Job((Job) null);
    /** The job that watches for the first 30 minutes listened (RelayTask); null once that is recorded. */
    public Job pendingJob;
    public CreditSession currentSession;
    public final DocumentsDbAdapter readingRepository;
    /**
     * Start of the next span in milliseconds. Every trackCredit call sets it to newPositionMs,
     * except a call where it already equals newPositionMs.
     */
    public long lastPositionMs;
    public final AccountRepository audioRepository;
    /** Where the tracked documents are loaded from. */
    public final DocumentStore documentSource;
    /** What the tracker reads of the player: the source of the audio playing now. */
    public final CreditSettings settings;
    /** Keeps the credited seconds of each document. */
    public final CreditService creditService = new CreditService();
    /** The scope credit reports run in, off the main thread. */
    public final CoroutineScope reportScope;
    public final CoroutineContext coroutineContext;
    public final AnalyticsTracker2 eventLogger;
    public final AccountMembershipRepository userSession;

    public AudioCreditTracker(Application application, CoroutineContext context, AccountMembershipRepository userSession, AnalyticsTracker2 eventLogger, DocumentsDbAdapter readingRepository, AccountRepository audioRepository, DocumentStore documentSource, CreditSettings settings) {
        this.application = application;
        this.coroutineContext = context;
        this.userSession = userSession;
        this.eventLogger = eventLogger;
        this.readingRepository = readingRepository;
        this.audioRepository = audioRepository;
        this.documentSource = documentSource;
        this.settings = settings;
        // Both scopes share the same base context and differ only in dispatcher: IO here and Main
        // for scope.
        this.reportScope = CoroutineScopeKt.CoroutineScope(this.coroutineContext.plus(Dispatchers.getIO()));
        this.scope = CoroutineScopeKt.CoroutineScope(this.coroutineContext.plus(Dispatchers.getMain()));
    }

    /**
     * positionMs ends the span credited now, which starts at lastPositionMs. newPositionMs is
     * where the next span starts, so the two may differ.
     */
    public static final void trackCredit(AudioCreditTracker tracker, long positionMs, long newPositionMs, DataAudioAnalyticModel model, DataAudioAction action) {
        if (tracker.lastPositionMs == newPositionMs) {
            return;
        }
        long currentPositionMs = positionMs - tracker.lastPositionMs;
        // A span is credited only when it is not negative and is at most playback speed times
        // 15000 plus 1000 ms. At speed 1.5 the limit is (int) 22500.0 + 1000 = 23500 ms, so a
        // 30000 ms jump is skipped but lastPositionMs still moves.
        if (currentPositionMs >= 0 && currentPositionMs <= (int) (model.getPlaybackSpeed() * 15000.0f) + 1000) {
            Logger.logDebugWithTag("AudioSegmentTracker", TextBuilders.startWithLong("credit tracking: ", positionMs, " to ").append(newPositionMs).toString());
            // audio_source is bookstream only when the playlist URL contains that text
            // (case-sensitive), and podcast otherwise. recent_actions is empty when action is
            // null.
            LinkedHashMap listenEventParams = MapsKt.linkedMapOf(new Pair("current_location", String.valueOf(positionMs)), new Pair("doc_id", String.valueOf(model.getDocId())), new Pair("doc_session", model.getAudioSessionUuid()), new Pair("duration", String.valueOf(positionMs - tracker.lastPositionMs)), new Pair("start_position", String.valueOf(tracker.lastPositionMs)), new Pair("end_position", String.valueOf(positionMs)), new Pair("is_downloaded", String.valueOf(model.isDownloaded())), new Pair("playback_rate", String.valueOf(model.getPlaybackSpeed())), new Pair("user_id", String.valueOf(tracker.userSession.getAccountSource().getUserId())), new Pair("reader_version", "v3"), new Pair("audio_source", !StringsKt.contains(model.getPlaylistUrl(), "bookstream", false) ? "podcast" : "bookstream"), new Pair("audio_streaming_format", MimeTypeMap.getFileExtensionFromUrl(model.getPlaylistUrl())), new Pair("recent_actions", action != null ? action.name() : ""), new Pair("drm", String.valueOf(model.isDrmProtected())));
            tracker.eventLogger.track("LISTEN", listenEventParams, false, null);
            int docId = model.getDocId();
            // Division truncates to whole seconds: 12999 ms to 15001 ms becomes [12, 15].
            int startSec = (int) (tracker.lastPositionMs / 1000L);
            int endSec = (int) (positionMs / 1000L);
            Interval interval = new Interval(startSec, endSec);
            if (tracker.activeDocIds.contains(Integer.valueOf(docId))) {
                CreditSession playbackJob = tracker.trackersByDocId.get(Integer.valueOf(docId));
                if (playbackJob != null) {
                    UniqueSecondsTracker secondsTracker = playbackJob.uniqueSecondsTracker;
                    secondsTracker.getClass();
                    // Off the main thread this only logs; the insert still goes ahead.
                    if (!MainThreadPoster.isMainThread()) {
                        Logger.logFatalTagged("AudioUniqueSecondsTracker", "Cannot add an audio interval on a non-UI thread");
                    }
                    RedBlackTreeSet tree = (RedBlackTreeSet) secondsTracker.tree;
                    // A span inside one second, such as 12100 to 12900 ms, truncates to [12, 12]
                    // and is not stored. The session update below still runs.
                    if (endSec - startSec == 0) {
                        Logger.logWarningTagged("AudioIntervalTreeHelper", "Cannot add an audio interval with a length of 0");
                    } else {
                        Logger.logDebugWithTag("AudioIntervalTreeHelper", TextFormat.join(startSec, "Adding new audio interval: [", ", ", endSec, "]"));
                        ArrayList<Interval> overlappingIntervals = new ArrayList<>();
                        IntervalTreeNode root = (IntervalTreeNode) tree.first;
                        OverlapIterator overlaps = new OverlapIterator();
                        overlaps.query = interval;
                        // The query keeps the original span; the widening below only changes the
                        // local bounds. One pass therefore finds the intervals that overlap or
                        // touch the new span.
                        overlaps.next = root.findOverlap(interval);
                        // Widen the new interval so it covers every stored interval it overlaps
                        while (overlaps.hasNext()) {
                            Interval overlapping = (Interval) overlaps.nextNode().data;
                            // Example: a new [10, 20] with stored [5, 12] and [18, 25] gives
                            // startSec 5 and endSec 25, and both stored intervals are listed for
                            // removal.
                            startSec = Math.min(startSec, overlapping.start);
                            endSec = Math.max(endSec, overlapping.end);
                            overlappingIntervals.add(overlapping);
                        }
                        Logger.logDebugWithTag("AudioIntervalTreeHelper", "Found " + overlappingIntervals.size() + " intersecting audio intervals");
                        // When insert returns false, nothing is removed and the listed intervals
                        // stay.
                        if (tree.insert(new Interval(startSec, endSec))) {
                            Logger.logDebugWithTag("AudioIntervalTreeHelper", TextFormat.join(startSec, "Audio interval added: [", ", ", endSec, "]"));
                            // Remove each merged interval from the red-black tree and restore its balance
                            for (Interval merged : overlappingIntervals) {
                                // Finds the stored node equal to the merged interval by walking
                                // down from the root with compareTo. A nil result means the
                                // interval is gone, so it is skipped.
                                IntervalTreeNode node = (IntervalTreeNode) tree.first;
                                while (!node.isNil() && merged.compareTo((Interval) node.data) != 0) {
                                    node = (IntervalTreeNode) (merged.compareTo((Interval) node.data) < 0 ? node.left : node.right);
                                }
                                RedBlackTreeSet owner = (RedBlackTreeSet) node.tree;
                                if (node.isNil()) {
                                    continue;
                                }
                                // With two children, the successor's interval is copied in and the
                                // successor, which has at most one child, is removed instead.
                                if (!((IntervalTreeNode) node.left).isNil() && !((IntervalTreeNode) node.right).isNil()) {
                                    IntervalTreeNode successor = node.nextHigherNode();
                                    node.data = (Interval) successor.data;
                                    node.updateMaxEnd();
                                    node = successor;
                                }
                                // The child can be the nil node. Its parent link is set anyway so
                                // the fix-up loop can climb from it.
                                IntervalTreeNode child = (IntervalTreeNode) (((IntervalTreeNode) node.left).isNil() ? node.right : node.left);
                                child.parent = (IntervalTreeNode) node.parent;
                                // Removing the root makes the child the new root.
                                if (!node.isNil() && ((IntervalTreeNode) node.parent).isNil()) {
                                    owner.first = child;
                                } else {
                                    boolean isLeftChild = node.isLeftChild();
                                    IntervalTreeNode parent = (IntervalTreeNode) node.parent;
                                    if (isLeftChild) {
                                        parent.left = child;
                                        node.updateMaxEnd();
                                    } else {
                                        parent.right = child;
                                        node.updateMaxEnd();
                                    }
                                }
                                // Removing a black node leaves its paths one black short. The loop
                                // moves that extra black up or settles it with rotations; a
                                // removed red node needs no fix-up.
                                if (node.isBlack) {
                                    RedBlackTreeSet childTree = (RedBlackTreeSet) child.tree;
                                    // Repeats while child is black and is either a nil node or not
                                    // the root.
                                    while ((child.isNil() || !((IntervalTreeNode) child.parent).isNil()) && child.isBlack) {
                                        boolean isLeftChild = child.isLeftChild();
                                        IntervalTreeNode parent = (IntervalTreeNode) child.parent;
                                        if (isLeftChild) {
                                            IntervalTreeNode sibling = (IntervalTreeNode) parent.right;
                                            // Red sibling: recolor and rotate so the sibling
                                            // becomes black.
                                            if (!sibling.isBlack) {
                                                sibling.isBlack = true;
                                                parent.isBlack = false;
                                                parent.rotateLeft();
                                                sibling = (IntervalTreeNode) ((IntervalTreeNode) child.parent).right;
                                            }
                                            IntervalTreeNode nephew = (IntervalTreeNode) sibling.left;
                                            // Both nephews black: make the sibling red and
                                            // continue from the parent.
                                            if (nephew.isBlack && ((IntervalTreeNode) sibling.right).isBlack) {
                                                sibling.isBlack = false;
                                                child = (IntervalTreeNode) child.parent;
                                                continue;
                                            }
                                            // Far nephew black: rotate at the sibling so the far
                                            // nephew becomes red.
                                            if (((IntervalTreeNode) sibling.right).isBlack) {
                                                nephew.isBlack = true;
                                                sibling.isBlack = false;
                                                sibling.rotateRight();
                                                sibling = (IntervalTreeNode) ((IntervalTreeNode) child.parent).right;
                                            }
                                            // Final case: rotate at the parent, then jump to the
                                            // root to end the loop.
                                            IntervalTreeNode childParent = (IntervalTreeNode) child.parent;
                                            sibling.isBlack = childParent.isBlack;
                                            childParent.isBlack = true;
                                            ((IntervalTreeNode) sibling.right).isBlack = true;
                                            childParent.rotateLeft();
                                            child = (IntervalTreeNode) childTree.first;
                                            continue;
                                        }
                                        // Mirror of the cases above, for a right child.
                                        IntervalTreeNode sibling = (IntervalTreeNode) parent.left;
                                        if (!sibling.isBlack) {
                                            sibling.isBlack = true;
                                            parent.isBlack = false;
                                            parent.rotateRight();
                                            sibling = (IntervalTreeNode) ((IntervalTreeNode) child.parent).left;
                                        }
                                        boolean leftBlack = ((IntervalTreeNode) sibling.left).isBlack;
                                        if (leftBlack && ((IntervalTreeNode) sibling.right).isBlack) {
                                            sibling.isBlack = false;
                                            child = (IntervalTreeNode) child.parent;
                                            continue;
                                        }
                                        if (leftBlack) {
                                            ((IntervalTreeNode) sibling.right).isBlack = true;
                                            sibling.isBlack = false;
                                            sibling.rotateLeft();
                                            sibling = (IntervalTreeNode) ((IntervalTreeNode) child.parent).left;
                                        }
                                        IntervalTreeNode childParent = (IntervalTreeNode) child.parent;
                                        sibling.isBlack = childParent.isBlack;
                                        childParent.isBlack = true;
                                        ((IntervalTreeNode) sibling.left).isBlack = true;
                                        childParent.rotateRight();
                                        child = (IntervalTreeNode) childTree.first;
                                    }
                                    // Leaves the last node visited black, which also keeps the
                                    // root black.
                                    child.isBlack = true;
                                }
                            }
                        }
                    }
                    // Runs whenever the session exists, even if the span was too short to store.
                    if (playbackJob.needsUpdate()) {
                        playbackJob.update();
                    }
                } else {
                    Logger.logFatalTagged("AudioSegmentTracker", "credit manager is missing reading progress!");
                }
            } else if (!tracker.pendingDocIds.containsKey(Integer.valueOf(docId))) {
                Logger.logFatalTagged("AudioSegmentTracker", "Credit Listening progress missing for document not received in Current Playing Audiobook Event");
            }
        }
        // Moves forward even when the span was rejected or only logged, so after a seek the next
        // span starts at newPositionMs.
        tracker.lastPositionMs = newPositionMs;
    }

    /**
     * Walks, in start order, the tree nodes whose interval overlaps (or touches) query, beginning at
     * next, the first such node (IntervalTreeNode.findOverlap). The nil node ends the walk.
     */
    public static final class OverlapIterator {
        public Interval query;
        public IntervalTreeNode next;

        /**
         * A null or nil next means the walk is over.
         */
        public boolean hasNext() {
            return next != null && !next.isNil();
        }

        /**
         * Returns the current node and moves to the next overlapping one. Nodes further on start
         * later, so the walk stops at the first node that starts past query.end + 1.
         */
        public IntervalTreeNode nextNode() {
            IntervalTreeNode current = next;
            IntervalTreeNode node = current.nextHigherNode();
            while (!node.isNil()) {
                Interval interval = (Interval) node.data;
                if (interval.start > query.end + 1) {
                    node = (IntervalTreeNode) ((RedBlackTreeSet) node.tree).second;
                    break;
                }
                // Touching intervals count. With query [10, 20], [21, 30] is returned since 21 <=
                // 21, while [22, 30] ends the walk. [3, 9] is returned since 10 >= 10, while [3,
                // 8] is passed over.
                if (interval.end + 1 >= query.start) {
                    break;
                }
                node = node.nextHigherNode();
            }
            next = node;
            return current;
        }
    }
}
