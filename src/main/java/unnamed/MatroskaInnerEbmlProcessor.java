/*
 * Turns EBML element callbacks into parser and track state. handleMasterElement reacts to the
 * start of container elements, handleStringElement and handleIntegerElement store scalar values,
 * and readBlock consumes binary payloads, including laced media blocks. Each method casts
 * this.target to an EbmlParser and writes into its fields, largely into currentTrack, which
 * handleMasterElement replaces with a fresh TrackInfo on ID 174, so track-level IDs must arrive
 * after it. Cue and pending-track values (IDs 179, 183, 187, 240, 241, 247) are written only while
 * clusterStarted is false. Values the code does not handle throw MalformedDataException instead of
 * being stored.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.Rating;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.fullstory.FS;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.bookpage.actions.RemoveDownloadAction;
import com.solvirel.app.reader0.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import org.joda.time.DateTimeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Twin of media3 MatroskaExtractor's InnerEbmlProcessor (master, string, integer elements and blocks); nothing in the app calls it.
 * Moved word for word out of MultiTypeHandler; a library twin that stays out of the build.
 */
public class MatroskaInnerEbmlProcessor {
    /**
     * j is the element's start offset and j2 its size; only the segment ID 408125543 reads them. i
     * selects the action, and the nested inequality tests send 174 to the final else, which builds
     * a new track.
     */
    public void handleMasterElement(long j, long j2, int i) throws MalformedDataException {
        EbmlParser ebmlParser = (EbmlParser) this.target;
        // getClass() throws NullPointerException when extractorOutput is unset, so no state
        // changes before an output is attached.
        ebmlParser.extractorOutput.getClass();
        // ID 160 clears blockGroupOpen and blockGroupTime, which the integer IDs 251 and 30114
        // then set for the group being opened.
        if (i == 160) {
            ebmlParser.blockGroupOpen = false;
            ebmlParser.blockGroupTime = 0L;
        } else if (i != 174) {
            if (i != 183) {
                if (i != 187) {
                    // ID 19899 resets seekId and seekPosition to -1, so the binary 21419 and the
                    // integer 21420 that follow fill them for this entry.
                    if (i == 19899) {
                        ebmlParser.seekId = -1;
                        ebmlParser.seekPosition = -1L;
                    } else if (i == 20533) {
                        // IDs 20533 and 21968 write into currentTrack, so a 174 must have created
                        // it first.
                        ebmlParser.markTrackChild(i);
                        ebmlParser.currentTrack.flagEnabled = true;
                    } else if (i == 21968) {
                        ebmlParser.markTrackChild(i);
                        ebmlParser.currentTrack.hasExtraData = true;
                    } else if (i == 408125543) {
                        // Only one segment offset is accepted. The first call stores it, a repeat
                        // with the same start offset passes, and a different start offset throws.
                        // -1 is the value tested as unset.
                        long j3 = ebmlParser.segmentOffset;
                        if (j3 != -1 && j3 != j) {
                            throw MalformedDataException.fromRuntime(null, "Multiple Segment elements not supported");
                        }
                        ebmlParser.segmentOffset = j;
                        ebmlParser.segmentSize = j2;
                    } else if (i != 475249515) {
                        // The first 524531317 seen before any cluster decides the seek map. If
                        // cues are present and their offset is known, it only sets cuesPending and
                        // leaves clusterStarted false. Otherwise it publishes a ChunkIndexSeekMap
                        // built from durationUs and sets clusterStarted, so later occurrences do
                        // nothing.
                        if (i == 524531317 && !ebmlParser.clusterStarted) {
                            if (ebmlParser.hasCues && ebmlParser.cuesOffset != -1) {
                                ebmlParser.cuesPending = true;
                            } else {
                                ebmlParser.extractorOutput.setSeekMap(new ChunkIndexSeekMap(ebmlParser.durationUs));
                                ebmlParser.clusterStarted = true;
                            }
                        }
                    } else if (!ebmlParser.clusterStarted) {
                        // ID 475249515 only records cuesFound, and only before clusters start.
                        ebmlParser.cuesFound = true;
                    }
                } else if (!ebmlParser.clusterStarted) {
                    // ID 187 resets cueTimeUs to -9223372036854775807 (Long.MIN_VALUE + 1) before
                    // the integer 179 can set it.
                    ebmlParser.markSegmentChild(i);
                    ebmlParser.cueTimeUs = -9223372036854775807L;
                }
            } else if (!ebmlParser.clusterStarted) {
                // ID 183 resets the three pending fields to -1. handleIntegerElement's 240 and 241
                // treat -1 as empty and keep only the first value after this reset, while 247
                // overwrites pendingTrackNumber each time.
                ebmlParser.markSegmentChild(i);
                ebmlParser.pendingTrackNumber = -1;
                ebmlParser.pendingTrackUid = -1L;
                ebmlParser.pendingDiscardPadding = -1L;
            }
        } else {
            // ID 174 starts a track with these defaults, which stay in force for any field that no
            // later element sets. The crops differ: left, top and right start at -1, but bottom
            // starts at 0. Language starts as "eng" until a 2274716 string replaces it, and the
            // light levels start at 1000 and 200 until 21948 and 21949 arrive.
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.width = -1;
            trackInfo.height = -1;
            trackInfo.cropLeft = -1;
            trackInfo.cropTop = -1;
            trackInfo.cropRight = -1;
            trackInfo.cropBottom = 0;
            trackInfo.stereoMode = -1;
            trackInfo.projectionPoseYaw = 0.0f;
            trackInfo.projectionPosePitch = 0.0f;
            trackInfo.projectionPoseRoll = 0.0f;
            trackInfo.projectionPrivate = null;
            trackInfo.displayUnit = -1;
            trackInfo.hasExtraData = false;
            trackInfo.colorSpace = -1;
            trackInfo.transferFunction = -1;
            trackInfo.colorRange = -1;
            trackInfo.maxContentLightLevel = 1000;
            trackInfo.maxFrameAverageLightLevel = 200;
            trackInfo.primaryRedX = -1.0f;
            trackInfo.primaryRedY = -1.0f;
            trackInfo.primaryGreenX = -1.0f;
            trackInfo.primaryGreenY = -1.0f;
            trackInfo.primaryBlueX = -1.0f;
            trackInfo.primaryBlueY = -1.0f;
            trackInfo.whitePointX = -1.0f;
            trackInfo.whitePointY = -1.0f;
            trackInfo.maxLuminance = -1.0f;
            trackInfo.minLuminance = -1.0f;
            trackInfo.packetizationMode = 1;
            trackInfo.codecDelay = -1;
            trackInfo.sampleRate = 8000;
            trackInfo.seekPreRoll = 0L;
            trackInfo.discardPadding = 0L;
            trackInfo.forcedFlag = false;
            trackInfo.enabled = true;
            trackInfo.language = "eng";
            ebmlParser.currentTrack = trackInfo;
            // isWebm is copied when the track is created, so the DocType string (17026) must be
            // handled before the first 174. A later DocType does not reach tracks already made.
            trackInfo.isWebm = ebmlParser.isWebm;
        }
    }

