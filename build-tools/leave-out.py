#!/usr/bin/env python3
"""Finds the files of src/main/java that don't compile yet and lists them in build-tools/excluded.txt, each with
the first error it gave as its reason: runs the Maven compile, adds every file that kotlinc (or, once Kotlin is
clean, javac) rejects, and repeats until the build compiles.  With --retry it first takes every entry off the
list, to see which of them compile now.  Usage: build-tools/leave-out.py [--retry] [--max-rounds N]"""
import os, re, subprocess, sys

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

def main():
    args = sys.argv[1:]
    entries = load()
    kept = dict(entries)
    if "--retry" in args:  # twins (library copies, the unbuilt copy of an app class) stay out for good
        entries = {p: why for p, why in entries.items() if "twin" in why}
    rounds = int(args[args.index("--max-rounds") + 1]) if "--max-rounds" in args else 60
    for n in range(rounds):
        save(entries)
        rc, log = compile_once()
        bad = {}
        for line in log.splitlines():
            m = KT.match(line) or JV.match(line)
            if m:
                bad.setdefault("/" + m.group(1), m.group(2).strip()[:200])
        print(f"round {n + 1}: rc={rc}, {len(bad)} more files left out", flush=True)
        if not bad:
            if rc != 0:  # a failure that names no file (resolution, aapt, ...): keep the list as it was
                print(log[-5000:])
                save(kept)
                sys.exit(1)
            break
        entries.update(bad)
    save(entries)

main()
