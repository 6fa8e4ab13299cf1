#!/usr/bin/env python3
"""Writes the plainest working form of each app resource that src/main/java (or a hand-written resource) uses and
no res dir holds yet: strings (text from the name, with as many placeholders as the caller that passes the fewest
format arguments), ids, dimens, colours, integers, bools, arrays, plurals, attrs, styles, styleables, menus, anims,
layouts (a vertical LinearLayout, or the root type the code casts with its children one under another, with one view
of the looked-up type for each id the files that inflate it look up; a button the code gives no text a word), and a
small solid-shape PNG for each drawable and mipmap.  Resources already in src/main/res or in an AAR are left alone;
files it wrote before are rewritten.  Usage: build-tools/genres.py   (after a build has made target/)
"""
import bisect, collections, colorsys, glob, hashlib, os, re, struct, zlib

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
# and the strings that hand-written resources name (a button's @string/create_account)
for x in glob.glob(os.path.join(res, "*", "*.xml")):
    t = open(x, encoding="utf-8", errors="replace").read()
    if MARK not in t:
        uses["string"].update(re.findall(r"@string/(\w+)", t))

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

# ---- format arguments: each caller's count (getString, getQuantityString, stringResource, pluralStringResource, the
# app's justFromStringRes; Java's compiled Compose calls end in composer and change flags, and take their arguments as
# an Object[]; Kotlin spreads an array, a call may name its arguments or run over lines).  A string gets as many
# placeholders as the caller that passes the fewest: a caller that shows it plainly (setText(R.string.x), getString
# with no arguments, a layout's @string/x) passes none.  An id kept in a local first (val id = when ... R.string.x)
# counts at the calls that take that local.
FORMATTERS = {"getString", "stringResource", "getQuantityString", "pluralStringResource", "justFromStringRes"}
PLAIN = {"getText", "getQuantityText", "setText", "setTitle", "setSubtitle", "setMessage", "setHint", "setPositiveButton",
         "setNegativeButton", "setNeutralButton", "makeText", "make", "setAction", "setNavigationContentDescription"}

class Source:
    """A source's bracket pairs ({open: close}), each bracket's enclosing one, and the spans of its comments and
    literals."""
    def __init__(self, s):
        self.s = s
        self.pairs, self.parent, self.skip = scan(s)
        self.opens = sorted(self.pairs)
        self.skip_starts = [a for a, b in self.skip]

    def skipped(self, pos):
        k = bisect.bisect_right(self.skip_starts, pos) - 1
        return k >= 0 and pos < self.skip[k][1]

    def around(self, pos):
        """The brackets around pos, innermost first."""
        k = bisect.bisect_left(self.opens, pos) - 1
        o = self.opens[k] if k >= 0 else None
        while o is not None and self.pairs[o] < pos:
            o = self.parent[o]
        out = []
        while o is not None:
            out.append(o)
            o = self.parent[o]
        return out

def scan(s):
    pairs, parent, stack, skip, i = {}, {}, [], [], 0
    while i < len(s):
        c = s[i]
        if s.startswith("//", i) or s.startswith("/*", i):
            j = s.find("\n" if c == "/" and s[i + 1] == "/" else "*/", i + 2)
            j = len(s) if j < 0 else j + (0 if s[i + 1] == "/" else 2)
            skip.append((i, j)); i = j; continue
        if c == '"' or (c == "'" and re.match(r"'(\\.|[^'\\\n])'", s[i:i + 4])):
            q = '"""' if s.startswith('"""', i) else c
            j = i + len(q)
            while j < len(s) and not s.startswith(q, j):
                j += 2 if s[j] == "\\" else 1
            skip.append((i, j + len(q))); i = j + len(q); continue
        if c in "([{":
            parent[i] = stack[-1] if stack else None
            stack.append(i)
        elif c in ")]}" and stack:
            pairs[stack.pop()] = i
        i += 1
    for o in stack:
        pairs[o] = len(s)
    return pairs, parent, skip