    /**
     * Stores four string IDs and ignores all others. 134 (codec ID), 21358 (name) and 2274716
     * (language) go to currentTrack, and 17026 sets the parser's isWebm.
     */
    public void handleStringElement(int i, String str) throws MalformedDataException {
        EbmlParser ebmlParser = (EbmlParser) this.target;
        if (i == 134) {
            ebmlParser.markTrackChild(i);
            ebmlParser.currentTrack.codecId = str;
            return;
        }
        if (i != 17026) {
            if (i != 21358) {
                if (i != 2274716) {
                    return;
                }
                ebmlParser.markTrackChild(i);
                ebmlParser.currentTrack.language = str;
                return;
            }
            ebmlParser.markTrackChild(i);
            ebmlParser.currentTrack.name = str;
            return;
        }
        // The DocType must equal webm or matroska exactly, case included. Anything else, null too,
        // throws before isWebm changes.
        if (!"webm".equals(str) && !"matroska".equals(str)) {
            throw MalformedDataException.fromRuntime(null, "DocType " + str + " not supported");
        }
        ebmlParser.isWebm = str.equals("webm");
    }

    /**
     * Most IDs write into currentTrack after markTrackChild. Values cast to int keep only their
     * low 32 bits, so 2^32 + 5 stores 5. Cases that end in break fall out to the method's end
     * without storing anything. That is how the checking IDs accept a good value and how the
     * code-mapping IDs ignore unknown codes.
     */
    public void handleIntegerElement(int i, long l) throws MalformedDataException {
        EbmlParser ebmlParser = (EbmlParser) this.target;
        if (i != 240) {
            if (i != 241) {
                if (i != 20529) {
                    if (i != 20530) {
                        switch (i) {
                            case 131: {
                                // ID 131 maps its codes onto track type values: 1 to 2, 2 to 1, 17
                                // to 3, 33 to 5, and anything else to -1. readBlock treats every
                                // sample of type 1 as a key frame.
                                int value = (int) l;
                                ebmlParser.markTrackChild(i);
                                if (value == 1) {
                                    ebmlParser.currentTrack.type = 2;
                                } else if (value == 2) {
                                    ebmlParser.currentTrack.type = 1;
                                } else if (value == 17) {
                                    ebmlParser.currentTrack.type = 3;
                                } else if (value == 33) {
                                    ebmlParser.currentTrack.type = 5;
                                } else {
                                    ebmlParser.currentTrack.type = -1;
                                }
                                return;
                            }
                            case 136:
                                ebmlParser.markTrackChild(i);
                                // Only exactly 1 enables the track; 0 or any other value disables
                                // it, overriding the default true.
                                ebmlParser.currentTrack.enabled = l == 1L;
                                return;
                            case 155:
                                // ID 155 is scaled by scaleTimestamp before it is stored.
                                // readBlock resets blockDuration when it starts reading a new
                                // block.
                                ebmlParser.blockDuration = ebmlParser.scaleTimestamp(l);
                                return;
                            case 159:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.packetizationMode = (int) l;
                                return;
                            case 176:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.width = (int) l;
                                return;
                            case 179:
                                // ID 179 is kept only before the first cluster; after that, the
                                // break drops it.
                                if (!ebmlParser.clusterStarted) {
                                    ebmlParser.markSegmentChild(i);
                                    ebmlParser.cueTimeUs = ebmlParser.scaleTimestamp(l);
                                    return;
                                }
                                break;
                            case 186:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.height = (int) l;
                                return;
                            case 215:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.number = (int) l;
                                return;
                            case 231:
                                // ID 231 becomes the offset that readBlock adds to each block's
                                // scaled relative timecode.
                                ebmlParser.timestampOffset = ebmlParser.scaleTimestamp(l);
                                return;
                            case 238:
                                // readBlock's 165 branch reads ID 238 and keeps additional data
                                // only for value 4 on a V_VP9 track.
                                ebmlParser.blockAdditionalId = (int) l;
                                return;
                            case 247:
                                if (!ebmlParser.clusterStarted) {
                                    ebmlParser.markSegmentChild(i);
                                    // ID 247 overwrites any earlier value, unlike 240 and 241,
                                    // which keep the first.
                                    ebmlParser.pendingTrackNumber = (int) l;
                                    return;
                                }
                                break;
                            case 251:
                                ebmlParser.blockGroupOpen = true;
                                return;
                            case 16871:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.fourcc = (int) l;
                                return;
                            case 16980:
                                // The checking IDs store nothing. 16980 must be 3, 17029 must be 1
                                // or 2, 17143 must be 1, 18401 must be 5 and 18408 must be 1; any
                                // other value throws with the element's name in the message.
                                if (l != 3L) {
                                    throw MalformedDataException.fromRuntime(null, "ContentCompAlgo " + l + " not supported");
                                }
                                break;
                            case 17029:
                                if (l < 1L || l > 2L) {
                                    throw MalformedDataException.fromRuntime(null, "DocTypeReadVersion " + l + " not supported");
                                }
                                break;
                            case 17143:
                                if (l != 1L) {
                                    throw MalformedDataException.fromRuntime(null, "EBMLReadVersion " + l + " not supported");
                                }
                                break;
                            case 18401:
                                if (l != 5L) {
                                    throw MalformedDataException.fromRuntime(null, "ContentEncAlgo " + l + " not supported");
                                }
                                break;
                            case 18408:
                                if (l != 1L) {
                                    throw MalformedDataException.fromRuntime(null, "AESSettingsCipherMode " + l + " not supported");
                                }
                                break;
                            case 21420:
                                // Seek positions arrive relative to the segment and are made
                                // absolute here: with segmentOffset 48, a value of 1000 gives
                                // 1048. The segment ID 408125543 therefore has to be handled first
                                // for the sum to hold.
                                ebmlParser.seekPosition = l + ebmlParser.segmentOffset;
                                return;
                            case 21432: {
                                // Codes 0, 1, 3 and 15 map to 0, 2, 1 and 3. Any other code breaks
                                // out and leaves displayUnit at its default of -1.
                                int value = (int) l;
                                ebmlParser.markTrackChild(i);
                                if (value == 0) {
                                    ebmlParser.currentTrack.displayUnit = 0;
                                    return;
                                }
                                if (value == 1) {
                                    ebmlParser.currentTrack.displayUnit = 2;
                                    return;
                                }
                                if (value == 3) {
                                    ebmlParser.currentTrack.displayUnit = 1;
                                    return;
                                }
                                if (value == 15) {
                                    ebmlParser.currentTrack.displayUnit = 3;
                                    return;
                                }
                                break;
                            }
                            case 21680:
                                ebmlParser.markTrackChild(i);
                                // Crop values are cast to int without range checks. Only the left
                                // crop (21938) also sets hasExtraData.
                                ebmlParser.currentTrack.cropTop = (int) l;
                                return;
                            case 21682:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.cropBottom = (int) l;
                                return;
                            case 21690:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.cropRight = (int) l;
                                return;
                            case 21930:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.defaultFlag = l == 1L;
                                return;
                            case 21938: {
                                ebmlParser.markTrackChild(i);
                                TrackInfo trackInfo = ebmlParser.currentTrack;
                                trackInfo.hasExtraData = true;
                                trackInfo.cropLeft = (int) l;
                                return;
                            }
                            case 21998:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.maxBlockAdditionId = (int) l;
                                return;
                            case 22186:
                                ebmlParser.markTrackChild(i);
                                // seekPreRoll and discardPadding keep the full long; the other
                                // track integers here are cast to int.
                                ebmlParser.currentTrack.seekPreRoll = l;
                                return;
                            case 22203:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.discardPadding = l;
                                return;
                            case 25188:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.codecDelay = (int) l;
                                return;
                            case 30114:
                                // blockGroupTime is stored raw, unlike 155, 179 and 231, which go
                                // through scaleTimestamp.
                                ebmlParser.blockGroupTime = l;
                                return;
                            // Only codes 0 to 3 are accepted, and they are stored unchanged; other
                            // codes leave stereoMode at -1. markTrackChild still runs for a
                            // rejected code.
                            case 30321: {
                                ebmlParser.markTrackChild(i);
                                int value = (int) l;
                                if (value == 0) {
                                    ebmlParser.currentTrack.stereoMode = 0;
                                    return;
                                }
                                if (value == 1) {
                                    ebmlParser.currentTrack.stereoMode = 1;
                                    return;
                                }
                                if (value == 2) {
                                    ebmlParser.currentTrack.stereoMode = 2;
                                    return;
                                }
                                if (value == 3) {
                                    ebmlParser.currentTrack.stereoMode = 3;
                                    return;
                                }
                                break;
                            }
                            case 2352003:
                                ebmlParser.markTrackChild(i);
                                // defaultDuration spaces out the samples of one laced 163 block.
                                // readBlock adds sampleIndex * defaultDuration / 1000 to the block
                                // time, so a value of 20000 puts the sample at index 2 at 40 past
                                // the block time.
                                ebmlParser.currentTrack.defaultDuration = (int) l;
                                return;
                            case 2807729:
                                ebmlParser.timecodeScale = l;
                                return;
                            default:
                                // IDs 21945 to 21949 sit in a nested switch reached from the outer
                                // default. Unlisted IDs break out of both switches and are
                                // ignored.
                                switch (i) {
                                    case 21945: {
                                        ebmlParser.markTrackChild(i);
                                        int value = (int) l;
                                        if (value == 1) {
                                            // Code 1 maps to 2 and code 2 maps to 1; other codes
                                            // keep the default of -1.
                                            ebmlParser.currentTrack.colorRange = 2;
                                            return;
                                        }
                                        if (value == 2) {
                                            ebmlParser.currentTrack.colorRange = 1;
                                            return;
                                        }
                                        break;
                                    }
                                    case 21946: {
                                        ebmlParser.markTrackChild(i);
                                        // A -1 from ColorMappings is not stored, so the field
                                        // keeps its earlier value.
                                        int transferFunction = ColorMappings.toTransferFunction((int) l);
                                        if (transferFunction != -1) {
                                            ebmlParser.currentTrack.transferFunction = transferFunction;
                                            return;
                                        }
                                        break;
                                    }
                                    case 21947: {
                                        ebmlParser.markTrackChild(i);
                                        // hasExtraData is set before the mapping, so an unmapped
                                        // colour space still sets it.
                                        ebmlParser.currentTrack.hasExtraData = true;
                                        int colorSpace = ColorMappings.toColorSpace((int) l);
                                        if (colorSpace != -1) {
                                            ebmlParser.currentTrack.colorSpace = colorSpace;
                                            return;
                                        }
                                        break;
                                    }
                                    case 21948:
                                        ebmlParser.markTrackChild(i);
                                        ebmlParser.currentTrack.maxContentLightLevel = (int) l;
                                        return;
                                    case 21949:
                                        ebmlParser.markTrackChild(i);
                                        ebmlParser.currentTrack.maxFrameAverageLightLevel = (int) l;
                                        return;
                                    default:
                                        break;
                                }
                                break;
                        }
                    } else if (l != 1L) {
                        // ID 20530 must be 1 and, below, 20529 must be 0; both store nothing when
                        // the value is valid.
                        throw MalformedDataException.fromRuntime(null, "ContentEncodingScope " + l + " not supported");
                    }
                } else if (l != 0L) {
                    throw MalformedDataException.fromRuntime(null, "ContentEncodingOrder " + l + " not supported");
                }
            } else if (!ebmlParser.clusterStarted) {
                ebmlParser.markSegmentChild(i);
                // ID 241 keeps only the first value after a 183 reset, and nothing once clusters
                // have started. 240 below follows the same rule for pendingDiscardPadding.
                if (ebmlParser.pendingTrackUid == -1L) {
                    ebmlParser.pendingTrackUid = l;
                }
            }
        } else if (!ebmlParser.clusterStarted) {
            ebmlParser.markSegmentChild(i);
            if (ebmlParser.pendingDiscardPadding == -1L) {
                ebmlParser.pendingDiscardPadding = l;
            }
        }
    }

