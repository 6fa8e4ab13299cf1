#!/usr/bin/env python3
"""The left-out list only shrinks: prints the files that compile at HEAD (in HEAD's tree, not on HEAD's list) and
that the left-out list LIST (a trial build's) leaves out, each with its chain of "uses X, which is left out"
reasons back to the root compile error.  Usage: build-tools/regress.py LIST"""
import os, subprocess, sys, re
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
def load(text):
    out = {}
    for l in text.splitlines():
        if l.strip() and not l.startswith('#'):
            p, _, why = l.partition('  # '); out[p.strip()] = why
    return out
head = load(subprocess.run(['git', '-C', base, 'show', 'HEAD:build-tools/excluded.txt'], capture_output=True, text=True).stdout)
files = subprocess.run(['git', '-C', base, 'ls-tree', '-r', '--name-only', 'HEAD', 'src/main/java'], capture_output=True, text=True).stdout.split()
compiled = {f[len('src/main/java'):] for f in files if f.endswith(('.kt', '.java'))} - set(head)
new = load(open(sys.argv[1]).read())
reg = sorted(p for p in compiled if p in new)
print(len(reg), 'files compiled at HEAD are left out now')
byname = {}
for p in new:
    byname.setdefault(p.rsplit('/', 1)[-1].rsplit('.', 1)[0], p)
for p in reg:
    why = new[p]; chain = [p]
    while True:
        m = re.match(r'uses (\w+), which is left out', why)
        if not m or m.group(1) not in byname or byname[m.group(1)] in chain: break
        q = byname[m.group(1)]; chain.append(q); why = new[q]
    print(' <- '.join(reversed(chain)), '::', why[:160])
