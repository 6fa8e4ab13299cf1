#!/usr/bin/env bash
# Checks Java files with javac alone, without the Maven build (which stops at kotlinc while any Kotlin file fails):
# javac -implicit:none on the files listed in DIR/files.txt (paths under src/main/java) against CLASSES (a finished
# build's target/classes, default target/classes) and the dependency class path, with src/main/java, stubs/ and the
# build's R sources as the source path.  Writes DIR/jerrors.txt (path:line message [symbol] [location]) and
# DIR/jreal.txt: the errors less those that only name a Kotlin class that build didn't compile (they go when the
# Kotlin compiles).  Usage: build-tools/javacheck.sh DIR [CLASSES]
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"; d="$(cd "$1" && pwd)"; cls="${2:-$base/target/classes}"
gen="$(dirname "$cls")/generated-sources/r"; src_main="$(dirname "$cls")/src-main"
cd "$base"
[ -s "$d/classpath.txt" ] || mvn -o -B -q dependency:build-classpath -Dmdep.outputFile="$d/classpath.txt" >/dev/null
mkdir -p "$d/jout"
sed 's#^#src/main/java#' "$d/files.txt" | grep '\.java$' > "$d/jfiles.txt"
javac -nowarn -Xmaxerrs 100000 -implicit:none -proc:none -d "$d/jout" -cp "$cls:$(cat "$d/classpath.txt")" \
  -sourcepath "src/main/java:stubs:$gen" @"$d/jfiles.txt" > "$d/javac.log" 2>&1 || true
python3 - "$d" "$base/src/main/java" "$src_main" <<'PY'
import os, re, sys
d, root, built = sys.argv[1:4]
want = set(l.strip() for l in open(d + '/files.txt'))
errs, cur = [], None
for line in open(d + '/javac.log', errors='replace'):
    m = re.match(r'^src/main/java(/\S+\.java):(\d+): error: (.*)$', line)
    if m:
        cur = [m.group(1), m.group(2), m.group(3)]; errs.append(cur); continue
    m = re.match(r'^\s+(symbol|location):\s+(.*)$', line)
    if m and cur is not None:
        cur[2] += f' [{m.group(1)}: {m.group(2).strip()}]'
errs = [e for e in errs if e[0] in want]
TOP = re.compile(r'^(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|annotation|inner|value|fun)\s+)*(?:class|interface|object|typealias)\s+([A-Z]\w*)', re.M)
names, pkgs = set(), set()
for dd, _, fs in os.walk(root):
    for f in fs:
        p = os.path.join(dd, f)
        if f.endswith('.kt') and not os.path.exists(built + p[len(root):]):
            t = open(p, errors='replace').read()
            names |= set(TOP.findall(t)) | {f[:-3]}
            m = re.search(r'^package\s+([\w.]+)', t, re.M)
            if m: pkgs.add(m.group(1))
def real(e):
    m = re.search(r'\[symbol: (?:class|variable|static) (\w+)\]', e[2])
    if m and m.group(1) in names: return False
    m = re.search(r'package ([\w.]+) does not exist', e[2])
    return not (m and (m.group(1) in pkgs or m.group(1).rsplit('.', 1)[-1] in names))
with open(d + '/jerrors.txt', 'w') as f:
    f.writelines(f'{e[0]}:{e[1]} {e[2]}\n' for e in errs)
r = [e for e in errs if real(e)]
with open(d + '/jreal.txt', 'w') as f:
    f.writelines(f'{e[0]}:{e[1]} {e[2]}\n' for e in r)
print(len(errs), 'javac errors,', len(r), 'real, in', len({e[0] for e in r}), 'files')
PY