    /**
     * i is the element ID and i2 its content size in bytes. For the block IDs 161 and 163,
     * blockState records progress: 0 reads the track number, 1 parses the header and lace sizes,
     * and 2 reads samples from sampleIndex onward. Because that progress lives in parser fields, a
     * later call for the same block skips work already done instead of repeating it.
     */
    public void readBlock(int i, int i2, MediaDataInput input) throws MalformedDataException {
        EbmlParser ebmlParser = (EbmlParser) this.target;
        BlockReader blockReader = ebmlParser.blockReader;
        SparseArray sparseArray = ebmlParser.tracks;
        ReadableByteArray scratch = ebmlParser.scratch;
        ReadableByteArray blockBuffer = ebmlParser.blockBuffer;
        if (i == 161 || i == 163) {
            if (ebmlParser.blockState == 0) {
                // blockReader.position after the track number is kept as blockStartPosition, the
                // count of bytes already consumed. Every size below subtracts it from i2.
                ebmlParser.currentTrackNumber = (int) blockReader.readVarint(input, false, true, 8);
                ebmlParser.blockStartPosition = blockReader.position;
                // blockDuration is reset so that a duration from an earlier block does not carry
                // over.
                ebmlParser.blockDuration = -9223372036854775807L;
                ebmlParser.blockState = 1;
                // blockBuffer starts empty for this block. ensureBytes(input, n) then fills it so
                // that data[0] to data[n - 1] are the bytes after the track number: two timecode
                // bytes, the flags byte and, when laced, the count byte.
                blockBuffer.setLimit(0);
            }
            TrackInfo trackInfo = (TrackInfo) sparseArray.get(ebmlParser.currentTrackNumber);
            // A block for an unknown track number is skipped: the bytes of i2 not yet consumed are
            // discarded, and the state returns to 0.
            if (trackInfo == null) {
                input.skipFully(i2 - ebmlParser.blockStartPosition);
                ebmlParser.blockState = 0;
                return;
            }
            trackInfo.cryptoInfo.getClass();
            if (ebmlParser.blockState == 1) {
                ebmlParser.ensureBytes(input, 3);
                // Lacing type is stored in bits 1-2 of the flags byte
                int lacing = (blockBuffer.data[2] & 6) >> 1;
                // Without lacing there is one sample, holding everything after the 3 header bytes:
                // i2 = 1000 with a one-byte track number gives 1000 - 1 - 3 = 996.
                if (lacing == 0) {
                    ebmlParser.laceSampleCount = 1;
                    int[] sizes = ebmlParser.laceSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        // laceSizes is reused across blocks and only grows, at least doubling each
                        // time, so entries beyond laceSampleCount may still hold sizes from an
                        // earlier block.
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    ebmlParser.laceSizes = sizes;
                    sizes[0] = i2 - ebmlParser.blockStartPosition - 3;
                } else {
                    ebmlParser.ensureBytes(input, 4);
                    // The fourth header byte holds the sample count minus one: 0 means 1 sample
                    // and 255 means 256.
                    int sampleCount = (blockBuffer.data[3] & 0xff) + 1;
                    ebmlParser.laceSampleCount = sampleCount;
                    int[] sizes = ebmlParser.laceSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    ebmlParser.laceSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            int index = 0;
                            int total = 0;
                            // offset starts at 4, just past the count byte, and each size byte
                            // read moves it on, so it ends as the header length.
                            int offset = 4;
                            int last;
                            int[] currentSizes;
                            while (true) {
                                last = ebmlParser.laceSampleCount - 1;
                                currentSizes = ebmlParser.laceSizes;
                                if (index >= last) {
                                    break;
                                }
                                currentSizes[index] = 0;
                                while (true) {
                                    int next = offset + 1;
                                    ebmlParser.ensureBytes(input, next);
                                    int value = blockBuffer.data[offset] & 0xff;
                                    // For example, the bytes 255, 255 and 10 add up to a size of
                                    // 520 and move offset on by 3.
                                    int size = ebmlParser.laceSizes[index] += value;
                                    if (value != 255) {
                                        total += size;
                                        index++;
                                        offset = next;
                                        break;
                                    }
                                    offset = next;
                                }
                            }
                            // The last size is not stored in the header; it is whatever remains.
                            // With i2 = 1000, blockStartPosition 1, three samples and Xiph bytes
                            // 100 and 200, offset ends at 6 and total at 300, so the last size is
                            // 1000 - 1 - 6 - 300 = 693.
                            currentSizes[last] = i2 - ebmlParser.blockStartPosition - offset - total;
                        } else {
                            if (lacing != 3) {
                                throw MalformedDataException.fromRuntime(null, "Unexpected lacing value: " + lacing);
                            }
                            // EBML lacing: sizes are varints, later ones stored as signed differences
                            int index = 0;
                            int total = 0;
                            int offset = 4;
                            int last;
                            int[] currentSizes;
                            while (true) {
                                last = ebmlParser.laceSampleCount - 1;
                                currentSizes = ebmlParser.laceSizes;
                                if (index >= last) {
                                    break;
                                }
                                currentSizes[index] = 0;
                                int next = offset + 1;
                                ebmlParser.ensureBytes(input, next);
                                // A zero first byte has no set bit to give the varint's length, so
                                // it is rejected.
                                if (blockBuffer.data[offset] == 0) {
                                    throw MalformedDataException.fromRuntime(null, "No valid varint length mask found");
                                }
                                int bit = 0;
                                int end;
                                long value;
                                while (true) {
                                    if (bit >= 8) {
                                        value = 0L;
                                        end = next;
                                        break;
                                    }
                                    // The first set bit from the top gives the length: bit b means
                                    // b + 1 bytes. That marker bit is masked off and the following
                                    // bytes are appended most significant first, so 0x81 is 1 and
                                    // 0x41 0xF4 is 500.
                                    int mask = 1 << 7 - bit;
                                    if ((blockBuffer.data[offset] & mask) == 0) {
                                        bit++;
                                        continue;
                                    }
                                    end = next + bit;
                                    ebmlParser.ensureBytes(input, end);
                                    value = ~mask & (blockBuffer.data[offset] & 0xff);
                                    for (; next < end; next++) {
                                        value = value << 8 | blockBuffer.data[next] & 0xff;
                                    }
                                    if (index > 0) {
                                        // Sizes after the first are signed differences, biased by
                                        // 2^(7 * (b + 1) - 1) - 1. A one-byte value is biased by
                                        // 63, so 0xBF (63) means 0 and 0x80 (0) means -63.
                                        value -= (1L << bit * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                // The range check runs on the decoded long, before the int cast,
                                // so no value wraps.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw MalformedDataException.fromRuntime(null, "EBML lacing sample size out of range.");
                                }
                                int size = (int) value;
                                int[] laceSizes = ebmlParser.laceSizes;
                                if (index != 0) {
                                    // Each difference is added to the previous size: a first size
                                    // of 500 followed by 0xBF gives a second size of 500.
                                    size += laceSizes[index - 1];
                                }
                                laceSizes[index] = size;
                                total += size;
                                index++;
                                offset = end;
                            }
                            currentSizes[last] = i2 - ebmlParser.blockStartPosition - offset - total;
                        }
                    } else {
                        // Fixed-size lacing: remaining bytes are split evenly
                        int remaining = i2 - ebmlParser.blockStartPosition - 4;
                        int count = ebmlParser.laceSampleCount;
                        // Integer division drops any remainder: 1000 bytes over 3 samples gives
                        // 333 each. Only the first count entries are written.
                        Arrays.fill(sizes, 0, count, remaining / count);
                    }
                }
                byte[] data = blockBuffer.data;
                // The timecode is a signed 16-bit value. data[0] is a signed byte, so 0xFF 0xFE
                // gives -2. It is then scaled and shifted by the timestampOffset set by integer ID
                // 231.
                int high = data[0] << 8;
                int timecode = data[1] & 0xff | high;
                long timestampOffset = ebmlParser.timestampOffset;
                ebmlParser.blockTimeUs = ebmlParser.scaleTimestamp(timecode) + timestampOffset;
                // A sample is a key frame when the track type is 1, or when the element is 163
                // with the top flags bit set. A 161 block on any other track type gets 0 here.
                ebmlParser.keyFrameFlag = trackInfo.type != 1 && (i != 163 || (blockBuffer.data[2] & 0x80) != 128) ? 0 : 1;
                ebmlParser.blockState = 2;
                ebmlParser.sampleIndex = 0;
            }
            // ID 163 reads and commits each sample at once, timing it from blockTimeUs plus its
            // defaultDuration offset. It then resets blockState to 0 for the next block.
            if (i == 163) {
                while (true) {
                    int index = ebmlParser.sampleIndex;
                    if (index >= ebmlParser.laceSampleCount) {
                        break;
                    }
                    int sampleSize = ebmlParser.readSampleData(input, trackInfo, ebmlParser.laceSizes[index], false);
                    long blockTimeUs = ebmlParser.blockTimeUs;
                    ebmlParser.commitSample(trackInfo, ebmlParser.sampleIndex * trackInfo.defaultDuration / 1000 + blockTimeUs, ebmlParser.keyFrameFlag, sampleSize, 0);
                    ebmlParser.sampleIndex++;
                }
                ebmlParser.blockState = 0;
                return;
            }
            // ID 161 only reads sample data, replacing each lace size with what readSampleData
            // returns. Nothing is committed here and blockState stays at 2, which the 165 branch
            // checks.
            while (true) {
                int index = ebmlParser.sampleIndex;
                if (index >= ebmlParser.laceSampleCount) {
                    return;
                }
                int[] laceSizes = ebmlParser.laceSizes;
                laceSizes[index] = ebmlParser.readSampleData(input, trackInfo, laceSizes[index], true);
                ebmlParser.sampleIndex++;
            }
        }
        // ID 165 acts only while blockState is 2. Its payload is kept in pendingBlockBuffer, sized
        // to i2, only when blockAdditionalId is 4 and the codec is V_VP9; otherwise its bytes are
        // skipped.
        if (i == 165) {
            if (ebmlParser.blockState == 2) {
                TrackInfo trackInfo = (TrackInfo) sparseArray.get(ebmlParser.currentTrackNumber);
                int i3 = ebmlParser.blockAdditionalId;
                ReadableByteArray pendingBlockBuffer = ebmlParser.pendingBlockBuffer;
                if (i3 != 4 || !"V_VP9".equals(trackInfo.codecId)) {
                    input.skipFully(i2);
                    return;
                } else {
                    pendingBlockBuffer.setLimit(i2);
                    input.readFully(pendingBlockBuffer.data, 0, i2);
                    return;
                }
            }
            return;
        }
        // The remaining binary IDs are 16877, 16981, 18402, 21419, 25506 and 30322; any other ID
        // throws.
        if (i != 16877) {
            if (i != 16981) {
                if (i != 18402) {
                    if (i != 21419) {
                        if (i != 25506) {
                            if (i != 30322) {
                                throw MalformedDataException.fromRuntime(null, "Unexpected id: " + i);
                            }
                            ebmlParser.markTrackChild(i);
                            // Each binary track field gets a new array of exactly i2 bytes, filled
                            // from input.
                            byte[] bArr = new byte[i2];
                            ebmlParser.currentTrack.projectionPrivate = bArr;
                            input.readFully(bArr, 0, i2);
                            return;
                        }
                        ebmlParser.markTrackChild(i);
                        byte[] bArr2 = new byte[i2];
                        ebmlParser.currentTrack.codecPrivate = bArr2;
                        input.readFully(bArr2, 0, i2);
                        return;
                    }
                    // The seek ID is right-aligned into four zeroed scratch bytes, so a shorter ID
                    // gets leading zero bytes. i2 must be between 1 and 4 for the offset 4 - i2 to
                    // fit.
                    Arrays.fill(scratch.data, (byte) 0);
                    input.readFully(scratch.data, 4 - i2, i2);
                    scratch.setPosition(0);
                    ebmlParser.seekId = (int) scratch.readUnsignedInt();
                    return;
                }
                byte[] bArr3 = new byte[i2];
                input.readFully(bArr3, 0, i2);
                ebmlParser.markTrackChild(i);
                ebmlParser.currentTrack.drmInitData = new DrmInitInfo(bArr3, 1, 0, 0);
                return;
            }
            ebmlParser.markTrackChild(i);
            byte[] bArr4 = new byte[i2];
            ebmlParser.currentTrack.contentKeyId = bArr4;
            input.readFully(bArr4, 0, i2);
            return;
        }
        ebmlParser.markTrackChild(i);
        TrackInfo trackInfo2 = ebmlParser.currentTrack;
        int i4 = trackInfo2.fourcc;
        // ID 16877 keeps its payload as codecConfig only for the two fourcc values that an earlier
        // integer 16871 may have set. For any other fourcc, the bytes are skipped.
        if (i4 == 1685485123 || i4 == 1685480259) {
            byte[] bArr5 = new byte[i2];
            trackInfo2.codecConfig = bArr5;
            input.readFully(bArr5, 0, i2);
        } else {
            input.skipFully(i2);
        }
    }
}
