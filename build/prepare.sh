#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs (classes onto the class path), runs Debian's aapt over the app's res and
# every AAR's res (com.galnera.R, the libraries' R classes, and the resource apk Robolectric reads), and lays out the
# source views the compilers read: target/kt-src (Kotlin files not in build/kept-out.txt) and target/java-src
# (Java sources not in build/kept-out.txt, stubs, generated R).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/android $T/generated-sources
# 1. AARs
IFS=: read -r -a AARS < $T/aars.txt || true
PKGS=(); RES=()
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  d=$T/aars/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -q -o "$j" -d $T/classes || true; }
    done
    if [ -d "$d/res" ]; then
      # aapt 10 reads neither aapt2's <id name=".."/> nor API 30+ attributes
      grep -rl '<id name=' "$d/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
      grep -rl 'android:lStar' "$d/res" 2>/dev/null | xargs -r sed -i -E '/android:lStar/d' || true
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# 2. resources -> R classes + resource apk
MANIFEST=src/main/AndroidManifest.xml
if [ ! -f $MANIFEST ]; then
  MANIFEST=$T/android/AndroidManifest.xml
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.galnera"><uses-sdk android:minSdkVersion="21"/></manifest>' > $MANIFEST
fi
RES_DIR=${RES_DIR:-src/main/res}
APP_RES=(); [ -d "$RES_DIR" ] && APP_RES=(-S "$RES_DIR")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
# the app's own R packages beside com.galnera (classes of the tree import these)
PKGS+=(com.galnera.devtools com.galnera.android.browser com.xiaomi.gamecenter.sdk.oauth com.ralletia)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx com.galnera | paste -sd: -)
# The manifest names the application id (com.ralletia); the app's R classes live in com.galnera.
aapt package -f -m --auto-add-overlay --custom-package com.galnera -M $MANIFEST -I $FW "${APP_RES[@]}" "${RES[@]}" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} -J $T/generated-sources/r -F $T/android/resources.ap_
# 3. source views
rm -rf $T/kt-src $T/java-src; mkdir -p $T/kt-src $T/java-src
excluded() { grep -v '^\s*\(#\|$\)' "$1" 2>/dev/null | sort -u || true; }
(cd src/main/java && find . -name '*.kt' | sed 's#^\./##' | sort) | comm -23 - <(excluded build/kept-out.txt) > $T/kotlin-files.txt
(cd src/main/java && find . -name '*.java' | sed 's#^\./##' | sort) | comm -23 - <(excluded build/kept-out.txt) > $T/java-main-files.txt
link() { # root list dest
  while read -r f; do mkdir -p "$3/$(dirname "$f")"; ln -s "$PWD/$1/$f" "$3/$f"; done < "$2"
}
link src/main/java $T/kotlin-files.txt $T/kt-src
link src/main/java $T/java-main-files.txt $T/java-src
if [ -d stubs/src/main/java ]; then
  (cd stubs/src/main/java && find . -name '*.java' | sed 's#^\./##') > $T/java-stub-files.txt
  link stubs/src/main/java $T/java-stub-files.txt $T/java-src
fi
cp -r $T/generated-sources/r/. $T/java-src/
echo "prepare: ${#AARS[@]} AARs, $(wc -l < $T/kotlin-files.txt) Kotlin files, $(wc -l < $T/java-main-files.txt) Java files"
