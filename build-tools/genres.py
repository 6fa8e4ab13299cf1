#!/usr/bin/env python3
"""Writes the plainest working form of each app resource that src/main/java uses and no res dir holds yet:
strings (text from the name, with a placeholder for each format argument the callers pass), ids, dimens,
colours, integers, bools, arrays, plurals, attrs, styles, styleables, menus, anims, layouts (a vertical
LinearLayout with one view of the looked-up type for each id the files that inflate it look up), and a small
solid-shape PNG for each drawable and mipmap.  Resources already in src/main/res or in an AAR are left alone;
files it wrote before are rewritten.  Usage: build-tools/genres.py   (after a build has made target/)
"""
import collections, colorsys, glob, hashlib, os, re, struct, zlib

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, "src/main/java")
res = os.path.join(base, "src/main/res")
MARK = "<!-- written by build-tools/genres.py -->"
PNG_MARK = b"Software\0build-tools/genres.py"

def generated_png(fp):
    return fp.endswith(".png") and PNG_MARK in open(fp, "rb").read(200)

# ---- what the code uses ----------------------------------------------------------------------
files = {}
for d, _, fs in os.walk(src):
    for f in fs:
        if f.endswith((".kt", ".java")):
            p = os.path.join(d, f)
            files[p] = open(p, encoding="utf-8", errors="replace").read()

REF = re.compile(r"(?<![\w.])(?:[\w.]*\.)?R\.(\w+)\.(\w+)")
uses = collections.defaultdict(set)
per_file = collections.defaultdict(lambda: collections.defaultdict(set))
for p, s in files.items():
    for m in REF.finditer(s):
        if m.group(0).startswith("android.R."):
            continue
        uses[m.group(1)].add(m.group(2))
        per_file[p][m.group(1)].add(m.group(2))

# ---- what already exists (src/main/res written by hand, and every AAR's res) ----------------------
existing = collections.defaultdict(set)
def scan_res(d, skip_generated):
    for vf in glob.glob(os.path.join(d, "values*", "*.xml")):
        t = open(vf, encoding="utf-8", errors="replace").read()
        if skip_generated and MARK in t:
            continue
        for m in re.finditer(r'<(string|color|dimen|integer|bool|plurals|style|attr|declare-styleable|string-array|integer-array|array|item)\b([^>]*)>', t):
            tag, attrs = m.group(1), m.group(2)
            nm = re.search(r'name="([^"]+)"', attrs)
            if not nm:
                continue
            name = nm.group(1).replace(".", "_").replace(":", "_")
            typ = {"declare-styleable": "styleable", "string-array": "array", "integer-array": "array"}.get(tag, tag)
            if tag == "item":
                ty = re.search(r'type="([^"]+)"', attrs)
                if not ty:
                    continue
                typ = ty.group(1)
            existing[typ].add(name)
    for sub in glob.glob(os.path.join(d, "*")):
        kind = os.path.basename(sub).split("-")[0]
        if kind == "values" or not os.path.isdir(sub):
            continue
        for f in os.listdir(sub):
            fp = os.path.join(sub, f)
            if skip_generated and f.endswith(".xml") and MARK in open(fp, encoding="utf-8", errors="replace").read():
                continue
            if skip_generated and generated_png(fp):
                continue
            existing[kind].add(f.split(".")[0])
            if f.endswith(".xml"):
                for m in re.finditer(r'@\+id/(\w+)', open(fp, encoding="utf-8", errors="replace").read()):
                    existing["id"].add(m.group(1))
if not glob.glob(os.path.join(base, "target/aar-res/*")):
    raise SystemExit("genres.py: no target/aar-res yet: run the build (mvn generate-sources) first")
for d in glob.glob(os.path.join(base, "target/aar-res/*")):
    if os.path.isdir(d):
        scan_res(d, False)
scan_res(res, True)

def missing(kind):
    return sorted(n for n in uses.get(kind, ()) if n not in existing[kind])

# ---- helpers -----------------------------------------------------------------------------------
def words(name):
    name = re.sub(r"([a-z])([A-Z])", r"\1 \2", name)
    w = [x for x in re.split(r"[_\s]+", name) if x]
    return " ".join(w)

def text(name):
    t = words(name)
    return (t[:1].upper() + t[1:]) if t else name

def esc(s):
    return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "\\'").replace('"', '\\"')

