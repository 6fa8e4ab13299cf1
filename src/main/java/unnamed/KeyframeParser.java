/*
 * Reads the keyframes stored under key "k" of a JSON object through a cl9 reader, delegating each
 * one to wt9.b, then links neighbours with linkKeyframes. When X() returns 6, the composition gets
 * the unsupported-expressions warning and an empty list is returned without reading further.
 */
package unnamed;

import java.util.ArrayList;

abstract class KeyframeListParser {
    public static final rq6 KEY_K = rq6.d("k");

    /**
     * Each keyframe's h becomes the next one's g, and a null c is filled from the next keyframe's
     * b, after which ljc keyframes get d() called; for A, B, C this sets A.h to B.g and B.h to
     * C.g, while C keeps its own h.
     */
    public static void linkKeyframes(ArrayList list) {
        ut9 keyframe;
        int size = list.size() - 1;
        int i = 0;
        while (true) {
            keyframe = null;
            if (i >= size) {
                break;
            }
            ut9 current = (ut9) list.get(i);
            i++;
            ut9 next = (ut9) list.get(i);
            current.h = next.g;
            if (current.c == null) {
                Object startValue = next.b;
                if (startValue != null) {
                    current.c = startValue;
                    if (current instanceof ljc) {
                        ((ljc) current).d();
                    }
                }
            }
        }
        ut9 last = (ut9) list.get(size);
        // A trailing keyframe without both values is dropped unless it is the only one
        if ((last.b == null || last.c == null) && list.size() > 1) {
            keyframe = last;
        }
        if (keyframe != null) {
            list.remove(keyframe);
        }
    }

    public static ArrayList parseKeyframes(cl9 jsonReader, fpa composition, float scale, qmh valueParser, boolean multiDimensional) {
        ArrayList arrayList = new ArrayList();
        if (jsonReader.X() == 6) {
            composition.a("Lottie doesn't support expressions.");
            return arrayList;
        }
        jsonReader.d();
        while (jsonReader.A()) {
            // Names other than the first entry of KEY_K have their values skipped with k0().
            if (jsonReader.g0(KEY_K) != 0) {
                jsonReader.k0();
            } else if (jsonReader.X() == 1) {
                jsonReader.a();
                // Token 7 right after a() means one keyframe parsed with flag false; otherwise
                // every element until A() is false is parsed with flag true.
                if (jsonReader.X() == 7) {
                    arrayList.add(wt9.b(jsonReader, composition, scale, valueParser, false, multiDimensional));
                } else {
                    while (jsonReader.A()) {
                        arrayList.add(wt9.b(jsonReader, composition, scale, valueParser, true, multiDimensional));
                    }
                }
                jsonReader.i();
            } else {
                // Any other value is parsed directly as one keyframe with flag false.
                arrayList.add(wt9.b(jsonReader, composition, scale, valueParser, false, multiDimensional));
            }
        }
        jsonReader.o();
        // Linking runs after the whole object is read, and it may remove the last keyframe from
        // the returned list.
        linkKeyframes(arrayList);
        return arrayList;
    }
}
