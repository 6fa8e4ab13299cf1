#!/usr/bin/env python3
"""Prints a flat, pinned Maven <dependencies> block for the Android libraries named in a roots file.

Maven cannot resolve androidx POMs by itself (Gradle strict ranges, AAR dependencies listed without
their type), so this walks the POMs, takes the highest version asked for (as Gradle does), swaps each
Kotlin-multiplatform root for its -android or -jvm variant, and writes every artifact with its type
and a *:* exclusion.  Usage: flatdeps.py roots.txt > block.xml   (roots: g:a:v[:scope] per line);
flatdeps.py --pom pom.xml roots.txt writes the block between the pom's flatdeps markers, the Kotlin runtime
libraries pinned to ${kotlin.version}.  FLATDEPS_DROP (g:a,g:a,...; build-tools/drop.txt) leaves artifacts out.
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.environ.get("MAVEN_REPO", "https://repo.maven.apache.org/maven2")
CACHE = os.path.expanduser("~/.cache/flatdeps")
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP_SCOPES = {"test", "provided", "system", "import"}

def fetch(g, a, v):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        data = open(local, "rb").read()
        return data or None
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except Exception:
        data = b""
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, "wb").write(data)
    return data or None

def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)] + [(0, 0)]

def clean(v):
    v = v.strip()
    if v.startswith("[") or v.startswith("("):
        inner = v.strip("[]()").split(",")
        v = inner[0].strip() or inner[-1].strip()
    return v

class Pom:
    def __init__(self, g, a, v):
        data = fetch(g, a, v)
        self.ok = data is not None
        self.packaging, self.deps, self.props = "jar", [], {}
        if not self.ok:
            return
        root = ET.fromstring(data)
        t = lambda e, n: (e.findtext(NS + n) or "").strip()
        self.packaging = t(root, "packaging") or "jar"
        props = {"project.version": v, "project.groupId": g, "version": v, "pom.version": v}
        par = root.find(NS + "parent")
        managed = {}
        if par is not None:
            pp = Pom(t(par, "groupId"), t(par, "artifactId"), t(par, "version"))
            props.update(pp.props); managed.update(pp.managed)
            props["project.parent.version"] = t(par, "version")
        pe = root.find(NS + "properties")
        if pe is not None:
            for c in pe:
                props[c.tag.replace(NS, "")] = (c.text or "").strip()
        sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
        if dm is not None:
            for d in dm.findall(NS + "dependency"):
                if t(d, "scope") != "import":
                    managed[(sub(t(d, "groupId")), sub(t(d, "artifactId")))] = sub(t(d, "version"))
        self.props, self.managed = props, managed
        ds = root.find(NS + "dependencies")
        if ds is not None:
            for d in ds.findall(NS + "dependency"):
                if t(d, "scope") in SKIP_SCOPES or t(d, "optional") == "true":
                    continue
                dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
                dv = sub(t(d, "version")) or managed.get((dg, da), "")
                if dv and "${" not in dv:
                    self.deps.append((dg, da, clean(dv)))

poms = {}
def pom(g, a, v):
    k = (g, a, v)
    if k not in poms:
        poms[k] = Pom(g, a, v)
    return poms[k]

variant = {}
def resolve_variant(g, a, v):
    """KMP roots: the -android or -jvm artifact that holds the classes."""
    k = (g, a, v)
    if k not in variant:
        variant[k] = (g, a)
        if not a.endswith(("-android", "-jvm")) and b"published-with-gradle-metadata" in (fetch(g, a, v) or b""):
            for suf in ("-android", "-jvm"):
                if pom(g, a + suf, v).ok:
                    variant[k] = (g, a + suf)
                    break
    return variant[k]

def block(rootsfile):
    """The flat <dependency> elements for the roots listed in rootsfile."""
    roots = []
    for line in open(rootsfile):
        line = line.split("#")[0].strip()
        if line:
            p = line.split(":")
            roots.append((p[0], p[1], p[2], p[3] if len(p) > 3 else "compile"))
    drop = set(os.environ.get("FLATDEPS_DROP", "").split(","))
    best = {}
    scope = {}
    rootkeys = {(g, a) for g, a, v, s in roots}  # a root's version is the one asked for
    for g, a, v, s in roots:
        best[(g, a)] = v
        scope[(g, a)] = s
    pool = ThreadPoolExecutor(24)
    while True:
        seen, order, queue = {}, [], [(g, a) for g, a, v, s in roots]
        changed = False
        while queue:
            # prefetch
            list(pool.map(lambda k: (pom(k[0], k[1], best[k]), resolve_variant(k[0], k[1], best[k])), queue))
            nxt = []
            for k in queue:
                if k in seen:
                    continue
                g, a = k
                v = best[k]
                vg, va = resolve_variant(g, a, v)
                seen[k] = (vg, va, v)
                order.append(k)
                p = pom(vg, va, v)
                if not p.ok:
                    print(f"<!-- missing POM {vg}:{va}:{v} -->", file=sys.stderr)
                    continue
                deps = list(p.deps)
                if (vg, va) != (g, a):
                    deps += pom(g, a, v).deps
                for dg, da, dv in deps:
                    if f"{dg}:{da}" in drop or (dg, da) == (vg, va):
                        continue
                    dk = (dg, da)
                    if dk not in rootkeys and (dk not in best or vkey(dv) > vkey(best[dk])):
                        if dk in seen:
                            changed = True
                        best[dk] = dv
                    scope.setdefault(dk, scope[k])
                    if scope[k] == "compile":
                        scope[dk] = "compile"
                    if dk not in seen:
                        nxt.append(dk)
            queue = nxt
        if not changed:
            break
    out = {}
    for k in order:
        vg, va, v = seen[k]
        p = pom(vg, va, v)
        if not p.ok or p.packaging == "pom":
            continue
        if (vg, va) in out:
            continue
        out[(vg, va)] = (v, "aar" if p.packaging == "aar" else "jar", scope[k])
    text = ""
    for (g, a), (v, typ, s) in sorted(out.items()):
        extra = f"\n      <scope>{s}</scope>" if s != "compile" else ""
        text += f"""    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>
      <type>{typ}</type>{extra}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>\n"""
    return text

def main():
    if sys.argv[1] != "--pom":
        sys.stdout.write(block(sys.argv[1]))
        return
    text = re.sub(r"(<artifactId>kotlin-(stdlib|stdlib-jdk7|stdlib-jdk8|reflect|parcelize-runtime)</artifactId>\s*<version>)[^<]*",
                  r"\g<1>${kotlin.version}", block(sys.argv[3]))
    pom = open(sys.argv[2]).read()
    a, b = pom.index("flatdeps:begin -->") + len("flatdeps:begin -->"), pom.index("<!-- flatdeps:end")
    open(sys.argv[2], "w").write(pom[:a] + "\n" + text + pom[b:])

main()
