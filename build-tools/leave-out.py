#!/usr/bin/env python3
"""Finds the files of src/main/java that don't compile yet and lists them in build-tools/excluded.txt, each with
the first error it gave as its reason: runs the Maven compile, adds every file that kotlinc (or, once Kotlin is
clean, javac) rejects, and repeats until the build compiles.  With --retry it first takes every entry off the
list, to see which of them compile now.  With --dependents, each file a round leaves out also leaves out at once
every compiled file whose code (comments, strings and qualified names aside) names one of its top-level classes,
which would fail the next round anyway: a few rounds instead of one per link of a chain.
Usage: build-tools/leave-out.py [--retry] [--dependents] [--max-rounds N]"""
import collections, os, re, subprocess, sys
from sourcescan import STRIP, TOP, PACKAGE, IMPORT, NAME

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
# BUILD_DIR and EXCLUDED_LIST let a helper keep its own build and list beside the main one
build_dir = os.environ.get("BUILD_DIR", os.path.join(base, "target"))
listfile = os.environ.get("EXCLUDED_LIST", os.path.join(base, "build-tools", "excluded.txt"))
HEADER = ("# Files of src/main/java left out of the build (rsync patterns under src/main/java), each with the first\n"
          "# compile error that keeps it out; build-tools/leave-out.py keeps this list. It only shrinks from here.\n")

def load():
    out = {}
    if os.path.exists(listfile):
        for line in open(listfile):
            if line.strip() and not line.startswith("#"):
                path, _, why = line.rstrip("\n").partition("  # ")
                out[path.strip()] = why
    return out

def save(entries):
    with open(listfile, "w") as f:
        f.write(HEADER)
        for p in sorted(entries):
            f.write(f"{p}  # {entries[p]}\n")

def compile_once():
    extra = [f"-Dbuild.dir={build_dir}"] if build_dir != os.path.join(base, "target") else []
    r = subprocess.run(["mvn", "-o", "-B", "-q", "compile", f"-Dexcluded.list={listfile}"] + extra,
                       cwd=base, capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr

KT = re.compile(r"^\[ERROR\] (?:e: )?file://" + re.escape(build_dir) + r"/src-main/(\S+?\.kt):\d+:\d+ (.*)$")
JV = re.compile(r"^\[ERROR\] " + re.escape(build_dir) + r"/src-main/(\S+?\.java):\[\d+,\d+\] (.*)$")

ANY_DECL = re.compile(r'\b(?:class|interface|object|enum)\s+([A-Z]\w*)')
ENUM_ENTRY = re.compile(r'^\s+([A-Z]\w*)\s*(?:[,;(]|$)', re.M)  # also, taken broadly, an enum's own entries

def index_sources():
    """Per file: package, top-level classes, explicit imports, wildcard packages (and its own), names it uses."""
    info = {}
    root = os.path.join(base, "src/main/java")
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith((".kt", ".java")):
                path = os.path.join(d, f)
                text = open(path, encoding="utf-8", errors="replace").read()
                code = STRIP.sub(" ", text)
                m = PACKAGE.search(text)
                pkg = m.group(1) if m else ""
                imports = IMPORT.findall(text)
                explicit = {i for i, w in imports if not w}
                # an explicit import, or a class the file declares itself, wins over the package's name
                shadow = {i.rsplit(".", 1)[-1] for i in explicit} | set(ANY_DECL.findall(code)) | set(ENUM_ENTRY.findall(code))
                info[path[len(root):]] = (pkg, set(TOP.findall(code)), explicit, {i for i, w in imports if w} | {pkg},
                                          set(NAME.findall(code)) - shadow)
    return info

def dependents(info, newly, entries):
    names = {}
    for p in newly:
        pkg, top = info.get(p, ("", set(), None, None, None))[:2]
        for n in top:
            names[f"{pkg}.{n}"] = n
    out = {}
    for p, (pkg, top, explicit, wild, used) in info.items():
        if p in entries:
            continue
        hit = next((names[i] for i in explicit if i in names), None) or \
            next((t for t in used for w in wild if f"{w}.{t}" in names), None)
        if hit:
            out[p] = f"uses {hit}, which is left out"
    return out

def main():
    args = sys.argv[1:]
    entries = load()
    kept = dict(entries)
    if "--retry" in args:  # twins (library copies, the unbuilt copy of an app class) stay out for good
        entries = {p: why for p, why in entries.items() if "twin" in why}
    rounds = int(args[args.index("--max-rounds") + 1]) if "--max-rounds" in args else 60
    info = index_sources() if "--dependents" in args else None
    for n in range(rounds):
        save(entries)
        rc, log = compile_once()
        bad = {}
        for line in log.splitlines():
            m = KT.match(line) or JV.match(line)
            if m:
                bad.setdefault("/" + m.group(1), m.group(2).strip()[:200])
        more = {}
        frontier = set(bad)
        while info is not None and frontier:
            found = dependents(info, frontier, {**entries, **bad, **more})
            more.update(found)
            frontier = set(found)
        print(f"round {n + 1}: rc={rc}, {len(bad)} more files left out" + (f", {len(more)} that use them" if more else ""), flush=True)
        if not bad:
            if rc != 0:  # a failure that names no file (resolution, aapt, ...): keep the list as it was
                print(log[-5000:])
                save(kept)
                sys.exit(1)
            break
        entries.update(bad)
        entries.update(more)
    save(entries)

main()
