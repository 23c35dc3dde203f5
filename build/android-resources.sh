#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into TARGET/aar-files, puts their classes on the
# class path (TARGET/classes) and generates R with Debian's aapt from src/main/res and the AARs' res.
# Usage: build/android-resources.sh TARGET FRAMEWORK_RES_APK
set -e
t=$1; framework=$2
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r"
res=(); pkgs=''
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$t/aars/$n"
  if [ ! -d "$d" ]; then mkdir -p "$d"; (cd "$d" && unzip -qo "$f"); fi
  if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*'); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "${pkgs#:}" -I "$framework" -A src/main/assets -F "$t/resources.ap_"