def args_after(s, start):
    """Number of arguments after the first in the call whose '(' precedes start (a trailing comma adds none)."""
    depth, n, i, last = 0, 0, start, ""
    while i < len(s):
        c = s[i]
        if c in "([{":
            depth += 1
        elif c in ")]}":
            if depth == 0:
                return n - 1 if last == "," else n
            depth -= 1
        elif c == "," and depth == 0:
            n += 1
        elif c == '"':
            j = s.find('"', i + 1)
            while j > 0 and s[j - 1] == "\\":
                j = s.find('"', j + 1)
            i = j if j > 0 else i
        if not s[i].isspace():
            last = s[i]
        i += 1
    return n

fmt_args = collections.Counter()
for p, s in files.items():
    for m in re.finditer(r"(?:getString|stringResource|getQuantityString|pluralStringResource|getText|format)\s*\(\s*(?:[\w.]*\.)?R\.(string|plurals)\.(\w+)", s):
        n = args_after(s, m.end())
        if m.group(1) == "plurals":
            n = max(n - 1, 0)
        fmt_args[(m.group(1), m.group(2))] = max(fmt_args[(m.group(1), m.group(2))], n)

def placeholders(n):
    return "".join(f" %{i}$s" for i in range(1, n + 1))

def colour(name):
    n = name.lower()
    if re.search(r"text|foreground|on_|icon|title|label", n):
        return "#FF212121" if "secondary" not in n and "disabled" not in n else "#FF616161"
    if re.search(r"background|bg|surface|window|card", n):
        return "#FFFFFFFF" if "dark" not in n and "night" not in n else "#FF303030"
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    r, g, b = colorsys.hls_to_rgb((h % 360) / 360.0, 0.45, 0.55)
    return "#FF%02X%02X%02X" % (int(r * 255), int(g * 255), int(b * 255))

def dimen(name):
    n = name.lower()
    if re.search(r"text_?size|font_?size|textsize", n):
        return "14sp"
    if "elevation" in n:
        return "4dp"
    if re.search(r"radius|corner", n):
        return "8dp"
    if re.search(r"height|width|size", n):
        return "48dp"
    if re.search(r"margin|padding|spacing|inset|gutter|offset", n):
        return "16dp"
    return "8dp"

def integer(name):
    n = name.lower()
    if "duration" in n:
        return "300"
    if re.search(r"column|span|count|per_line", n):
        return "2"
    if "lines" in n:
        return "2"
    if "length" in n:
        return "280"
    if "padding" in n:
        return "16"
    return "1"

def write(path, body):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(body)

def values_file(name, items):
    if not items:
        p = os.path.join(res, "values", name)
        if os.path.exists(p):
            os.remove(p)
        return
    write(os.path.join(res, "values", name),
          '<?xml version="1.0" encoding="utf-8"?>\n' + MARK + "\n<resources>\n" + "".join(items) + "</resources>\n")

# ---- values ------------------------------------------------------------------------------------
values_file("gen_strings.xml", [
    f'    <string name="{n}" formatted="false">{esc(text(n))}{placeholders(fmt_args[("string", n)])}</string>\n'
    if fmt_args[("string", n)] else f'    <string name="{n}">{esc(text(n))}</string>\n'
    for n in missing("string")])
values_file("gen_plurals.xml", [
    f'    <plurals name="{n}">\n        <item quantity="one">{esc(text(n))}{placeholders(fmt_args[("plurals", n)])}</item>\n'
    f'        <item quantity="other">{esc(text(n))}{placeholders(fmt_args[("plurals", n)])}</item>\n    </plurals>\n'
    for n in missing("plurals")])
values_file("gen_ids.xml", [f'    <item type="id" name="{n}"/>\n' for n in missing("id")])
values_file("gen_dimens.xml", [f'    <dimen name="{n}">{dimen(n)}</dimen>\n' for n in missing("dimen")])
values_file("gen_colors.xml", [f'    <color name="{n}">{colour(n)}</color>\n' for n in missing("color")])
values_file("gen_integers.xml", [f'    <integer name="{n}">{integer(n)}</integer>\n' for n in missing("integer")])
values_file("gen_bools.xml", [f'    <bool name="{n}">{"true" if "narrow" in n else "false"}</bool>\n' for n in missing("bool")])
values_file("gen_arrays.xml", [
    f'    <string-array name="{n}">\n' + "".join(f"        <item>{esc(text(n))} {i}</item>\n" for i in (1, 2, 3)) + "    </string-array>\n"
    for n in missing("array")])