def split_args(src, op):
    """The top-level arguments of the call whose '(' is at op, as (start, end) spans; a trailing comma adds none."""
    s, close = src.s, src.pairs[op]
    spans, cur, depth, i = [], op + 1, 0, op + 1
    while i < close:
        if src.skipped(i):
            i += 1; continue
        if s[i] in "([{":
            depth += 1
        elif s[i] in ")]}":
            depth -= 1
        elif s[i] == "," and depth == 0:
            spans.append((cur, i)); cur = i + 1
        i += 1
    spans.append((cur, close))
    return [sp for sp in spans if s[sp[0]:sp[1]].strip()]

def callee(s, op):
    m = re.search(r"([\w$]+)\s*(<[^<>()]*>)?\s*$", s[max(0, op - 80):op])
    return m.group(1) if m else ""

def inner(src, pos):
    """The innermost bracket around pos that is no block of a when/if/else branch (a value), and the blocks inside it."""
    s, outs = src.s, src.around(pos)
    for n, o in enumerate(outs):
        if s[o] == "{" and re.search(r"(\bwhen\s*(\([^{}]*\))?|\belse|\bif\s*\(.*\)|->)\s*$", s[max(0, o - 200):o]):
            continue
        return o, outs[:n]
    return None, outs

def array_len(a, file):
    """Elements of an argument passed as the format arguments' array (None if it is no array)."""
    m = re.fullmatch(r"(?:new Object\[\]\s*\{(.*)\}|(?:\*|\w+\s*=)\s*\*?\s*arrayOf\((.*)\))", a, re.S)
    if m:
        body = m.group(1) if m.group(1) is not None else m.group(2)
        return len([x for x in re.split(r",(?![^()]*\))", body) if x.strip()])
    m = re.fullmatch(r"\*?\s*(\w+)", a)
    if m:
        d = re.search(r"\b(?:val|var)\s+" + m.group(1) + r"\s*=\s*arrayOf\(([^()]*)\)", file) if a.startswith("*") else \
            re.search(r"Object\[\]\s+" + m.group(1) + r"\s*=\s*new Object\[(\d+)\]", file)
        if d:
            return int(d.group(1)) if d.group(1).isdigit() else len([x for x in d.group(1).split(",") if x.strip()])
        if a.startswith("*"):
            return -1
    return None

def call_count(src, pos, kind):
    """Format arguments that the call around pos passes with the id at pos: a number, or None (not a call that
    formats or shows it)."""
    s, o = src.s, inner(src, pos)[0]
    if o is None or s[o] != "(":
        return None
    name = callee(s, o)
    spans = split_args(src, o)
    args = [s[a:b].strip() for a, b in spans]
    at = next((i for i, (a, b) in enumerate(spans) if a <= pos < b), None)
    if at is None:
        return None
    if name in PLAIN or (name in FORMATTERS and re.search(r"StringUtils\.\s*$", s[max(0, o - 40):o - len(name)])):
        return 0
    if name not in FORMATTERS or at > 1 or (at == 1 and not re.fullmatch(r"\w*[cC]ontext\w*", args[0])):
        return None
    rest = [a if re.match(r"\w+\s*=\s*\*?\s*arrayOf\(", a) else re.sub(r"^\w+\s*=(?!=)\s*", "", a) for a in args[at + 1:]]
    if name in ("stringResource", "pluralStringResource") and len(rest) >= 2 and re.fullmatch(r"-?\d+", rest[-1]) \
            and re.search(r"omposer", rest[-2]):
        rest = rest[:-2]  # Java's compiled form: (id, [count,] [Object[] args,] composer, changed)
    if kind == "plurals" and name in ("getQuantityString", "pluralStringResource"):
        rest = rest[1:]
    if len(rest) == 1:
        n = array_len(rest[0], s)
        if n is not None:
            return None if n < 0 else n
    return len(rest)

def holder(src, pos):
    """The local variable that the statement holding the id at pos sets (val x = if (a) R.string.b else ...,
    int x = ...; x = ... in a branch), and the end of the block it lives in; or None."""
    s, (o, branches) = src.s, inner(src, pos)
    if o is None or s[o] != "{":
        return None
    for b in branches + [o]:
        text = s[b + 1:pos]
        depth, start = 0, 0
        for i, c in enumerate(text):
            if c in "([{":
                depth += 1
            elif c in ")]}":
                depth -= 1
            elif depth == 0 and (c == ";" or (c == "\n" and not re.search(r"([=(,?:+&|]|->)$", text[max(0, i - 80):i].rstrip())
                                              and not re.match(r"\s*(\.|\?|:|else\b|&&|\|\|)", text[i + 1:i + 80]))):
                start = i + 1
        m = re.match(r"\s*(?:(?:@\w+|final|private|val|var|int|Integer)\s+)+(\w+)\s*(?::\s*Int\??\s*)?=(?!=)", text[start:]) or \
            re.match(r"\s*(\w+)\s*=(?!=)", text[start:])
        if m:
            return m.group(1), src.pairs[o]
    return None

