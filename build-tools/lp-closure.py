#!/usr/bin/env python3
"""The launch path (LP): the files of src/main/java reachable by reference from the start's five entry files
(explicit imports, fully qualified names, capitalised names of the own package and of wildcard imports, top-level
Kotlin functions and properties used unqualified, extension functions called as members), not following files kept out for good (library twins, unbuilt
cases, unplaced members, compiled-form composables).  Writes OUT (the LP's files), and with LIST_OUT a left-out list for a build of
main plus the LP: build-tools/excluded.txt less the LP's files (those kept out for good stay).
Usage: build-tools/lp-closure.py OUT [LIST_OUT]"""
import os, re, sys
from sourcescan import STRIP, TOP, PACKAGE, IMPORT, NAME
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__))); root = base + "/src/main/java"
excl = base + "/build-tools/excluded.txt"
TOPFUN = re.compile(r'^(?:(?:public|internal|inline|suspend|operator|infix)\s+)*fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)\s*\(', re.M)
TOPVAL = re.compile(r'^(?:(?:public|internal|inline|const)\s+)*(?:val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)\s*[:=]', re.M)
CALL = re.compile(r'(?<![\w.])([a-z]\w*)\s*\(')
FQN = re.compile(r'\b((?:[a-z_]\w*\.)+)([A-Z]\w*)')
TOPEXT = re.compile(r'^(?:(?:public|internal|inline|suspend|operator|infix)\s+)*fun\s+(?:<[^>]*>\s*)?[\w.<>?, ]+\.(\w+)\s*\(', re.M)
DOTCALL = re.compile(r'\.([a-z]\w*)\s*\(')
def kept_for_good(p, w):
    return 'twin' in w or 'unbuilt cases' in w or '(compiled form' in w or 'unplaced' in w or 'Composables.' in p

skip = set()
for line in open(excl):
    if line.strip() and not line.startswith('#'):
        p, _, why = line.rstrip('\n').partition('  # ')
        w = why.lower()
        if kept_for_good(p, w):
            skip.add(p.strip())
info = {}; byname = {}; byext = {}
for d, _, fs in os.walk(root):
    for f in fs:
        if not f.endswith(('.kt', '.java')): continue
        path = os.path.join(d, f); rel = path[len(root):]
        text = open(path, encoding='utf-8', errors='replace').read()
        code = STRIP.sub(' ', text)
        m = PACKAGE.search(text); pkg = m.group(1) if m else ''
        imports = IMPORT.findall(text)
        tops = set(TOP.findall(code)); funs = (set(TOPFUN.findall(code)) | set(TOPVAL.findall(code))) if f.endswith('.kt') else set()
        info[rel] = (pkg, {i for i, w in imports if not w}, {i for i, w in imports if w} | {pkg},
                     set(NAME.findall(code)), set(CALL.findall(code)) - set(re.findall(r'\bfun\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)\s*\(', code)), {a + b for a, b in FQN.findall(code)},
                     set(DOTCALL.findall(code)))
        if rel in skip: continue
        if f.endswith('.kt'):
            for n in TOPEXT.findall(code):
                byext.setdefault(f'{pkg}.{n}', set()).add(rel)
        for n in tops | funs:
            byname.setdefault(f'{pkg}.{n}', set()).add(rel)
        # file name as class name too
        byname.setdefault(f"{pkg}.{f.rsplit('.',1)[0]}", set()).add(rel)
entries = ['/com/solvirel/app/SolvirelApp.kt', '/com/solvirel/app/ui/SplashActivity.kt', '/com/solvirel/app/appintro/AppIntroActivity.kt',
           '/com/solvirel/app/MainMenuActivity.kt', '/com/solvirel/app/globalnav/GlobalNavFragment.kt']
seen = set(entries); todo = list(entries)
while todo:
    p = todo.pop()
    pkg, expl, wild, names, calls, fqns, dotcalls = info[p]
    tgt = set()
    for n in dotcalls:  # extension functions of the own package or of wildcard imports, called as members
        for w in wild:
            tgt |= byext.get(f'{w}.{n}', set())
    for i in expl | fqns:
        tgt |= byname.get(i, set())
        # nested import a.b.Outer.Inner
        tgt |= byname.get(i.rsplit('.', 1)[0], set())
    for n in names | calls:
        for w in wild:
            tgt |= byname.get(f'{w}.{n}', set())
    for t in tgt:
        if t not in seen:
            seen.add(t); todo.append(t)
open(sys.argv[1], 'w').write('\n'.join(sorted(seen)) + '\n')
print(len(seen), 'files on the launch path')
if len(sys.argv) > 2:
    out = []
    for line in open(excl):
        p, _, why = line.rstrip('\n').partition('  # ')
        if line.strip() and not line.startswith('#') and p.strip() in seen and not kept_for_good(p, why.lower()):
            continue
        out.append(line)
    open(sys.argv[2], 'w').writelines(out)