# attrs and styleables
styleable_names = {n for n in uses.get("styleable", ()) if not any(n.startswith(o + "_") for o in uses.get("styleable", ()) if o != n)}
getter = {}
for p, s in files.items():
    for m in re.finditer(r"\.(getColor|getColorStateList|getDimension|getDimensionPixelSize|getDimensionPixelOffset|getDrawable|getString|getText|getBoolean|getInt|getInteger|getResourceId|getFloat|getLayoutDimension)\s*\(\s*(?:[\w.]*\.)?R\.styleable\.(\w+)", s):
        getter[m.group(2)] = m.group(1)
FORMAT = {"getColor": "color", "getColorStateList": "color|reference", "getDimension": "dimension",
          "getDimensionPixelSize": "dimension", "getDimensionPixelOffset": "dimension", "getDrawable": "reference",
          "getString": "string", "getText": "string", "getBoolean": "boolean", "getInt": "integer|enum",
          "getInteger": "integer", "getResourceId": "reference", "getFloat": "float", "getLayoutDimension": "dimension"}
ANY = "reference|string|color|dimension|boolean|integer|float"
styleables = collections.defaultdict(list)
attr_fmt = {}
for n in sorted(uses.get("styleable", ())):
    if n in styleable_names:
        styleables.setdefault(n, [])
        continue
    owner = max((o for o in styleable_names if n.startswith(o + "_")), key=len, default=None)
    if owner is None:
        owner, _, a = n.partition("_")
    else:
        a = n[len(owner) + 1:]
    styleables[owner].append(a)
    if not a.startswith("android_"):
        attr_fmt[a] = FORMAT.get(getter.get(n), ANY).replace("|enum", "")
# a styleable that the code reads only by index (typedArray.getString(14)) gets one attr per index, named after the
# styleable and the index, zero-padded so that their names (and so their ids) sort in index order
for owner in [o for o in styleables if not styleables[o]]:
    top = max((int(m.group(2)) for s in files.values() if re.search(r"R\.styleable\." + owner + r"\b(?!_)", s)
               for m in re.finditer(r"\.(" + "|".join(FORMAT) + r")\(\s*(\d+)\s*[,)]", s)), default=-1)
    for i in range(top + 1):
        a = f"{owner}_{i:0{len(str(top))}d}"
        styleables[owner].append(a)
        attr_fmt[a] = ANY
attrs = [f'    <attr name="{a}" format="{attr_fmt.get(a, ANY)}"/>\n'
         for a in sorted(set(missing("attr")) | set(attr_fmt)) if a not in existing["attr"]]
decl = []
for owner in sorted(styleables):
    if owner in existing["styleable"]:
        continue
    body = "".join(f'        <attr name="{"android:" + a[8:] if a.startswith("android_") else a}"/>\n'
                   for a in dict.fromkeys(styleables[owner]))
    decl.append(f'    <declare-styleable name="{owner}">\n{body}    </declare-styleable>\n')
values_file("gen_attrs.xml", attrs + decl)

def style_parent(name):
    n = name.lower()
    if "dialog" in n and "theme" in n:
        return "Theme.MaterialComponents.Light.Dialog.Alert"
    if "bottomsheet" in n.replace("_", ""):
        return "Theme.MaterialComponents.Light.BottomSheetDialog"
    if n.startswith("theme") or "_theme" in n or "apptheme" in n:
        return "Theme.MaterialComponents.Light.NoActionBar"
    if "textappearance" in n or n.startswith("text"):
        return "TextAppearance.AppCompat"
    return ""
def style_name(n):
    return n.replace("_", ".") if re.match(r"(Theme|TextAppearance|Widget|Base|ThemeOverlay|ShapeAppearance)_", n) else n
values_file("gen_styles.xml", [f'    <style name="{style_name(n)}" parent="{style_parent(n)}"/>\n' for n in missing("style")])

# ---- files -------------------------------------------------------------------------------------
def png(path, name, size=48):
    """A small image of one solid shape (a filled circle) in a colour made from the name."""
    c = colour(name + "#shape")
    r, g, b = int(c[3:5], 16), int(c[5:7], 16), int(c[7:9], 16)
    rows = b""
    for y in range(size):
        row = b"\x00"
        for x in range(size):
            inside = (x - size / 2 + 0.5) ** 2 + (y - size / 2 + 0.5) ** 2 <= (size / 2 - 1) ** 2
            row += bytes((r, g, b, 255)) if inside else b"\x00\x00\x00\x00"
        rows += row
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0)) + \
        chunk(b"tEXt", PNG_MARK) + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b"")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "wb").write(data)

