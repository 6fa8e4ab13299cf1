#!/usr/bin/env bash
# generate-sources step of the Maven build (pom.xml runs it):
#  1. unzips each AAR that Maven resolved (target/aars.txt) and puts its classes.jar and libs/*.jar
#     into target/classes (test-only AARs into target/test-classes), where javac, kotlinc and surefire see them;
#     target/classes is reset to those classes alone each time, so no class of a file now left out survives;
#  2. copies each AAR's res/ for aapt2, mending what Debian's aapt can't read;
#  3. makes R (com.solvirel.app.reader0.R and every other R package) with aapt2 from src/main/res and the AARs' res;
#  4. copies src/main/java, less the files listed in build-tools/excluded.txt, to target/src-main (the compiled sources).
# Usage: prepare.sh [TARGET_DIR [EXCLUDED_LIST]]
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="${1:-$base/target}"
excluded="${2:-$base/build-tools/excluded.txt}"
mkdir -p "$t/aar" "$t/aar-res" "$t/aar-classes" "$t/aar-test-classes" "$t/generated-sources/r" "$t/aapt"

test_aar() { case "$1" in */androidx/test/*|*/work-testing/*) return 0;; esac; return 1; }

packages=""
resdirs=()
[ -s "$t/aapt/framework-attrs.txt" ] || aapt dump resources /usr/share/android-framework-res/framework-res.apk 2>/dev/null \
  | grep -oE 'spec resource 0x01[0-9a-f]+ android:attr/[A-Za-z_0-9]+' | sed 's/.*attr\///' | sort -u > "$t/aapt/framework-attrs.txt"
IFS=":" read -r -a aars < "$t/aars.txt" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name="$(basename "$aar" .aar)"
  dir="$t/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    dest="$t/aar-classes"; test_aar "$aar" && dest="$t/aar-test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" 2>/dev/null || true
    done
    if [ -d "$dir/res" ] && ! test_aar "$aar"; then
      rm -rf "$t/aar-res/$name"; cp -r "$dir/res" "$t/aar-res/$name"
      python3 "$base/build-tools/fixres.py" "$t/aar-res/$name" "$t/aapt/framework-attrs.txt"
    fi
    touch "$dir/.done"
  fi
  if [ -f "$dir/AndroidManifest.xml" ] && ! test_aar "$aar"; then
    p="$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    [ -n "$p" ] && packages="$packages:$p"
  fi
  [ -d "$t/aar-res/$name" ] && resdirs+=(-S "$t/aar-res/$name")
done

rsync -a --delete "$t/aar-classes/" "$t/classes/"
rsync -a --delete "$t/aar-test-classes/" "$t/test-classes/"

# the android: attributes newer than framework-res, declared once as local ones
mkdir -p "$t/aar-res/_compat/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$t"/aar-res/*.compat-attrs 2>/dev/null | sort -u | grep . | sed 's#.*#  <attr name="android_&" format="reference|string|color|dimension|boolean|integer|float|fraction"/>#'
  echo '</resources>'; } > "$t/aar-res/_compat/values/attrs.xml"
resdirs+=(-S "$t/aar-res/_compat")

# R packages that the app's own files import beside its own
for p in resources qx res theme com.pspdfkit com.talsano.surveys app butterknife design com.zendesk.sdk; do packages="$packages:$p"; done

stamp="$t/aapt/.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$t/aars.txt" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  # aapt2 (Debian's aapt package): unlike aapt v1 it lets values/public.xml pin attrs at the 0x7f04.... ids the code holds
  mkdir -p "$t/aapt/flat"
  flats=()
  for ((i = 1; i < ${#resdirs[@]}; i += 2)); do
    d="${resdirs[$i]}"; z="$t/aapt/flat/$(basename "$d").zip"
    if [ ! -f "$z" ] || [ "$(basename "$d")" = _compat ] || [ "$t/aar/$(basename "$d")/.done" -nt "$z" ]; then
      aapt2 compile --dir "$d" -o "$z"
    fi
    flats+=(-R "$z")
  done
  rm -f "$t/aapt/flat/_app.zip"; aapt2 compile --dir "$base/src/main/res" -o "$t/aapt/flat/_app.zip"
  rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
  # --java relative to target/: aapt2 makes each parent of the R folders from the path's first part, and a CI
  # checkout's parents may refuse mkdir with something other than "exists"
  (cd "$t" && aapt2 link --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    --manifest "$base/src/main/AndroidManifest.xml" "${flats[@]}" -R "$t/aapt/flat/_app.zip" \
    --min-sdk-version 24 --target-sdk-version 34 \
    --extra-packages "${packages#:}" \
    --java generated-sources/r -A "$base/src/main/assets" -o "$t/aapt/resources.ap_")
  touch "$stamp"
fi

# the compiled sources: src/main/java less the files on the left-out list
mkdir -p "$t/src-main"
{ grep -vE '^\s*(#|$)' "$excluded" || true; } | sed -E 's/\s+#.*$//; s/\s+$//' > "$t/excluded.paths"
rsync -a --delete --delete-excluded --exclude-from="$t/excluded.paths" "$base/src/main/java/" "$t/src-main/"