# the app's copy keys: a when branch "KEY" -> R.string.x names the string that repository.getString("KEY", ...) and the
# other keyed wrappers format (the plural ones take the count first; a key may be a template, "copy_${whose}_text")
KEYED = {"getString": 0, "getLocalizedString": 0, "localizedString": 0, "resolveString": 0, "formatString": 0,
         "getFormattedString": 0, "getStringByName": 0, "getPluralString": 1, "getQuantityString": 1}
sources = {}
def source(p):
    if p not in sources:
        sources[p] = Source(files[p])
    return sources[p]
# (or a key an enum constant holds, CopyTextType.BOOK.textKey: the calls that pass some type's textKey)
key_calls, prop_calls = collections.defaultdict(list), collections.defaultdict(list)
for p, s in files.items():
    for m in re.finditer(r"\b(" + "|".join(KEYED) + r")\(\s*(?:\"((?:\w|\$\{\w+\})+)\"|[\w.]+\.(\w+Key)\s*[,)])", s):
        src = source(p)
        if src.skipped(m.start()):
            continue
        args = [s[a:b].strip() for a, b in split_args(src, m.end(1))][1 + KEYED[m.group(1)]:]
        n = array_len(args[0], s) if len(args) == 1 else None
        if n is None and not any(a.startswith("*") for a in args):
            n = len(args)
        if n is None or n < 0:
            continue
        if m.group(2):
            key_calls[re.sub(r"\\\$\\\{\w+\\\}", r"\\w+", re.escape(m.group(2)))].append(n)
        else:
            prop_calls[m.group(3)].append(n)

fmt_args = collections.defaultdict(list)
for p, s in files.items():
    sites = [m for m in re.finditer(r"(?<![\w.])(?:[\w.]*\.)?R\.(string|plurals)\.(\w+)\b", s) if not m.group(0).startswith("android.")]
    if not sites:
        continue
    src = source(p)
    for m in sites:
        if src.skipped(m.start()):
            continue
        n = call_count(src, m.start(), m.group(1))
        if n is None:
            h = holder(src, m.start())
            if h:
                uses_of = [call_count(src, u.start(), m.group(1))
                           for u in re.compile(r"(?<![\w.])" + h[0] + r"\b").finditer(s, m.end(), h[1]) if not src.skipped(u.start())]
                uses_of = [u for u in uses_of if u is not None]
                n = min(uses_of) if uses_of else None
            line = s[s.rfind("\n", 0, m.start()) + 1:m.start()]
            keys = re.match(r'\s*((?:"\w+"\s*,\s*)*"\w+")\s*->\s*$', line)
            props = re.match(r'\s*((?:[\w.]+\.\w+Key\s*,\s*)*[\w.]+\.\w+Key)\s*->\s*$', line)
            if h is None and keys:
                counts = [c for k in re.findall(r'"(\w+)"', keys.group(1)) for pat, cs in key_calls.items()
                          if re.fullmatch(pat, k) for c in cs]
                n = min(counts) if counts else None
            elif h is None and props:
                counts = [c for k in re.findall(r'\.(\w+Key)\b', props.group(1)) for c in prop_calls[k]]
                n = min(counts) if counts else None
        if n is not None:
            fmt_args[(m.group(1), m.group(2))].append(n)
for d in glob.glob(os.path.join(res, "*", "*.xml")):
    t = open(d, encoding="utf-8", errors="replace").read()
    if MARK not in t:
        for m in re.finditer(r"@string/(\w+)", t):
            fmt_args[("string", m.group(1))].append(0)
fmt_args = collections.Counter({k: min(v) for k, v in fmt_args.items()})