def clean(kind_dir):
    d = os.path.join(res, kind_dir)
    if not os.path.isdir(d):
        return
    for f in os.listdir(d):
        fp = os.path.join(d, f)
        if generated_png(fp):
            os.remove(fp)
        elif f.endswith(".xml") and MARK in open(fp, encoding="utf-8", errors="replace").read():
            os.remove(fp)

for k in ("drawable", "mipmap", "layout", "menu", "anim", "animator"):
    clean(k)
for n in missing("drawable"):
    png(os.path.join(res, "drawable", n + ".png"), n)
for n in missing("mipmap"):
    png(os.path.join(res, "mipmap", n + ".png"), n)
for n in missing("anim"):
    write(os.path.join(res, "anim", n + ".xml"), '<?xml version="1.0" encoding="utf-8"?>\n' + MARK +
          '\n<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200"\n'
          f'    android:fromAlpha="{"1.0" if re.search("out|exit|hide", n) else "0.0"}" android:toAlpha="{"0.0" if re.search("out|exit|hide", n) else "1.0"}"/>\n')
for n in missing("animator"):
    write(os.path.join(res, "animator", n + ".xml"), '<?xml version="1.0" encoding="utf-8"?>\n' + MARK +
          '\n<objectAnimator xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200"\n'
          '    android:propertyName="alpha" android:valueFrom="0" android:valueTo="1" android:valueType="floatType"/>\n')

# view types of the ids, from the code that looks them up
WIDGET = {"TextView", "ImageView", "Button", "EditText", "ProgressBar", "FrameLayout", "LinearLayout", "RelativeLayout",
          "ScrollView", "HorizontalScrollView", "CheckBox", "Switch", "SeekBar", "Spinner", "ImageButton", "RadioButton",
          "RadioGroup", "ListView", "GridView", "ToggleButton", "RatingBar", "Space", "CheckedTextView", "TextSwitcher",
          "ViewFlipper", "ViewSwitcher", "NumberPicker", "AutoCompleteTextView", "TableLayout", "VideoView",
          "ViewAnimator", "TextClock", "Chronometer", "DatePicker", "TimePicker", "SearchView", "Toolbar", "GridLayout"}
ABSTRACT = {"ViewGroup": "FrameLayout", "CompoundButton": "CheckBox", "AbsListView": "ListView", "AdapterView": "ListView",
            "AbsSeekBar": "SeekBar", "ViewParent": "FrameLayout"}
hints = collections.defaultdict(collections.Counter)
def fqn(p, simple):
    simple = simple.split("<")[0].strip("? ")
    if simple.startswith(("android.widget.", "android.view.", "android.webkit.")):
        simple = simple.rsplit(".", 1)[1]
    if simple in ("View",):
        return "View"
    if simple in ABSTRACT:
        return ABSTRACT[simple]
    s = files[p]
    m = re.search(r"^import\s+([\w.]+\." + re.escape(simple) + r")\s*;?\s*$", s, re.M)
    if m:
        q = m.group(1)
        if q.startswith("android.widget.") or q.startswith("android.view.") or q.startswith("android.webkit."):
            return q.rsplit(".", 1)[1]
        return q
    if "." in simple:
        return simple
    pkg = re.search(r"^package\s+([\w.]+)", s, re.M)
    if pkg and (os.path.exists(os.path.join(os.path.dirname(p), simple + ".kt")) or os.path.exists(os.path.join(os.path.dirname(p), simple + ".java"))):
        return pkg.group(1) + "." + simple
    if simple in WIDGET or simple in ("WebView", "ViewStub"):
        return simple
    return None
PATTERNS = [r"findViewById<([\w.]+)>\(\s*(?:[\w.]*\.)?R\.id\.(\w+)",
            r"\(\s*([\w.]+)\s*\)\s*[\w.()]*findViewById\(\s*(?:[\w.]*\.)?R\.id\.(\w+)",
            r"findRequiredViewAsType\([^,]+,\s*(?:[\w.]*\.)?R\.id\.(\w+),\s*\"[^\"]*\",\s*([\w.]+)\.class",
            r"@BindView\(\s*(?:[\w.]*\.)?R\.id\.(\w+)\s*\)\s*(?:@\w+\s+)*([\w.]+)",
            r"val\s+\w+\s*:\s*([\w.]+)\??\s*=\s*[\w.()!?]*findViewById\(\s*(?:[\w.]*\.)?R\.id\.(\w+)\s*\)",
            r"(?<![\w.])([A-Z][\w.]*)\s+\w+\s*=\s*[\w.()]*findViewById\(\s*(?:[\w.]*\.)?R\.id\.(\w+)\s*\)",
            r"findViewById\(\s*(?:[\w.]*\.)?R\.id\.(\w+)\s*\)\s*as\??\s*([\w.]+)"]
