#!/usr/bin/env python3
"""Mends a copy of an AAR's res/ so that Debian's aapt (v1) reads it (prepare.sh runs it on each copy):
<id name="x"/> becomes <item type="id" name="x"/>; <macro> values (aapt2 only) are put in place of their
@macro/ references; a format on an android: attribute is dropped; an android: attribute that framework-res
(API 29) lacks becomes a local attribute android_X, whose names are written to <copy>.compat-attrs.
Usage: fixres.py RES_COPY FRAMEWORK_ATTRS_LIST"""
import os, re, shutil, sys

root, fwlist = sys.argv[1], sys.argv[2]
fw = set(open(fwlist).read().split())
# resources for API 30 and above name framework resources that framework-res (API 29) lacks: the base ones serve
for d in os.listdir(root):
    m = re.search(r"-v(\d+)$", d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(root, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
macros, texts, compat = {}, {}, set()
for p in files:
    s = open(p, encoding="utf-8").read()
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
        macros[m.group(1)] = m.group(2).strip()
    texts[p] = s
for _ in range(5):
    for k, v in list(macros.items()):
        macros[k] = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)

def local(m, fmt):
    name = m.group(1)
    if name in fw:
        return m.group(0)
    compat.add(name)
    return fmt % name

for p, s in texts.items():
    o = s
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
    s = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
    s = re.sub(r"\?android:attr/(\w+)", lambda m: local(m, "?attr/android_%s"), s)
    s = re.sub(r"\?android:(?!attr/)(\w+)", lambda m: local(m, "?attr/android_%s"), s)
    if os.path.basename(os.path.dirname(p)).startswith("values"):
        s = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]*)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', s)
        s = re.sub(r'<attr name="android:(\w+)"', lambda m: local(m, '<attr name="android_%s"'), s)
        s = re.sub(r'<item name="android:(\w+)"', lambda m: local(m, '<item name="android_%s"'), s)
    else:
        s = s.replace('="@id/', '="@+id/')  # aapt v1 takes no forward reference to an id
        s2 = re.sub(r'\bandroid:(\w+)=', lambda m: local(m, "app:android_%s="), s)
        if s2 != s and 'xmlns:app=' not in s2:
            s2 = s2.replace('xmlns:android="http://schemas.android.com/apk/res/android"',
                            'xmlns:android="http://schemas.android.com/apk/res/android" '
                            'xmlns:app="http://schemas.android.com/apk/res-auto"', 1)
        s = s2
    if s != o:
        open(p, "w", encoding="utf-8").write(s)
open(root.rstrip("/") + ".compat-attrs", "w").write("\n".join(sorted(compat)) + "\n")