def placeholders(n):
    return "".join(f" %{i}$s" for i in range(1, n + 1))

def colour(name, shape=False, hue=None):
    """Text and icons dark; a shape drawn behind something (a button's, a label's background) in a light tone of a hue
    made from its name (or the given one), under that dark text and apart from the white screen, lighter when
    unselected or inactive and deeper when selected or active; other colours a mid tone of such a hue."""
    n = name.lower().replace("#shape", "")
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16) % 360 if hue is None else hue
    if shape and re.search(r"background|bg|surface|window|card|button|btn|pill", n):
        light = 0.45 if re.search(r"(^|_)(dark|night)(_|$)", n) else 0.55 if re.search(r"(^|_)(selected|active|on|checked|pressed)(_|$)", n) \
            else 0.88 if re.search(r"unselected|inactive|disabled|(^|_)off(_|$)", n) else 0.72
    elif re.search(r"text|foreground|(^|_)on_|icon|title|label", n):
        return "#FF212121" if "secondary" not in n and "disabled" not in n else "#FF616161"
    elif re.search(r"background|bg|surface|window|card", n):
        return "#FFFFFFFF" if "dark" not in n and "night" not in n else "#FF303030"
    else:
        light = 0.45
    r, g, b = colorsys.hls_to_rgb(h / 360.0, light, 0.55)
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
def hues(names):
    """Names that differ in one word only (button_a_background, button_b_background; the share_quotes_background_*
    colours; a state's on/off) are alternatives or states: their hues are spread evenly around the circle."""
    out, families = {}, collections.defaultdict(list)
    for n in names:
        w = n.split("_")
        for i in range(len(w)):
            families["_".join(w[:i] + ["*"] + w[i + 1:])].append(n)
    for key, members in sorted(families.items(), key=lambda f: -len(f[1])):
        members = [m for m in members if m not in out]
        if 1 < len(members) <= 6:  # more are a kind (every *_24 icon), not alternatives
            base = int(hashlib.md5(key.encode()).hexdigest()[:6], 16) % 360
            for i, m in enumerate(sorted(members)):
                out[m] = (base + i * 360 // len(members)) % 360
    return out

def png(path, name, size=48, hue=None):
    """A small image of one solid shape (a filled circle) in a colour made from the name; a divider is a 2-pixel
    square, so that the line it draws between two views stays thin."""
    c = colour(name + "#shape", True, hue)
    r, g, b = int(c[3:5], 16), int(c[5:7], 16), int(c[7:9], 16)
    line = re.search(r"divider|separator", name)
    size = 2 if line else size
    rows = b""
    for y in range(size):
        row = b"\x00"
        for x in range(size):
            inside = line or (x - size / 2 + 0.5) ** 2 + (y - size / 2 + 0.5) ** 2 <= (size / 2 - 1) ** 2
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
shape_hues = hues(missing("drawable"))
for n in missing("drawable"):
    png(os.path.join(res, "drawable", n + ".png"), n, hue=shape_hues.get(n))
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
# a button, check box or switch (or a TextView named as a button) that no code gives a text shows a word named after
# its action (loginButton: @string/login)
texted = set()
for s_ in files.values():
    for m in re.finditer(r"([\w.]+)\)?\s*\.\s*(?:setText|setTextOn|setTextOff)\(|([\w.]+)\s*\.\s*text\s*=(?!=)", s_):
        texted.add((m.group(1) or m.group(2)).split(".")[-1])
    texted.update(re.findall(r"R\.id\.(\w+)\)\)?\s*\.\s*setText", s_))
JAVA_WORDS = set("abstract assert boolean break byte case catch char class const continue default do double else enum "
                 "extends final finally float for goto if implements import instanceof int interface long native new "
                 "package private protected public return short static super switch synchronized this throw throws "
                 "transient try void volatile while".split())
def word(t, idn):
    simple = t.rsplit(".", 1)[-1]
    if not (simple in ("Button", "CheckBox", "Switch", "SwitchCompat", "SwitchMaterial", "RadioButton", "ToggleButton",
                       "MaterialButton", "MaterialCheckBox", "AppCompatButton", "AppCompatCheckBox") or
            (simple.endswith("TextView") and re.search(r"(?i)(button|btn)$", idn))):
        return ""
    if idn in texted or re.sub(r"_(\w)", lambda m: m.group(1).upper(), idn) in texted:
        return ""
    w = re.sub(r"([a-z0-9])([A-Z])", r"\1_\2", idn).lower().split("_")
    w = w[:-1] if len(w) > 1 and w[-1] in ("button", "btn") else w
    w = w[1:] if len(w) > 1 and w[0] in ("button", "btn") and not JAVA_WORDS & {w[1]} else w
    uses["string"].add("_".join(w))
    return f'\n        android:text="@string/{"_".join(w)}"'

def view_xml(t, idn, place=""):
    place = word(t, idn) + place
    if t in GROUPS or t.endswith(("Layout", "RecyclerView", "ViewPager", "ViewPager2", "Toolbar", "ScrollView")):
        return f'    <{t}\n        android:id="@+id/{idn}"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"{place}/>\n'
    return f'    <{t}\n        android:id="@+id/{idn}"\n        android:layout_width="wrap_content"\n        android:layout_height="wrap_content"{place}/>\n'

HELPERS = ("androidx.constraintlayout.widget.Group", "androidx.constraintlayout.widget.Barrier",
           "androidx.constraintlayout.widget.Guideline")
def place(root, i, ids):
    """A ConstraintLayout's or RelativeLayout's children stand one under another, in their order (in a LinearLayout
    the orientation does it); a ConstraintLayout's helpers (groups, barriers) take no place."""
    if view_type(ids[i]) in HELPERS:
        return ""
    ids = [x for x in ids[:i] if view_type(x) not in HELPERS] + [ids[i]]
    i = len(ids) - 1
    if root.endswith("ConstraintLayout"):
        top = 'app:layout_constraintTop_toTopOf="parent"' if i == 0 else f'app:layout_constraintTop_toBottomOf="@id/{ids[i - 1]}"'
        return (f'\n        {top}\n        app:layout_constraintStart_toStartOf="parent"'
                '\n        app:layout_constraintEnd_toEndOf="parent"')
    if root.endswith("RelativeLayout") and i > 0:
        return f'\n        android:layout_below="@id/{ids[i - 1]}"'
    return ""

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
    ids = layout_ids.get(n, [])
    root = root_type(n) or "LinearLayout"
    # an id the code names as the layout's root (toast_layout_root, fooRoot) is the root's own, unless a binding looks
    # it up among the root's children
    root_id = next((i for i in ids if re.search(r"(^|_)root$|[a-z]Root$", i) and not any(
        re.search(r"findChildViewById\([^)]*R\.id\." + i + r"\b", s) for s in files.values())), None)
    ids = [i for i in ids if i != root_id]
    body = "".join(view_xml(view_type(i), i, place(root, k, ids)) for k, i in enumerate(ids))
    if body and not root.endswith("Layout"):  # children only go into a layout
        root = "LinearLayout"
    write(os.path.join(res, "layout", n + ".xml"), '<?xml version="1.0" encoding="utf-8"?>\n' + MARK +
          f'\n<{root} xmlns:android="http://schemas.android.com/apk/res/android"\n' +
          ('    xmlns:app="http://schemas.android.com/apk/res-auto"\n' if "app:" in body else "") +
          (f'    android:id="@+id/{root_id}"\n' if root_id else "") +
          '    android:layout_width="match_parent"\n'
          f'    android:layout_height="{"match_parent" if tall else "wrap_content"}"\n'
          '    android:orientation="vertical">\n' + body + f"</{root}>\n")
# strings last: the generated layouts' buttons name theirs
values_file("gen_strings.xml", [
    f'    <string name="{n}" formatted="false">{esc(text(n))}{placeholders(fmt_args[("string", n)])}</string>\n'
    if fmt_args[("string", n)] else f'    <string name="{n}">{esc(text(n))}</string>\n'
    for n in missing("string")])
values_file("gen_plurals.xml", [
    f'    <plurals name="{n}">\n        <item quantity="one">{esc(text(n))}{placeholders(fmt_args[("plurals", n)])}</item>\n'
    f'        <item quantity="other">{esc(text(n))}{placeholders(fmt_args[("plurals", n)])}</item>\n    </plurals>\n'
    for n in missing("plurals")])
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