for p, s in files.items():
    for i, pat in enumerate(PATTERNS):
        for m in re.finditer(pat, s):
            a, b = m.group(1), m.group(2)
            typ, idn = (b, a) if i in (2, 3, 6) else (a, b)
            q = fqn(p, typ)
            if q:
                hints[idn][q] += 1
    for m in re.finditer(r"\(\s*([\w.]+)\s*\)\s*ViewBindings\.findChildViewById\(\s*\w+\s*,\s*(?:[\w.]*\.)?R\.id\.(\w+)", s):
        q = fqn(p, m.group(1))
        if q:
            hints[m.group(2)][q] += 1
    for m in re.finditer(r"findChildViewById\(\s*(?:[\w.]*\.)?R\.id\.(\w+)\s*,\s*\w+\s*\)\s*as\??\s*([\w.]+)", s):
        q = fqn(p, m.group(2))
        if q:
            hints[m.group(1)][q] += 1
    # View v = findViewById(R.id.x); ... (T) v
    for m in re.finditer(r"(\w+)\s*=\s*[\w.]*findViewById\(\s*(?:[\w.]*\.)?R\.id\.(\w+)\s*\)\s*;", s):
        c = re.search(r"\(\s*([\w.]+)\s*\)\s*" + m.group(1) + r"\b", s[m.end():m.end() + 600])
        q = c and fqn(p, c.group(1))
        if q:
            hints[m.group(2)][q] += 1

def view_type(idn):
    if hints[idn]:
        return hints[idn].most_common(1)[0][0]
    n = idn.lower()
    for key, t in (("recycler", "androidx.recyclerview.widget.RecyclerView"), ("list", "androidx.recyclerview.widget.RecyclerView"),
                   ("pager", "androidx.viewpager.widget.ViewPager"), ("toolbar", "androidx.appcompat.widget.Toolbar"),
                   ("progress", "ProgressBar"), ("spinner", "ProgressBar"), ("image", "ImageView"), ("icon", "ImageView"),
                   ("thumbnail", "ImageView"), ("button", "Button"), ("btn", "Button"), ("cta", "Button"),
                   ("input", "EditText"), ("edit", "EditText"), ("switch", "Switch"), ("checkbox", "CheckBox"),
                   ("container", "FrameLayout"), ("layout", "FrameLayout"), ("holder", "FrameLayout"), ("content", "FrameLayout"),
                   ("webview", "WebView"), ("web_view", "WebView"), ("compose", "androidx.compose.ui.platform.ComposeView"),
                   ("title", "TextView"), ("text", "TextView"), ("label", "TextView"), ("subtitle", "TextView"),
                   ("description", "TextView"), ("name", "TextView"), ("message", "TextView"), ("header", "TextView")):
        if key in n:
            return t
    return "View"

GROUPS = {"FrameLayout", "LinearLayout", "RelativeLayout", "ScrollView", "HorizontalScrollView", "RadioGroup", "TableLayout",
          "GridLayout", "ViewFlipper", "ViewSwitcher", "ViewAnimator", "TextSwitcher", "Toolbar"}
def view_xml(t, idn):
    if t in GROUPS or t.endswith(("Layout", "RecyclerView", "ViewPager", "ViewPager2", "Toolbar", "ScrollView")):
        return f'    <{t}\n        android:id="@+id/{idn}"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"/>\n'
    return f'    <{t}\n        android:id="@+id/{idn}"\n        android:layout_width="wrap_content"\n        android:layout_height="wrap_content"/>\n'

layout_ids = collections.defaultdict(list)
menu_ids = collections.defaultdict(list)
for p, kinds in per_file.items():
    s = files[p]
    ids = [m.group(1) for m in re.finditer(r"(?<![\w.])(?:[\w.]*\.)?R\.id\.(\w+)", s)]
    for lay in kinds.get("layout", ()):
        for i in ids:
            if i not in layout_ids[lay]:
                layout_ids[lay].append(i)
    for men in kinds.get("menu", ()):
        for m in re.finditer(r"(?:findItem\(|case\s+|itemId\s*==\s*|getItemId\(\)\s*==\s*|->\s*|,\s*)(?:[\w.]*\.)?R\.id\.(\w+)", s):
            if m.group(1) not in menu_ids[men]:
                menu_ids[men].append(m.group(1))
content_layouts = {m.group(1) for s in files.values()
                   for m in re.finditer(r"setContentView\(\s*(?:/\*[^*]*\*/\s*)?(?:[\w.]*\.)?R\.layout\.(\w+)", s)}
def root_type(n):
    # the root view's type where the code casts it for the layout's view binding (FooBarBinding for foo_bar)
    b = "".join(w.capitalize() for w in n.split("_")) + "Binding"
    for p, s in files.items():
        m = re.search(r"\b" + b + r"\(\s*(?:\(\s*([\w.]+)\s*\)\s*\w+|\w+\s+as\??\s+([\w.]+))", s)
        if m:
            return fqn(p, m.group(1) or m.group(2))
    return None
for n in missing("layout"):
    tall = re.match(r"(activity|fragment|screen|dialog|bottom_sheet|sheet)", n) or n in content_layouts
    body = "".join(view_xml(view_type(i), i) for i in layout_ids.get(n, []))
    root = root_type(n) or "LinearLayout"
    if body and not root.endswith("Layout"):  # children only go into a layout
        root = "LinearLayout"
    write(os.path.join(res, "layout", n + ".xml"), '<?xml version="1.0" encoding="utf-8"?>\n' + MARK +
          f'\n<{root} xmlns:android="http://schemas.android.com/apk/res/android"\n'
          '    android:layout_width="match_parent"\n'
          f'    android:layout_height="{"match_parent" if tall else "wrap_content"}"\n'
          '    android:orientation="vertical">\n' + body + f"</{root}>\n")
for n in missing("menu"):
    items = "".join(f'    <item\n        android:id="@+id/{i}"\n        android:title="{esc(text(i))}"/>\n' for i in menu_ids.get(n, []))
    write(os.path.join(res, "menu", n + ".xml"), '<?xml version="1.0" encoding="utf-8"?>\n' + MARK +
          '\n<menu xmlns:android="http://schemas.android.com/apk/res/android">\n' + items + "</menu>\n")
# ---- numeric ids that the code holds as numbers: pinned at their values in values/public.xml ----------
# Attribute tables (int[] of 0x7f04.... ids that obtainStyledAttributes reads by index): each attr is named after
# the first table that holds it (class and field) and its index there.  Drawables: build-tools/pinned-ids.txt.
pinned = []
attr_names = {}
for p in sorted(files):
    if os.path.basename(p) not in ("ThemeAttrIds.java", "StyleableIds.java", "AttrIds2.java", "AttributeIds.java",
                                   "ThemeAttributes.java", "ThemeAttributes2.java"):
        continue
    for m in re.finditer(r"int\[\]\s+(\w+)\s*=\s*(?:new\s+int\[\]\s*)?\{([^}]*)\}", files[p]):
        for i, v in enumerate(re.findall(r"\b\d{10}\b", re.sub(r"//[^\n]*|/\*.*?\*/", "", m.group(2), flags=re.S))):
            if int(v) >> 16 == 0x7F04 and int(v) not in attr_names:
                attr_names[int(v)] = f"{os.path.basename(p)[:-5]}_{m.group(1)}_{i}"
for v, n in sorted(attr_names.items()):
    pinned.append(("attr", n, v))
for line in open(os.path.join(base, "build-tools/pinned-ids.txt")):
    f = line.split("#")[0].split()
    if len(f) == 3:
        pinned.append((f[1], f[2], int(f[0], 16)))
        if f[1] == "drawable" and f[2] not in existing["drawable"]:
            png(os.path.join(res, "drawable", f[2] + ".png"), f[2])
values_file("gen_pinned_attrs.xml", [f'    <attr name="{n}" format="{ANY}"/>\n' for t, n, v in pinned
                                     if t == "attr" and n not in existing["attr"]])
values_file("public.xml", [f'    <public type="{t}" name="{n}" id="0x{v:08x}"/>\n' for t, n, v in pinned])
print({k: len(missing(k)) for k in sorted(uses)})
